package app.core;

public final class ResumeContinuation extends j7.c_2 {
    public Object result;
    public int state;
    public final SessionApi api;

    public ResumeContinuation(SessionApi api, j7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    /**
     * Resuming re-enters send with this continuation, so send can read result and state to
     * continue the suspended call.
     */
    @Override
    public final Object q(Object obj) throws InvalidInputException {
        this.result = obj;
        // Sign bit marks the call as resumed for the suspend state machine.
        this.state |= Integer.MIN_VALUE;
        return this.api.send(null, 0, this);
    }
}
