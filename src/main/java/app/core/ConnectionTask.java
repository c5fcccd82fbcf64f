package app.core;

import kotlin.Pair;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

/**
 * One connection action, chosen by phase. Every case changes RelayClient fields in place.
 */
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
                connection.imageReceived = false;
                return;
            case 1:
                RelayClient relayClient = connection;
                // While confirmation has failed, no connect is tried; the client is only told
                // again.
                if (relayClient.confirmFailed) {
                    relayClient.send(ConfirmFailed.INSTANCE);
                    return;
                }
                relayClient.intentional = true;
                // Opens only when there is no socket and no live connection. Otherwise it just
                // marks the session as intentional.
                if (relayClient.socket == null && !relayClient.connected) {
                    relayClient.wantOpen = true;
                    relayClient.imageReceived = false;
                    Pair pair = relayClient.grid;
                    // Keeps an earlier grid. With none set, it defaults to 80 columns by 24 rows.
                    Pair pair2 = pair == null ? new Pair(80, 24) : pair;
                    relayClient.grid = pair2;
                    relayClient.send(Connecting.INSTANCE);
                    relayClient.connect();
                    return;
                }
                return;
            case 2:
                RelayClient relayClient3 = connection;
                relayClient3.wantOpen = false;
                relayClient3.intentional = false;
                // wantOpen and intentional are cleared first, so case 4 returns early and does not
                // reconnect.
                relayClient3.clearSocket();
                relayClient3.failAllPending(new DisconnectedException(), EmptySet.INSTANCE);
                return;
            case 3:
                // Stores when the ping was sent; case 4 reads it back and clears it.
                connection.ping = (Long) connection.monotonicMs.invoke();
                return;
            case 4:
                RelayClient relayClient4 = connection;
                Long l = relayClient4.ping;
                // Milliseconds since case 3 ran, or null if no ping is pending. For example, sent
                // at 1000 and now 12500 gives 11500.
                Long elapsed = l != null ? Long.valueOf(((Number) relayClient4.monotonicMs.invoke()).longValue() - l.longValue()) : null;
                relayClient4.ping = null;
                RelayClient relayClient5 = connection;
                if (!relayClient5.intentional || relayClient5.confirmFailed) {
                    return;
                }
                // A ping that waited 10000 ms or more counts as a dead link. Pending calls fail
                // and a fresh connect starts from attempt 0.
                if (elapsed != null && elapsed.longValue() >= 10000L) {
                    relayClient5.attempt = 0;
                    relayClient5.wantOpen = true;
                    relayClient5.resolveAll(new ConnectionLostException(), 0L);
                    relayClient5.send(Connecting.INSTANCE);
                    relayClient5.connect();
                    return;
                }
                if (relayClient5.connected) {
                    relayClient5.sendRaw(MapsKt.mapOf(new Pair("t", "ping")));
                    return;
                } else {
                    // A socket is already opening, so a second connect is not started.
                    if (relayClient5.wantOpen && relayClient5.socket != null) {
                        return;
                    }
                    relayClient5.attempt = 0;
                    relayClient5.wantOpen = true;
                    relayClient5.resolveAll(new ConnectionLostException(), 0L);
                    relayClient5.connect();
                    return;
                }
            case 5:
                RelayClient relayClient6 = connection;
                if (relayClient6.confirmFailed) {
                    relayClient6.send(ConfirmFailed.INSTANCE);
                    return;
                }
                relayClient6.attempt = 0;
                relayClient6.wantOpen = true;
                relayClient6.intentional = true;
                relayClient6.imageReceived = false;
                relayClient6.resolveAll(new ConnectionLostException(), 0L);
                relayClient6.connect();
                return;
            // This is the only path that clears confirmFailed before reconnecting.
            default:
                RelayClient relayClient7 = connection;
                relayClient7.confirmFailed = false;
                relayClient7.attempt = 0;
                relayClient7.wantOpen = true;
                relayClient7.intentional = true;
                relayClient7.resolveAll(new ConnectionLostException(), 0L);
                relayClient7.connect();
                return;
        }
    }
}
