/*
 * Continuation for PaneController.connect: when resumed it stores the result, sets the sign bit of
 * state and calls connect again with itself so the suspended call carries on.
 */
package app.upload;

public final class ReceiveContinuation extends j7.c_2 {
    public final PaneController owner;
    public Object result;
    public int state;
    
    public ReceiveContinuation(final PaneController owner, final j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object q(Object owner) {
        this.result = owner;
        // Setting the sign bit before re-entering connect marks this as a resumed call rather than
        // a first call.
        this.state |= Integer.MIN_VALUE;
        owner = this.owner.connect(null, 0, null, this);
        return owner;
    }
}
