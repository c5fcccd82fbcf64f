/*
 * Runnable that applies a resize to a known terminal session. It first records the new columns and
 * rows on the session, then sends an "sresize" control message carrying the session id and the new
 * size.
 */
package app.core;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Records a terminal session's new size and tells the host, if the session is still known. */
public final class ResizeTask2 implements Runnable {
    public final RelayClient owner;
    public final int sid;
    public final int cols;
    public final int rows;

    public ResizeTask2(RelayClient owner, int sid, int cols, int rows) {
        this.owner = owner;
        this.sid = sid;
        this.cols = cols;
        this.rows = rows;
    }

    @Override
    public final void run() {
        TerminalSession3 s = (TerminalSession3) owner.terminals.get(sid);
        // A session that has been removed is skipped silently, with no message sent.
        if (s == null) return;
        // The stored size is updated before sending, so it matches what the host is told; for sid
        // 3 at 80 by 24 the message is t=sresize, sid=3, cols=80, rows=24.
        int newCols = s.cols = cols;
        int newRows = s.rows = rows;
        owner.sendControl(MapsKt.mapOf(new Pair[]{
                new Pair("t", "sresize"),
                new Pair("sid", sid),
                new Pair("cols", newCols),
                new Pair("rows", newRows)}));
    }
}
