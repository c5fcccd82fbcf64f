/*
 * Continuation object for AgentDialogsKt.submitCommand that carries its fields and a label across
 * suspension points.
 */
package app.ui2;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {
    public Context context;
    public g2.a1_2 loading;
    public g2.g1_2 badge;
    public g2.a1_2 ready;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value in result, sets the sign bit of label, and re-enters
        // submitCommand with null arguments and this object as its continuation.
        result = obj;
        label |= Integer.MIN_VALUE;
        return AgentDialogsKt.submitCommand(null, null, null, null, null, null, null, null, this);
    }

    public ResumableContinuation(Continuation continuation) {
        super(continuation);
    }
}
