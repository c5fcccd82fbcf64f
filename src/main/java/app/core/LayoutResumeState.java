/*
 * Continuation state for a suspended RemoteHostApi.readFile call, holding a saved parser, the
 * resumed result and the label.
 */
package app.core;

import coroutines.Continuation;

public final class LayoutResumeState extends Continuation {
    public ResponseParser parser;
    public Object result;
    public int label;
    public final RemoteHostApi api;

    public LayoutResumeState(RemoteHostApi remoteHostApi, Continuation continuation) {
        super(continuation);
        this.api = remoteHostApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Re-enters readFile with null, 0 and false and this object, after setting the sign bit of
        // label to mark a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.api.readFile(null, null, 0, false, null, this);
    }
}
