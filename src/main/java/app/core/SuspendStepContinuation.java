package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStepContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SessionApi api;

    public SuspendStepContinuation(SessionApi api, ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    /**
     * Resuming re-enters fetch with this continuation, so fetch can read result and state to
     * continue the suspended call.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as resumed for the suspend state machine.
        this.state |= Integer.MIN_VALUE;
        return this.api.fetch(null, this);
    }
}
