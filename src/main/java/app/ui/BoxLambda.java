/*
 * Composable body taking a modifier, a composer and a flag word. It layers the modifier with a
 * cached BoundFunction built from background, emits one layout node with that modifier, and fills
 * it through Containers.provideContent using color, density and content. The three invoke
 * arguments arrive as Object and are cast to s2.r_2, g2.s_2 and an int, so callers must pass those
 * types. When the composer's S check fails, the body is skipped through V and no node is emitted.
 */
package app.ui;

import app.compose.BoundFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import g2.p1_2;
import g2.r2_2;
import kotlin.jvm.internal.Intrinsics;

public final class BoxLambda implements Function3 {
    public final b4.n0_2 density;
    public final Function2 content;
    public final long color;
    public final r2_2 background;

    /**
     * tileRenderer is stored as background, value as color, userPreferences2 as density and
     * userPreferences as content; invoke hands the last three to Containers.provideContent.
     */
    public BoxLambda(b1.h1_2 tileRenderer, long value, b4.n0_2 userPreferences2, Function2 userPreferences) {
        this.background = tileRenderer;
        this.color = value;
        this.density = userPreferences2;
        this.content = userPreferences;
    }

    @Override
    public final Object invoke(Object modifierObject, Object composerObject, Object flagsObject) {
        s2.r_2 modifier = (s2.r_2) modifierObject;
        g2.s_2 composer = (g2.s_2) composerObject;
        int flags = ((Number) flagsObject).intValue();
        // When bits 1 and 2 (mask 6) are zero, f(modifier) decides the bits: true adds 4 and false
        // adds 2.
        if ((flags & 6) == 0) {
            int changedBits = composer.f(modifier) ? 4 : 2;
            flags |= changedBits;
        }
        // Example: flags 0 with f false becomes 2, and 2 & 19 is 2, not 18, so S gets true as its
        // second argument; flags 18 would give false.
        if (!composer.S(flags & 1, (flags & 19) != 18)) {
            composer.V();
        } else {
            r2_2 state = this.background;
            boolean changed = composer.f(state);
            Object block = composer.P();
            // The BoundFunction (tag 10) is rebuilt and stored with l0 when f reports state
            // changed or P returns the g2.n_2.a marker; otherwise the stored one is reused.
            if (changed || block == g2.n_2.a) {
                block = new BoundFunction(10, state);
                composer.l0(block);
            }
            s2.r_2 layered = androidx.compose.ui.graphics.a_2.a(modifier, (Function1) block);
            o3.n0_2 measurePolicy = i1.l_2.d(s2.c_2.O, false);
            int keyHash = Long.hashCode(composer.T);
            p1_2 locals = composer.l();
            s2.r_2 materialized = s2.a_2.c(composer, layered);
            q3.j_2.N.getClass();
            q3.a0_2 factory = q3.i_2.b;
            // emits the layout node and applies its measure policy, locals and modifier
            composer.e0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, measurePolicy, q3.i_2.e);
            g2.b_2.u(composer, locals, q3.i_2.d);
            q3.h_2 setKeyHash = q3.i_2.f;
            if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
            }
            g2.b_2.u(composer, materialized, q3.i_2.c);
            // Content is emitted after the node's properties are set and before p(true) closes the
            // node; the trailing 0 is passed on as its flag word.
            Containers.provideContent(this.color, this.density, this.content, composer, 0);
            composer.p(true);
        }
        return Unit.INSTANCE;
    }
}
