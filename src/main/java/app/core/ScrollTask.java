package app.core;

import java.util.Map;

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
     * Both constructors take the same four types in a different order. The order alone picks kind
     * 1 or kind 0. Here amount holds the session id.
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
                Map msg = e7.a0_2.R(new d7.h_2[]{
                        new d7.h_2("t", "scroll"),
                        new d7.h_2("up", up),
                        new d7.h_2("lines", Math.max(1, amount))
                });
                // Repeat is only sent above 1 and is capped at 30, so 50 becomes 30.
                if (repeat > 1) msg.put("repeat", Math.min(repeat, 30));
                target.sendControl(msg);
                return;
            }
            default: {
                int sid = amount;
                // If the session was removed before this ran, nothing is sent.
                if (target.terminals.containsKey(sid)) {
                    target.sendControl(e7.a0_2.U(new d7.h_2[]{
                            new d7.h_2("t", "sscroll"),
                            new d7.h_2("sid", sid),
                            new d7.h_2("up", up),
                            new d7.h_2("lines", t7.a_2.N(3, 1, 500)),
                            new d7.h_2("repeat", t7.a_2.N(repeat, 1, 30))
                    }));
                }
                return;
            }
        }
    }
}
