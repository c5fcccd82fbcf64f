/*
 * Scheduled on the relay client's executor, as SendApiRequestTask does with mode 0. It reads and
 * changes the client's shared maps and lists directly. Removing the continuation from
 * pendingRequests decides who finishes a request: if it is already gone, the timeout does nothing.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Deferred work for a relay client: mode 0 fails a request that got no reply in time, any other
 * mode detaches a terminal session.
 */
public final class PendingTimeoutTask implements Runnable {
    public final int $mode;
    public final RelayClient $relay;
    public final int $requestId;

    public PendingTimeoutTask(final RelayClient relayClient, final int n, final int $mode) {
        this.$mode = $mode;
        this.$relay = relayClient;
        this.$requestId = n;
    }

    @Override
    public final void run() {
        switch ($mode) {
            case 0: {
                final RelayClient $relay = this.$relay;
                final ArrayList<Payload> pendingFrames = $relay.pendingFrames;
                final HashMap pendingRequests = $relay.pendingRequests;
                // The removal doubles as the check. A null result means the id was already taken
                // out elsewhere, so requestTimes and the queued frames are left alone.
                final Continuation continuation = (Continuation) pendingRequests.remove($requestId);
                if (continuation != null) {
                    $relay.requestTimes.remove($requestId);
                    boolean any = false;
                    // If any queued frame still carries this id, the caller gets
                    // ConnectionLostException; otherwise it gets a ClientException reporting a
                    // relay timeout.
                    if (pendingFrames != null && !pendingFrames.isEmpty()) {
                        for (final Payload next : pendingFrames) {
                            final Integer index = (next).index;
                            if (index != null && index == $requestId) {
                                any = true;
                                break;
                            }
                        }
                    }
                    // Frames for this id are dropped only after the scan, so the scan above still
                    // sees them.
                    CollectionsKt.removeAll(pendingFrames, new CodeMatcher($requestId, 0));
                    // Resumes the suspended caller with a failure Result, so the awaiting call
                    // throws instead of returning.
                    continuation.resumeWith(ResultKt.createFailure(any ? new ConnectionLostException() : new ClientException("The host didn't answer through the relay (timed out)")));
                    return;
                }
                return;
            }
            default: {
                final RelayClient $relay2 = this.$relay;
                final int $requestId2 = this.$requestId;
                // openSessionIds is changed under its own lock. The terminals map is updated
                // outside that lock.
                synchronized ($relay2.openSessionIds) {
                    $relay2.openSessionIds.remove($requestId2);
                }
                // A detach message is sent only when a terminal was registered under the id, so
                // running this twice sends at most one message.
                if ($relay2.terminals.remove(Integer.valueOf($requestId2)) != null) {
                    $relay2.sendControl(MapsKt.mapOf(new Pair[]{new Pair("t", "sdetach"), new Pair("sid", $requestId2)}));
                }
                return;
            }
        }
    }
}
