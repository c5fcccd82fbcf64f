/*
 * Continuation state for a suspended HostClient.getAgentKinds call, keeping a saved parser, the
 * resumed result and the label between suspension points.
 */
package app.core;

import coroutines.Continuation;

public final class ContentResumeState extends Continuation {
    public ResponseParser parser;
    public Object result;
    public int label;
    public final HostClient client;

    public ContentResumeState(HostClient hostClient, Continuation continuation) {
        super(continuation);
        this.client = hostClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so the getAgentKinds call that receives this object is
        // flagged as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.client.getAgentKinds(this);
    }
}
