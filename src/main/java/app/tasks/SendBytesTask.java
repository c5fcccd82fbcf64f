package app.tasks;

import app.core.RelayClient;

/**
 * Main-session keyboard input of a relay link, run on the link's executor. Kind 4 adds bytes to
 * the link's buffer and, unless a flush is already queued, queues one (kind 5) behind the work that
 * is waiting, so input queued together leaves as one frame. Kind 5 flushes the buffer unless a
 * control message flushed it first.
 */
public final class SendBytesTask implements Runnable {
    public final int kind;
    public final RelayClient relay;
    public final byte[] data;
    /** For kind 5: the link's flush count when the flush was queued. */
    public final int flushCount;

    public SendBytesTask(int kind, RelayClient relay, byte[] data) {
        this.kind = kind;
        this.relay = relay;
        this.data = data;
        this.flushCount = 0;
    }

    public SendBytesTask(RelayClient relay, int flushCount) {
        this.kind = 5;
        this.relay = relay;
        this.data = null;
        this.flushCount = flushCount;
    }

    @Override
    public final void run() {
        RelayClient relay = this.relay;
        switch (this.kind) {
            case 4:
                relay.pendingBytes.write(data, 0, data.length);
                if (!relay.bufferPending) {
                    relay.bufferPending = true;
                    relay.executor.execute(new SendBytesTask(relay, relay.flushCount));
                }
                return;
            default:
                if (relay.bufferPending && relay.flushCount == flushCount) {
                    relay.flushBuffer();
                }
                return;
        }
    }
}
