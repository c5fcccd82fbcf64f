/*
 * Suspension record for HostManager.sendToAgent. invokeSuspend keeps the resumed value, sets
 * label's sign bit and calls sendToAgent again with null arguments and this object.
 */
package app.upload;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HostManager manager;

    public SendContinuation(HostManager hostManager, ContinuationImpl continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendToAgent(this, null, null);
    }
}
