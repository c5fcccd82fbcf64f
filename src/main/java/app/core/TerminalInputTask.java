package app.core;

import kotlin.collections.ArraysKt;

/**
 * Input for an extra terminal of a relay link (the relay case of FutureCombiner, kind 1), run on
 * the link's executor: sent only while the terminal is still registered, in frames of at most
 * 16384 bytes.
 */
public final class TerminalInputTask implements Runnable {
    public final RelayClient client;
    public final int sid;
    public final byte[] data;

    public TerminalInputTask(RelayClient client, int sid, byte[] data) {
        this.client = client;
        this.sid = sid;
        this.data = data;
    }

    @Override
    public final void run() {
        if (!client.terminals.containsKey(Integer.valueOf(sid))) {
            return;
        }
        int end;
        for (int start = 0; start < data.length; start = end) {
            end = Math.min(start + 16384, data.length);
            byte[] chunk = ArraysKt.copyOfRange(data, start, end);
            // The frame's prefix was lost in the decompiled FutureCombiner; it stays as found.
            client.sendFrame(ArraysKt.plus(new byte[]{}, chunk), null);
        }
    }
}
