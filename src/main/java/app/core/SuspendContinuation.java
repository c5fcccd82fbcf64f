package app.core;

/** Continuation state for [RemoteHostApi.getPaneText]. */
public final class SuspendContinuation extends j7.c_2 {
    public final RemoteHostApi owner;
    public ResponseParser parser;
    public Object result;
    public int state;

    public SuspendContinuation(RemoteHostApi owner, j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(Object pane) {
        this.result = pane;
        // Keeps the resumed value and sets the sign bit of state, then re-enters getPaneText with
        // this object.
        this.state |= Integer.MIN_VALUE;
        return owner.getPaneText(null, this);
    }
}
