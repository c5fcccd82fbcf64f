package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SessionApi api;

    public ResumeContinuation(SessionApi api, ContinuationImpl continuation) {
        super(continuation);
        this.api = api;
    }

    /**
     * Resuming re-enters send with this continuation, so send can read result and state to
     * continue the suspended call.
     */
    @Override
    public final Object invokeSuspend(Object obj) throws InvalidInputException {
        this.result = obj;
        // Sign bit marks the call as resumed for the suspend state machine.
        this.state |= Integer.MIN_VALUE;
        return this.api.send(null, 0, this);
    }
}
