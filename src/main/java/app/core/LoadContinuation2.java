/*
 * Suspension frame for HostClient.getTree: on resume it stores the result, sets the sign bit of
 * flags and calls getTree again with itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class LoadContinuation2 extends ContinuationImpl {
    public final HostClient owner;
    public int flags;
    public Object input;
    public ResponseParser parser;

    public LoadContinuation2(HostClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getTree(this);
    }
}
