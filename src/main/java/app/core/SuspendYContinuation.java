/*
 * Suspension frame for HostClient.execute: on resume it stores the result, sets the sign bit of
 * flags and calls execute again with null arguments and itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class SuspendYContinuation extends ContinuationImpl {
    public final HostClient owner;
    public int flags;
    public Object input;

    public SuspendYContinuation(HostClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.execute((String) null, null, this);
    }
}
