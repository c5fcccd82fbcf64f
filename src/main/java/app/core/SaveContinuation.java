/*
 * Suspension frame for RemoteHostApi.runCommand: on resume it stores the result, sets the sign bit
 * of flags and calls runCommand again with null arguments and itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public final RemoteHostApi owner;
    public int flags;
    public Object input;

    public SaveContinuation(RemoteHostApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.runCommand(null, null, null, this);
    }
}
