/*
 * Suspension frame for RemoteHostApi.listAgents: on resume it stores the result, sets the sign bit
 * of flags and calls listAgents again with itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public final RemoteHostApi owner;
    public int flags;
    public Object input;
    public ResponseParser parser;

    public StartContinuation(RemoteHostApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.listAgents(this);
    }
}
