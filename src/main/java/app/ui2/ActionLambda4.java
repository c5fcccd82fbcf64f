/*
 * Launches a LoadingPoller in the stored coroutine scope over the shared HostManager each time it
 * is invoked, and returns Unit right away without waiting for the poll. The kind fixed at
 * construction picks the poller variant: 0 builds variant 4 and any other kind builds variant 5.
 */
package app.ui2;

import app.upload.HostManager;
import app.upload.LoadingPoller;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ActionLambda4 implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final HostManager appState;

    public ActionLambda4(CoroutineScope scope, HostManager appState, int i) {
        this.kind = i;
        this.scope = scope;
        this.appState = appState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> new LoadingPoller(4, this.appState).run((Continuation) c));
                break;
            // Every kind except 0 lands here, so kinds 1 and 7 both start variant 5.
            default:
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (s, c) -> new LoadingPoller(5, this.appState).run((Continuation) c));
                break;
        }
        return Unit.INSTANCE;
    }
}
