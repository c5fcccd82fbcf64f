package app.ui2;

import app.selbevik.herdrmobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Button label content. primary chooses green over yellow and otherwise renders the same text.
 */
public final class TextButtonContent2 implements Function3 {
    public final boolean primary;

    public TextButtonContent2(boolean primary) {
        this.primary = primary;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        i1.r0_2 r0Scope = (i1.r0_2) scope;
        g2.s_2 p02 = (g2.s_2) composer;
        int p1 = (Integer) changed;
        Intrinsics.checkNotNullParameter(r0Scope, "$this$TextButton");
        // Unlike the two-argument callbacks, this tests mask 17 against 16, so both bit 0 and bit
        // 4 count.
        if (p02.S(p1 & 1, (p1 & 17) != 16)) {
            long color = this.primary ? ColorPalette.accentGreen : ColorPalette.accentYellow;
            String text = i3.c_2.R(R.string.new_agent_start, p02);
            d2.a4_2.b(text, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, p02, 0, 0, 262138);
        } else {
            p02.V();
        }
        return Unit.INSTANCE;
    }
}
