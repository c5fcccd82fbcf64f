/*
 * Runnable that records a requested terminal size on a RelayClient and sends the matching resize
 * control message.
 */
package app.core;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ResizeTask implements Runnable {
    public final RelayClient client;
    public final int cols;
    public final int rows;

    public ResizeTask(RelayClient client, int cols, int rows) {
        this.client = client;
        this.cols = cols;
        this.rows = rows;
    }

    @Override
    public final void run() {
        RelayClient relayClient = this.client;
        final int cols = this.cols;
        final int rows = this.rows;
        // pendingSize is stored first, so it holds the new size even if sendControl throws. For
        // example, 80 by 24 sends {t=resize, cols=80, rows=24}.
        relayClient.pendingSize = new Pair(Integer.valueOf(cols), Integer.valueOf(rows));
        relayClient.sendControl(MapsKt.mapOf(new Pair[]{new Pair("t", "resize"), new Pair("cols", Integer.valueOf(cols)), new Pair("rows", Integer.valueOf(rows))}));
    }
}
