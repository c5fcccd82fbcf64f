package app.compose;

import app.core.RelayClient;
import app.core.TerminalSession2;
import app.core.TerminalSession3;
import kotlin.jvm.functions.Function1;

/**
 * Work posted to the main thread, picked by kind: the relay link hands what it receives to the
 * listeners that the UI set. 5: an extra terminal ended (its reason to the terminal's end
 * callback); 6: a connection state to the link's state listener; 7: an extra terminal's output to
 * its data callback; 8: the main session's output to the link's output listener. The terminal
 * socket's: 9, a connection state to its state handler; 10, its output to its message handler.
 */
public final class SwitchLambda implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SwitchLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                Function1 onEnd = ((TerminalSession3) this.first).output;
                if (onEnd != null) {
                    onEnd.invoke(this.second);
                }
                return;
            }
            case 6: {
                Function1 listener = ((RelayClient) this.first).statusListener;
                if (listener != null) {
                    listener.invoke(this.second);
                }
                return;
            }
            case 7: {
                Function1 onData = ((TerminalSession3) this.first).input;
                if (onData != null) {
                    onData.invoke(this.second);
                }
                return;
            }
            case 8: {
                Function1 listener = ((RelayClient) this.first).messageListener;
                if (listener != null) {
                    listener.invoke(this.second);
                }
                return;
            }
            case 9: {
                Function1 handler = ((TerminalSession2) this.first).stateHandler;
                if (handler != null) {
                    handler.invoke(this.second);
                }
                return;
            }
            case 10: {
                Function1 handler = ((TerminalSession2) this.first).messageHandler;
                if (handler != null) {
                    handler.invoke(this.second);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("SwitchLambda kind " + this.kind);
        }
    }
}
