/*
 * Delayed runnable. Its kind selects the action, and its epoch and attempt are snapshots taken
 * when it was scheduled and compared or copied when it runs.
 */
package app.core;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int epoch;
    public final int attempt;

    public DelayedTask(Object target, int epoch, int attempt, int kind) {
        this.kind = kind;
        this.target = target;
        this.epoch = epoch;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int attempt = this.attempt;
        int epoch = this.epoch;
        switch (kind) {
            case 0: {
                RelayClient relayClient = (RelayClient) this.target;
                // The retry happens only if the client is still on the same generation and confirm
                // count and has not connected yet. A timer from an older connection does nothing,
                // for example epoch 3 when the generation has moved on to 4.
                if (relayClient.generation == epoch && relayClient.confirmCount == attempt && !relayClient.established) {
                    relayClient.scheduleRetry(epoch, "Handshake timed out, reconnecting");
                    return;
                }
                return;
            }
            default: {
                n0.j_2 node = (n0.j_2) this.target;
                boolean changed = false;
                if (node.i != epoch) {
                    node.i = epoch;
                    changed = true;
                }
                if (node.h != attempt) {
                    node.h = attempt;
                    changed = true;
                }
                // Epoch is copied into i and attempt into h. e() is called only when at least one
                // of them changed, so repeat runs with the same values have no effect.
                if (changed) {
                    node.e();
                    return;
                }
                return;
            }
        }
    }
}
