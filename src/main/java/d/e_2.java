/*
 * Calls t7.a_2.y with the captured enabled flag, onBack and defaults each time it is invoked with
 * a composer. The incoming changed value is only null-checked, and g2.b_2.x(1) supplies the flags
 * passed instead.
 */
package d;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import g2.s_2;

public final class e_2 implements Function2 {
    public final boolean O;
    public final Function0 P;
    public final int Q;

    public e_2(boolean enabled, Function0 onBack, int changed, int defaults) {
        O = enabled;
        P = onBack;
        Q = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = g2.b_2.x(1);
        t7.a_2.y(O, P, composer, updatedChanged, Q);
        return Unit.INSTANCE;
    }
}
