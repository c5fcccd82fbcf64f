package app.core;

import app.sync.EventSink;
import app.terminal.DemoTerminalSession;

public final class ActionRunner implements q7.a_2 {
    public final int kind;
    public final DemoTerminalSession session;

    public ActionRunner(DemoTerminalSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    /**
     * Kind 0 reports SessionReady, and the default kind reports SessionEnded with no cause. Both
     * do nothing when the session has no callback. Kind 1 posts a kind-2 runner to the event sink
     * instead of ending directly.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                q7.c_2 callback = (q7.c_2) this.session.callback;
                if (callback != null) {
                    callback.h(SessionReady.INSTANCE);
                }
                return d7.y_2.a;
            }
            case 1: {
                DemoTerminalSession demoTerminalSession = this.session;
                ((EventSink) demoTerminalSession.sink).getClass();
                EventSink.post(new ActionRunner(demoTerminalSession, 2));
                return d7.y_2.a;
            }
            default: {
                q7.c_2 callback = (q7.c_2) this.session.callback;
                if (callback != null) {
                    callback.h(new SessionEnded(null));
                }
                return d7.y_2.a;
            }
        }
    }
}
