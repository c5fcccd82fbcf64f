/*
 * Suspension record for HostManager.pairWith, carrying a pairing payload and text across
 * suspensions. invokeSuspend keeps the resumed value, sets label's sign bit and re-enters pairWith
 * with null arguments and this object.
 */
package app.upload;

import app.core.PairingPayload;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public PairingPayload payload;
    public String text;
    public Object result;
    public int label;
    public final HostManager manager;

    public StartContinuation(HostManager hostManager, Continuation continuation) {
        super(continuation);
        this.manager = hostManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.manager.pairWith(null, null, this);
    }
}
