/*
 * Runnable that records a requested session kind, column flag and terminal size on a RelayClient.
 * It then reports an earlier auth rejection, opens the session at once on an established link, or
 * starts connecting.
 */
package app.core;

import kotlin.Pair;

public final class ConnectionStartTask implements Runnable {
    public final int cols;
    public final RelayClient connection;
    public final String host;
    public final boolean secure;
    public final int rows;

    public ConnectionStartTask(RelayClient relayClient, String str, boolean z, int i, int i2) {
        this.connection = relayClient;
        this.host = str;
        this.secure = z;
        this.cols = i;
        this.rows = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RelayClient relayClient = this.connection;
        String str = this.host;
        relayClient.sessionKind = str;
        relayClient.singleColumn = this.secure;
        // The size is stored as a (cols, rows) pair and flagged pending before any branch runs, so
        // every outcome leaves it recorded.
        relayClient.pendingSize = new Pair(Integer.valueOf(this.cols), Integer.valueOf(this.rows));
        relayClient.resizePending = true;
        // After an earlier failed confirmation the task stops here: it emits AuthRejected and
        // leaves the retry and active flags untouched.
        if (relayClient.confirmFailed) {
            relayClient.emit(AuthRejected.INSTANCE);
            return;
        }
        relayClient.retryEnabled = true;
        relayClient.active = true;
        if (relayClient.established) {
            relayClient.sendOpen(this.cols, this.rows, str);
            relayClient.emit(Scroller.INSTANCE);
            return;
        }
        // When the link is not yet established, the first attempt emits Connecting and later
        // attempts emit RetryAttempt with the current count; for example, a count of 2 emits
        // RetryAttempt(2). connect is called only when no socket exists yet.
        int i = relayClient.retryCount;
        relayClient.emit(i == 0 ? Connecting.INSTANCE : new RetryAttempt(i));
        if (relayClient.socket == null) {
            relayClient.connect();
        }
    }
}
