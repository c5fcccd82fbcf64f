package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Runs when the caller of a relay API request is cancelled (the relay case of EventHandler, kind
 * 0): on the link's executor, the request is forgotten, its recorded frame dropped and its queued
 * frame taken out of the resend queue, so a late answer finds nobody waiting.
 */
public final class RequestCancelHandler implements Function1, Runnable {
    public final RelayClient client;
    /** The request id, set by SendApiRequestTask; 0 (no request) if it never ran. */
    public final Ref.IntRef requestId;

    public RequestCancelHandler(RelayClient client, Ref.IntRef requestId) {
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object error) {
        // The follow-up runs on the client's executor, not on the calling thread.
        client.executor.execute(this);
        return Unit.INSTANCE;
    }

    @Override
    public final void run() {
        int id = requestId.element;
        client.pendingRequests.remove(id);
        client.requestTimes.remove(id);
        CollectionsKt.removeAll(client.pendingFrames, new CodeMatcher(id, 1));
    }
}
