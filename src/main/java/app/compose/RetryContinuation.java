package app.compose;

import app.compose.b0_2;

public final class RetryContinuation extends j7.c_2 {
    public k8.c_2 lock;
    public Object state;
    public long time;
    public CharSequence text;
    public Object result;
    public int label;
    public final b0_2 owner;

    public RetryContinuation(b0_2 owner, j7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object q(Object obj) {
        // Stores the result, sets the sign bit of label, and passes this object back into b0_2.a
        // with null and zero arguments.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return b0_2.a(this.owner, null, 0L, null, this);
    }
}
