/*
 * Function1 that forwards each byte array from a demo terminal session to the event sink, wrapped
 * as a DemoOutputTask bound to that session.
 */
package app.core;

import app.events.EventSink;
import app.terminal.DemoOutputTask;
import app.terminal.DemoTerminalSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ByteSink implements Function1 {
    public final int kind;
    public final DemoTerminalSession session;

    public ByteSink(DemoTerminalSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    /**
     * Both kinds do the same thing. They pass the byte array, with the session, to EventSink.post
     * as a DemoOutputTask. A non-byte[] argument fails the cast with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // The cast happens before the null check, so a null argument passes the cast and is then
        // rejected by checkNotNullParameter.
        byte[] it = (byte[]) obj;
        switch (this.kind) {
            case 0: {
                // A null array throws here, before anything is posted.
                Intrinsics.checkNotNullParameter(it, "it");
                DemoTerminalSession demoTerminalSession = this.session;
                ((EventSink) demoTerminalSession.sink).getClass();
                // post is called statically. The getClass call on the session's sink above only
                // forces a NullPointerException when the sink is null.
                EventSink.post(new DemoOutputTask(demoTerminalSession, it));
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "it");
                DemoTerminalSession demoTerminalSession = this.session;
                ((EventSink) demoTerminalSession.sink).getClass();
                EventSink.post(new DemoOutputTask(demoTerminalSession, it));
                return Unit.INSTANCE;
            }
        }
    }
}
