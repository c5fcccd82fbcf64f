package app.core;

import app.util.ExceptionUtils;
import kotlin.collections.EmptySet;

/**
 * A relay socket's failure, run on the relay's executor (ActionRunnable's kind 0, which can't be
 * built with its library kinds): 401 and 403 stop and report the rejection, any other failure
 * retries.
 */
public final class FailedRunnable implements Runnable {
    public final SessionSocketListener listener;
    public final RelayClient relay;
    public final Integer status;
    public final Throwable error;

    public FailedRunnable(SessionSocketListener listener, RelayClient relay, Integer status, Throwable error) {
        this.listener = listener;
        this.relay = relay;
        this.status = status;
        this.error = error;
    }

    @Override
    public final void run() {
        Integer status = this.status;
        int generation = this.listener.generation;
        RelayClient relayClient = this.relay;
        if (generation == relayClient.generation) {
            if ((status == null || status.intValue() != 401) && (status == null || status.intValue() != 403)) {
                relayClient.scheduleRetry(generation, ExceptionUtils.messageOf(this.error));
            } else {
                relayClient.confirmFailed = true;
                relayClient.retryEnabled = false;
                relayClient.reset();
                relayClient.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                relayClient.emit(AuthRejected.INSTANCE);
            }
        }
    }
}
