package app.core;

/**
 * A relay socket closed by the relay, run on the relay's executor (FutureCombiner's kind 0, which
 * can't be built with its library kind): the current socket's close is retried.
 */
public final class ClosedRunnable implements Runnable {
    public final SessionSocketListener listener;
    public final RelayClient relay;
    public final int code;

    public ClosedRunnable(SessionSocketListener listener, RelayClient relay, int code) {
        this.listener = listener;
        this.relay = relay;
        this.code = code;
    }

    @Override
    public final void run() {
        int generation = this.listener.generation;
        if (generation == this.relay.generation) {
            this.relay.scheduleRetry(generation, "The relay closed the connection (" + this.code + ")");
        }
    }
}
