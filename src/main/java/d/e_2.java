package d;

import d7.y_2;

import g2.s_2;

public final class e_2 implements q7.e_2 {
    public final boolean O;
    public final q7.a_2 P;
    public final int Q;

    public e_2(boolean enabled, q7.a_2 onBack, int changed, int defaults) {
        O = enabled;
        P = onBack;
        Q = defaults;
    }

    /**
     * Restart callback. changedArg is only checked to be a non-null Integer, the flags passed on
     * come from g2.b_2.x(1), and O, P and Q are forwarded unchanged.
     */
    @Override
    public final Object f(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        ((Integer) changedArg).getClass();
        int updatedChanged = g2.b_2.x(1);
        t7.a_2.y(O, P, composer, updatedChanged, Q);
        return y_2.a;
    }
}
