/*
 * Frame callback that passes each Long frame time to e_2.j. With it go the scope held in a shared
 * ObjectRef and the start value, spec, m_2 and update callback captured at construction.
 */
package b1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class a1_2 implements Function1 {
    public final Ref.ObjectRef O;
    public final float P;
    public final h_2 Q;
    public final m_2 R;
    public final Function1 S;

    public a1_2(Ref.ObjectRef ref, float startValue, h_2 spec, m_2 timer, Function1 onUpdate) {
        this.O = ref;
        this.P = startValue;
        this.Q = spec;
        this.R = timer;
        this.S = onUpdate;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = ((Long)obj).longValue();
        Object scope = this.O.element;
        // The ref's element must be set before the first frame arrives; a null element makes
        // checkNotNull throw.
        Intrinsics.checkNotNull(scope);

        e_2.j((k_2)scope, longValue, this.P, this.Q, this.R, this.S);
        return Unit.INSTANCE;
    }
}
