package app.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the current toast text and a counter that goes up on every show.
 */
public final class ToastHost {

    public final g2.j1_2 message = g2.b_2.q(null);
    public final g2.j1_2 counter = g2.b_2.q(0);

    public final void ShowToast(s2.r_2 modifier, g2.s_2 composer, int changed) {
        g2.s_2 composer2 = composer;
        composer2.c0(1586044895);
        int dirty;
        // When bits 6 of changed are all clear, dirty takes 4 if composer2.f(modifier) is true and
        // 2 otherwise. When any of those bits is set, changed is used as given.
        if ((changed & 6) == 0) {
            dirty = changed | (composer2.f(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }

        if (composer2.S(dirty & 1, (dirty & 19) != 18)) {
            String str = (String) this.message.getValue();
            Integer count = ((Number) this.counter.getValue()).intValue();
            boolean changed2 = composer2.f(str);
            Object rememberedValue = composer2.P();
            // The effect lambda is rebuilt only when the message check reports a change. Otherwise
            // the stored one is reused.
            if (changed2 || rememberedValue == g2.n_2.a) {
                rememberedValue = new a2.w_2(str, this, null, 15);
                composer2.l0(rememberedValue);
            }
            // Restarts the effect each time a toast is shown.
            g2.b_2.e(composer2, count, (Function2) rememberedValue);
            // Each branch opens its own group (928507864 or 920283843). The shared p(false) below
            // closes it, so both branches must stay balanced.
            if (str != null) {
                composer2.b0(928507864);
                s2.r_2 boxModifier = androidx.compose.foundation.layout.b_2.j(modifier.f(androidx.compose.foundation.layout.c_2.a),
                        0.0F, 0.0F, 0.0F, 24, 7);
                o3.n0_2 boxMeasurePolicy = i1.l_2.d(s2.c_2.V, false);
                int compoundKeyHash = Long.hashCode(composer2.T);
                g2.p1_2 currentCompositionLocalScope = composer2.l();
                s2.r_2 materialize = s2.a_2.c(composer2, boxModifier);
                q3.j_2.N.getClass();
                q3.a0_2 function0 = q3.i_2.b;
                composer2.e0();
                if (composer2.S) {
                    composer2.k(function0);
                } else {
                    composer2.o0();
                }
                g2.b_2.u(composer2, boxMeasurePolicy, q3.i_2.e);
                g2.b_2.u(composer2, currentCompositionLocalScope, q3.i_2.d);
                q3.h_2 function2 = q3.i_2.f;
                // The key hash is written when the composer is inserting or the stored value
                // differs from compoundKeyHash.
                if (composer2.S || !Intrinsics.areEqual(composer2.P(), compoundKeyHash)) {
                    a1.a_2.q(compoundKeyHash, composer2, compoundKeyHash, function2);
                }
                g2.b_2.u(composer2, materialize, q3.i_2.c);
                long errorColor = ColorPalette.accentRed;
                long sp = h0.i_2.A(14);
                s2.r_2 background = androidx.compose.foundation.a_2.a(g0.d_2.e(s2.o_2.a, o1.e_2.a()), z2.b0_2.d(3858759680L), z2.b0_2.a);
                s2.r_2 testTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(background, 16, 10), "toast");
                // The text uses accentRed at size 14, with padding 16 by 10 over the background.
                d2.a4_2.b(str, testTag, errorColor, sp, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 24576, 0, 262120);
                composer2.p(true);
            } else {
                composer2.b0(920283843);
            }
            composer2.p(false);
        } else {
            composer2.V();
        }
        g2.u1_2 endRestartGroup = composer2.t();
        if (endRestartGroup != null) {
            // The restart lambda captures the original changed value, not dirty.
            endRestartGroup.d = new b1.f1_2(this, modifier, changed, 3);
        }
    }

    public final void show(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.message.setValue(text);
        g2.j1_2 mutableState = this.counter;
        // The counter goes up even when the text matches the current message, so showing the same
        // toast twice still restarts the effect.
        mutableState.setValue(((Number) mutableState.getValue()).intValue() + 1);
    }
}
