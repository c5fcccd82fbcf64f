package app.core;

/**
 * The check 10 s after a hello (the relay case of DelayedTask, kind 0): when the link has neither
 * reconnected, nor sent a newer hello, nor been confirmed since, the handshake timed out.
 */
public final class HelloTimeoutTask implements Runnable {
    public final RelayClient relay;
    public final int generation;
    public final int attempt;

    public HelloTimeoutTask(RelayClient relay, int generation, int attempt) {
        this.relay = relay;
        this.generation = generation;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        RelayClient relayClient = this.relay;
        if (relayClient.generation == generation && relayClient.confirmCount == attempt && !relayClient.established) {
            relayClient.scheduleRetry(generation, "Handshake timed out, reconnecting");
        }
    }
}
