package app.core;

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
        // pendingSize is recorded before sending, so it holds the latest requested size even if
        // sendControl throws.
        relayClient.pendingSize = new d7.h_2(Integer.valueOf(cols), Integer.valueOf(rows));
        // The control message is {t: "resize", cols, rows}.
        relayClient.sendControl(e7.a0_2.U(new d7.h_2[]{new d7.h_2("t", "resize"), new d7.h_2("cols", Integer.valueOf(cols)), new d7.h_2("rows", Integer.valueOf(rows))}));
    }
}
