package app.terminal;

import kotlin.jvm.functions.Function1;

/**
 * Hands bytes of the demo terminal to its output listener; posted to the main thread (the demo
 * case of app.compose.SwitchLambda kind 4).
 */
public final class DemoOutputTask implements Runnable {
    public final DemoTerminalSession session;
    public final byte[] bytes;

    public DemoOutputTask(DemoTerminalSession session, byte[] bytes) {
        this.session = session;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        Function1 listener = this.session.output;
        if (listener != null) {
            listener.invoke(this.bytes);
        }
    }
}
