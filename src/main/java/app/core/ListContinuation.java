/*
 * Resumes RemoteHostApi.readTranscript: q stores the resumed value, sets the sign bit of state and
 * re-enters readTranscript with this object and placeholder arguments.
 */
package app.core;

/** Continuation state for [RemoteHostApi.readTranscript]. */
public final class ListContinuation extends j7.c_2 {
    public final RemoteHostApi owner;
    public Object result;
    public int state;

    public ListContinuation(RemoteHostApi owner, j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(Object per) {
        this.result = per;
        this.state |= Integer.MIN_VALUE;
        return owner.readTranscript(null, 0, null, this);
    }
}
