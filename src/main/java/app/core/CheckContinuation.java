/*
 * Suspension frame for RemoteHostApi.getState: it holds the resumed result and a parser slot. On
 * resume it sets the sign bit of flags and calls getState again with a null argument and itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class CheckContinuation extends ContinuationImpl {
    public final RemoteHostApi owner;
    public int flags;
    public Object input;
    public ResponseParser parser;

    public CheckContinuation(RemoteHostApi owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.getState(null, this);
    }
}
