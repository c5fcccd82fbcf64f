package app.core;

import app.events.EventSink;
import app.terminal.DemoTerminalSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunner implements Function0, Runnable {
    public final int kind;
    public final DemoTerminalSession session;

    public ActionRunner(DemoTerminalSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    /**
     * Kind 0 reports Scroller (Connected), and the default kind reports SessionExited with no reason. Both
     * do nothing when the session has no callback. Kind 1 posts a kind-2 runner to the event sink
     * instead of ending directly.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.session.callback;
                if (callback != null) {
                    callback.invoke(Scroller.INSTANCE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DemoTerminalSession demoTerminalSession = this.session;
                ((EventSink) demoTerminalSession.sink).getClass();
                EventSink.post(new ActionRunner(demoTerminalSession, 2));
                return Unit.INSTANCE;
            }
            default: {
                Function1 callback = (Function1) this.session.callback;
                if (callback != null) {
                    callback.invoke(new SessionExited(null));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /** Runs invoke, so that the runner can be posted to the main thread. */
    @Override
    public final void run() {
        invoke();
    }
}
