package app.core;

import app.compose.SwitchLambda;
import app.sync.EventSink;
import app.terminal.DemoTerminalSession;

public final class ByteSink implements q7.c_2 {
    public final int kind;
    public final DemoTerminalSession session;

    public ByteSink(DemoTerminalSession session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    /**
     * Both kinds do the same thing. They pass the byte array, with the session, to EventSink.post
     * as a SwitchLambda tagged 4. A non-byte[] argument fails the cast with ClassCastException.
     */
    @Override
    public final Object h(Object obj) {
        byte[] it = (byte[]) obj;
        switch (this.kind) {
            case 0: {
                r7.j_2.e(it, "it");
                DemoTerminalSession demoTerminalSession = this.session;
                ((EventSink) demoTerminalSession.sink).getClass();
                EventSink.post(new SwitchLambda(4, demoTerminalSession, it));
                return d7.y_2.a;
            }
            default: {
                r7.j_2.e(it, "it");
                DemoTerminalSession demoTerminalSession = this.session;
                ((EventSink) demoTerminalSession.sink).getClass();
                EventSink.post(new SwitchLambda(4, demoTerminalSession, it));
                return d7.y_2.a;
            }
        }
    }
}
