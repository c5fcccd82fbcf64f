/*
 * Runnable that applies one lifecycle action to a RelayClient, chosen by the phase number given at
 * construction. The actions are: clear a pending resize, start a connection, disconnect, stamp the
 * clock, check liveness against that stamp, force a reconnect, or clear an auth failure and
 * reconnect. Phases 3 and 4 share the timestamp field: phase 3 records a clock reading and phase 4
 * consumes it and clears it. Any phase value outside 0 to 5 runs the default branch.
 */
package app.core;

import kotlin.Pair;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public final class ConnectionTask implements Runnable {
    public final int phase;

    public final RelayClient connection;

    public ConnectionTask(int phase, RelayClient connection) {
        this.phase = phase;
        this.connection = connection;
    }

    @Override
    public final void run() {
        switch (phase) {
            case 0:
                connection.resizePending = false;
                return;
            case 1:
                RelayClient relayClient = connection;
                if (relayClient.confirmFailed) {
                    relayClient.emit(AuthRejected.INSTANCE);
                    return;
                }
                // Phase 1 re-enables retries in every case except an earlier auth rejection. It
                // connects only when there is neither a socket nor an established link.
                relayClient.retryEnabled = true;
                if (relayClient.socket == null && !relayClient.established) {
                    relayClient.active = true;
                    relayClient.resizePending = false;
                    Pair pair = relayClient.pendingSize;
                    // When no size was requested earlier, an 80 by 24 terminal is assumed and
                    // stored before connecting.
                    Pair pair2 = pair == null ? new Pair(80, 24) : pair;
                    relayClient.pendingSize = pair2;
                    relayClient.emit(Connecting.INSTANCE);
                    relayClient.connect();
                    return;
                }
                return;
            case 2:
                RelayClient relayClient3 = connection;
                relayClient3.active = false;
                relayClient3.retryEnabled = false;
                // Retries are disabled before the reset. Then every pending request fails with
                // DisconnectedException, with an empty set passed as the second argument.
                relayClient3.reset();
                relayClient3.failPending(new DisconnectedException(), EmptySet.INSTANCE);
                return;
            case 3:
                connection.timestamp = (Long) connection.clock.invoke();
                return;
            case 4:
                RelayClient relayClient4 = connection;
                Long l = relayClient4.timestamp;
                // Elapsed time is the current clock reading minus the phase 3 stamp, or null when
                // no stamp was taken. For example, a stamp of 1000 and a reading of 12500 give
                // 11500. The stamp is cleared either way, so each stamp is used once.
                Long elapsed = l != null ? Long.valueOf(((Number) relayClient4.clock.invoke()).longValue() - l.longValue()) : null;
                relayClient4.timestamp = null;
                RelayClient relayClient5 = connection;
                if (!relayClient5.retryEnabled || relayClient5.confirmFailed) {
                    return;
                }
                // A gap of 10000 clock units or more, such as the 11500 above, forces a fresh
                // connection. The retry count is reset and pending requests are aborted as
                // connection lost.
                if (elapsed != null && elapsed.longValue() >= 10000L) {
                    relayClient5.retryCount = 0;
                    relayClient5.active = true;
                    relayClient5.abortPendingRequests(new ConnectionLostException(), 0L);
                    relayClient5.emit(Connecting.INSTANCE);
                    relayClient5.connect();
                    return;
                }
                // For a shorter or unknown gap, an established link just gets a ping message. A
                // link that is not established reconnects, unless the client is already active and
                // has a socket.
                if (relayClient5.established) {
                    relayClient5.sendJson(MapsKt.mapOf(new Pair("t", "ping")));
                    return;
                } else {
                    if (relayClient5.active && relayClient5.socket != null) {
                        return;
                    }
                    relayClient5.retryCount = 0;
                    relayClient5.active = true;
                    relayClient5.abortPendingRequests(new ConnectionLostException(), 0L);
                    relayClient5.connect();
                    return;
                }
            case 5:
                RelayClient relayClient6 = connection;
                if (relayClient6.confirmFailed) {
                    relayClient6.emit(AuthRejected.INSTANCE);
                    return;
                }
                // Phase 5 forces a reconnect unless confirmation failed earlier, and it also drops
                // any pending resize.
                relayClient6.retryCount = 0;
                relayClient6.active = true;
                relayClient6.retryEnabled = true;
                relayClient6.resizePending = false;
                relayClient6.abortPendingRequests(new ConnectionLostException(), 0L);
                relayClient6.connect();
                return;
            default:
                RelayClient relayClient7 = connection;
                // The default branch is the only one that clears confirmFailed, so it reconnects
                // even after an auth rejection.
                relayClient7.confirmFailed = false;
                relayClient7.retryCount = 0;
                relayClient7.active = true;
                relayClient7.retryEnabled = true;
                relayClient7.abortPendingRequests(new ConnectionLostException(), 0L);
                relayClient7.connect();
                return;
        }
    }
}
