package app.ui2;

import app.upload.HostManager;
import app.upload.LoadingPoller;

public final class ActionLambda4 implements q7.a_2 {
    public final int kind;
    public final c8.t_2 scope;
    public final HostManager appState;

    public ActionLambda4(c8.t_2 scope, HostManager appState, int i) {
        this.kind = i;
        this.scope = scope;
        this.appState = appState;
    }

    @Override
    public final Object a() {
        // kind 0 launches a LoadingPoller built with 4 and any other kind one built with 5. Both
        // launch through the same scope.
        switch (this.kind) {
            case 0:
                c8.w_2.q(this.scope, null, new LoadingPoller(this.appState, null, 4), 3);
                break;
            default:
                c8.w_2.q(this.scope, null, new LoadingPoller(this.appState, null, 5), 3);
                break;
        }
        return d7.y_2.a;
    }
}
