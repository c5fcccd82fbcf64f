/*
 * Holds a static b0_2 built from c0_2(12), plus a helper that appends an IndicationModifierElement
 * for a source and an indication.
 */
package androidx.compose.foundation;

import app.compose.c0_2;

import app.inbox.sync.n0_2;

import g1.i_2;

import g2.b0_2;

import s2.r_2;

public abstract class c_2 {
    public static final b0_2 a;

    static {
        c0_2 factory = new c0_2(12);
        a = new b0_2(factory);
    }

    public static final r_2 a(r_2 modifier, i_2 interactionSource, n0_2 indication) {
        // A null indication returns modifier as it is, with nothing appended.
        if (indication == null) {
            return modifier;
        }
        return modifier.f(new IndicationModifierElement(interactionSource, indication));
    }
}
