/*
 * Sends one numbered channel's terminal input, resizes, scrolls and close to a RelayClient by
 * posting one task per call on the client's executor. The work therefore runs off the caller's
 * thread, in the executor's order. Every method checks the volatile closed flag first, so calls
 * made after close do nothing.
 */
package app.core;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/** Sends one channel's input, size changes and close over the relay transport. */
public final class ChannelSink implements TerminalOutput {
    public final RelayClient transport;
    public final int id;
    public volatile boolean closed;

    public ChannelSink(int id, RelayClient transport) {
        Intrinsics.checkNotNullParameter(transport, "transport");
        this.transport = transport;
        this.id = id;
    }

    @Override
    public final void sendBytes(byte[] data) {
        if (!closed) {
            RelayClient r = this.transport;
            int channel = this.id;
            // The copy fixes the queued bytes, so the caller can reuse data after sendBytes
            // returns without changing what is sent.
            byte[] copyOf = Arrays.copyOf(data, data.length);
            Intrinsics.checkNotNullExpressionValue(copyOf, "copyOf(...)");
            r.executor.execute(new TerminalInputTask(r, channel, copyOf));
        }
    }

    @Override
    public final void resize(int cols, int rows) {
        if (!this.closed) {
            RelayClient r = this.transport;
            int channel = this.id;
            r.getClass();
            // Sizes of one or less in either dimension are dropped without queuing a task; for
            // example, 80 by 1 is ignored.
            if (cols > 1 && rows > 1) {
                r.executor.execute(new ResizeTask2(r, channel, cols, rows));
            }
        }
    }

    @Override
    public final void scroll(int value, boolean paused) {
        if (!closed) {
            RelayClient r = this.transport;
            int channel = this.id;
            r.executor.execute(new ScrollTask(r, channel, paused, value));
        }
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        // Setting closed before queuing the task stops later calls from queuing more work for this
        // channel.
        this.closed = true;
        RelayClient r = this.transport;
        int channel = this.id;
        r.executor.execute(new PendingTimeoutTask(r, channel, 1));
    }
}
