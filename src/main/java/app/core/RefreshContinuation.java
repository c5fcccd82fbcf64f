/*
 * Suspension frame for DemoSessionBackend.uploadFile: on resume it saves the result, sets the sign
 * bit of flags and calls uploadFile again with a null argument and itself.
 */
package app.core;

import j7.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final DemoSessionBackend owner;
    public int flags;
    public Object input;
    public Object result;

    public RefreshContinuation(DemoSessionBackend owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.uploadFile((String) null, this);
    }
}
