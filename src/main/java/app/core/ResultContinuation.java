/*
 * Resumes RemoteHostApi.readPane: q saves the resumed value, sets state's sign bit and calls
 * readPane again with this object and placeholder arguments.
 */
package app.core;

/** Continuation state for [RemoteHostApi.readPane]. */
public final class ResultContinuation extends j7.c_2 {
    public final RemoteHostApi owner;
    public Object result;
    public int state;

    public ResultContinuation(RemoteHostApi owner, j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(Object per) {
        this.result = per;
        this.state |= Integer.MIN_VALUE;
        return owner.readPane(null, 0, null, this);
    }
}
