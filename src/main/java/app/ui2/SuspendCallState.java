package app.ui2;

public final class SuspendCallState extends j7.c_2 {
    public Object result;
    public int label;
    public final PaneState owner;

    public SuspendCallState(PaneState owner, j7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object q(Object obj) {
        // Stores the resumed value and sets the sign bit of label, then re-enters await with this
        // same state object.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.await(this);
    }
}
