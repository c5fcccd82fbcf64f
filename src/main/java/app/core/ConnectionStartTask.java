package app.core;

import kotlin.Pair;

/**
 * Tab, alt and grid are stored before any check, so they stay set even when confirmation has
 * failed.
 */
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
        relayClient.tab = str;
        relayClient.alt = this.secure;
        relayClient.grid = new Pair(Integer.valueOf(this.cols), Integer.valueOf(this.rows));
        relayClient.imageReceived = true;
        if (relayClient.confirmFailed) {
            relayClient.send(ConfirmFailed.INSTANCE);
            return;
        }
        relayClient.intentional = true;
        relayClient.wantOpen = true;
        if (relayClient.connected) {
            // When already connected, the tab opens over the live link and Connected is reported
            // at once.
            relayClient.sendOpen(this.cols, this.rows, str);
            relayClient.send(Connected.INSTANCE);
            return;
        }
        int i = relayClient.attempt;
        // The first attempt reports Connecting; later attempts report the attempt number.
        relayClient.send(i == 0 ? Connecting.INSTANCE : new RetryAttempt(i));
        // If a socket already exists, no second connect is started.
        if (relayClient.socket == null) {
            relayClient.connect();
        }
    }
}
