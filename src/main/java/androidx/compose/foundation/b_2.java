/*
 * Composable factory that a_2.c builds when it has no interaction source. It keeps an i_2 in the
 * composer's remembered slot and builds both the indication element (from c_2.a) and a
 * ClickableElement on that shared source. The constructor captures the indication, enabled flag,
 * role and onClick that invoke needs.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;
import app.inbox.sync.n0_2;

import g1.i_2;

import g2.n_2;
import g2.s_2;

import kotlin.jvm.functions.Function3;

import s2.o_2;
import s2.r_2;

import y3.h_2;

public final class b_2 implements Function3 {
    public final n0_2 O;
    public final boolean P;
    public final h_2 Q;
    public final Function0 R;

    public b_2(n0_2 indication, boolean enabled, h_2 role, Function0 onClick) {
        this.O = indication;
        this.P = enabled;
        this.Q = role;
        this.R = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        r_2 modifier = (r_2)p1;
        s_2 composer = (s_2)p2;
        ((Number)p3).intValue();

        composer.b0(-1525724089);

        // Remembered interaction source, created on first composition
        Object p = composer.P();
        if (p == n_2.a) {
            p = new i_2();
            composer.l0(p);
        }

        r_2 indication = c_2.a(o_2.a, (i_2)p, O);
        h_2 role = Q;
        Function0 onClick = R;
        boolean enabled = P;

        r_2 result = indication.f(new ClickableElement((i_2)p, null, false, enabled, null, role, onClick));

        // Pairs with the b0 call made at entry; both must stay around every composer read and
        // write in the body.
        composer.p(false);
        return result;
    }
}
