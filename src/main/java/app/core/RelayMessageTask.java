package app.core;

/**
 * A relay message of one socket, run on the relay's executor: handed on while that socket is still
 * the current one (TaskRunnable's kinds 0 and 1, which can't be built with its library kind).
 */
public final class RelayMessageTask implements Runnable {
    public final SessionSocketListener listener;
    public final RelayClient relay;
    public final String message;

    public RelayMessageTask(SessionSocketListener listener, RelayClient relay, String message) {
        this.listener = listener;
        this.relay = relay;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.listener.generation == this.relay.generation) {
            RelayClient.onRelayMessage(this.relay, this.message);
        }
    }
}
