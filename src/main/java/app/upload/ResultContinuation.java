/*
 * Continuation for PaneController.refresh: resuming stores the result, sets the sign bit of state
 * and re-enters refresh with itself.
 */
package app.upload;

public final class ResultContinuation extends j7.c_2 {
    public final PaneController owner;
    public Object result;
    public int state;
    public int tag;

    public ResultContinuation(final PaneController owner, final j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(Object f) {
        this.result = f;
        // The sign bit marks the next refresh call as a resumption rather than a fresh start.
        this.state |= Integer.MIN_VALUE;
        f = this.owner.refresh(this);
        return f;
    }
}
