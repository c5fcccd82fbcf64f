package app.ui2;

import android.content.Context;

public final class ResumableContinuation extends j7.c_2 {
    public Context context;
    public g2.a1_2 loading;
    public g2.g1_2 badge;
    public g2.a1_2 ready;
    public Object result;
    public int label;

    @Override
    public final Object q(Object obj) {
        result = obj;
        // Sets the sign bit in label before re-entering submitCommand with this continuation.
        label |= Integer.MIN_VALUE;
        return AgentDialogsKt.submitCommand(null, null, null, null, null, null, null, null, this);
    }

    public ResumableContinuation(h7.c_2 continuation) {
        super(continuation);
    }
}
