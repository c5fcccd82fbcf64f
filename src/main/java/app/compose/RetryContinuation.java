/*
 * Holds the locals of b0_2.a across suspension. On resume, invokeSuspend stores the result, sets
 * label's sign bit and calls b0_2.a again with this object and placeholder arguments.
 */
package app.compose;

import app.compose.b0_2;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.MutexImpl;

public final class RetryContinuation extends ContinuationImpl {
    public MutexImpl lock;
    public Object state;
    public long time;
    public CharSequence text;
    public Object result;
    public int label;
    public final b0_2 owner;

    public RetryContinuation(b0_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return b0_2.a(this.owner, null, 0L, null, this);
    }
}
