package app.core;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A timer of one relay connection (one generation): 0 checks 6 s after the join that the relay
 * answered it, 1 is the heartbeat that runs every second, 2 is a scheduled reconnect. A task of an
 * older generation does nothing.
 */
public final class RelayTask implements Runnable {
    /** Idle time after which the heartbeat pings the relay, so that the link never sits silent. */
    public static final long PING_AFTER_MS = 20000L;

    public final int kind;
    public final RelayClient relay;
    public final int generation;

    public RelayTask(RelayClient relay, int generation, int kind) {
        this.kind = kind;
        this.relay = relay;
        this.generation = generation;
    }

    /** The heartbeat. */
    public RelayTask(int generation, RelayClient relay) {
        this(relay, generation, 1);
    }

    @Override
    public final void run() {
        RelayClient relay = this.relay;
        if (relay.generation != this.generation) {
            return;
        }
        switch (this.kind) {
            case 0:
                // The relay answers a join with "$joined", and that sends the hello.
                if (!relay.joined && !relay.established) {
                    relay.scheduleRetry(this.generation, "The relay didn't answer, reconnecting");
                }
                return;
            case 1: {
                long now = ((Number) relay.clock.invoke()).longValue();
                if (now - relay.lastActivity >= PING_AFTER_MS) {
                    relay.sendJson(MapsKt.mapOf(new Pair("t", "ping")));
                }
                return;
            }
            default:
                relay.connect();
                return;
        }
    }
}
