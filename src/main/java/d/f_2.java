/*
 * Subclass of w_2 whose b() runs the function currently held in state d, so a newer callback
 * stored there is used without recreating this object.
 */
package d;

import app.callbacks.w_2;

import g2.a1_2;

import kotlin.jvm.functions.Function0;

public final class f_2 extends w_2 {
    public final a1_2 d;

    public f_2(a1_2 currentOnBack, boolean enabled) {
        super(enabled);
        d = currentOnBack;
    }

    @Override
    public final void b() {
        ((Function0) d.getValue()).invoke();
    }
}
