/*
 * Runnable that sends one scroll control message through a RelayClient. The constructor used picks
 * the kind: kind 0 scrolls the main view by a line count, kind 1 scrolls a terminal session. Each
 * run clamps its counts before sending.
 */
package app.core;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * Sends a scroll request: for the main view (kind 0) or, when the session is
 * still known, for a terminal session (kind 1).
 */
public final class ScrollTask implements Runnable {

    public final int kind;
    public final RelayClient target;
    public final int amount;
    public final boolean up;
    public final int repeat;

    /**
     * For a session scroll, amount holds the session id rather than a line count.
     */
    public ScrollTask(RelayClient target, int sessionId, boolean up, int repeat) {
        this.kind = 1;
        this.target = target;
        this.amount = sessionId;
        this.up = up;
        this.repeat = repeat;
    }

    public ScrollTask(boolean up, int amount, int repeat, RelayClient target) {
        this.kind = 0;
        this.up = up;
        this.amount = amount;
        this.repeat = repeat;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The line count is at least 1, so an amount of 0 or -5 is sent as 1.
                Map msg = MapsKt.mutableMapOf(new Pair[]{
                        new Pair("t", "scroll"),
                        new Pair("up", up),
                        new Pair("lines", Math.max(1, amount))
                });
                // repeat is sent only when above 1 and is capped at 30; repeat 45 sends 30, and
                // repeat 1 omits the key.
                if (repeat > 1) msg.put("repeat", Math.min(repeat, 30));
                target.sendControl(msg);
                return;
            }
            default: {
                int sid = amount;
                // An unknown session id sends nothing.
                if (target.terminals.containsKey(sid)) {
                    // The line count coerces the constant 3 into 1..500, so it is always 3; repeat
                    // is clamped to 1..30, so 0 becomes 1 and 99 becomes 30.
                    target.sendControl(MapsKt.mapOf(new Pair[]{
                            new Pair("t", "sscroll"),
                            new Pair("sid", sid),
                            new Pair("up", up),
                            new Pair("lines", RangesKt.coerceIn(3, 1, 500)),
                            new Pair("repeat", RangesKt.coerceIn(repeat, 1, 30))
                    }));
                }
                return;
            }
        }
    }
}
