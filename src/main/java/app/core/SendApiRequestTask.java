/*
 * Sends one request. It takes the next sequence number from the relay client, registers the
 * continuation under it, frames the JSON body behind a one-byte prefix and sends it. If the client
 * is idle, it starts a connection first. The id is also written into the shared IntRef, so code
 * holding that ref sees which id was used. A mode-0 PendingTimeoutTask is scheduled for every
 * request sent, whether or not a reply is expected.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Sends one API request through the relay while its continuation is still active, and schedules
 * the request's timeout.
 */
public final class SendApiRequestTask implements Runnable {
    public final CancellableContinuationImpl $cont;
    public final String $path;
    public final RelayClient $resume;
    public final Map $body;
    public final boolean $expectReply;
    public final Ref.IntRef $relay;
    public final long $timeoutMs;

    public SendApiRequestTask(final CancellableContinuationImpl $cont, final RelayClient $resume, final Ref.IntRef $relay, final String $path, final Map $body, final boolean $expectReply, final long $timeoutMs) {
        this.$cont = $cont;
        this.$resume = $resume;
        this.$relay = $relay;
        this.$path = $path;
        this.$body = $body;
        this.$expectReply = $expectReply;
        this.$timeoutMs = $timeoutMs;
    }

    @Override
    public final void run() {
        final CancellableContinuationImpl $cont = this.$cont;
        // A cancelled or completed continuation sends nothing and consumes no sequence number.
        if (!$cont.isActive()) {
            return;
        }
        final Pair[] array = new Pair[4];
        final RelayClient $resume = this.$resume;
        // Post-increment: with requestSeq at 7, this request uses 7 and leaves 8 for the next.
        final int requestSeq = $resume.requestSeq;
        $resume.requestSeq = requestSeq + 1;
        this.$relay.element = requestSeq;
        // Registered before sending, so the timeout task can find and fail the request by id.
        $resume.pendingRequests.put(requestSeq, $cont);
        array[0] = new Pair("t", "api");
        array[1] = new Pair("id", requestSeq);
        array[2] = new Pair("path", this.$path);
        array[3] = new Pair("body", this.$body);
        final Map map = MapsKt.mapOf(array);
        final byte[] prefix = {1};
        final byte[] bytes = Json.toJsonString(map).getBytes(StandardCharsets.UTF_8);
        // The frame is byte 1 followed by the UTF-8 JSON text of the map with keys t, id, path and
        // body.
        final byte[] frame = ArraysKt.plus(prefix, bytes);
        if (this.$expectReply) {
            // Only requests that expect a reply record the frame with a deadline of the current
            // clock value plus timeoutMs.
            $resume.requestTimes.put(requestSeq, new FilePayload(frame, ((Number) $resume.clock.invoke()).longValue() + this.$timeoutMs));
        }
        // Connects only when retries are enabled, confirmation has not failed, nothing is
        // established, no socket exists and no retry is pending. An unset pendingSize defaults to
        // 80 by 24 first.
        if ($resume.retryEnabled && !$resume.confirmFailed && !$resume.established && $resume.socket == null && !$resume.retryScheduled) {
            $resume.active = true;
            if ($resume.pendingSize == null) {
                $resume.pendingSize = new Pair(80, 24);
            }
            $resume.connect();
        }
        $resume.sendFrame(frame, requestSeq);
        // The timeout runs timeoutMs after the send. If the continuation has left pendingRequests
        // by then, the task does nothing.
        $resume.executor.schedule(new PendingTimeoutTask($resume, requestSeq, 0), this.$timeoutMs, TimeUnit.MILLISECONDS);
    }
}
