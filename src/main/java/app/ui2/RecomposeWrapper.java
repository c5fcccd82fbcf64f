package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls Components.Caption with the captured text, modifier, enabled flag and defaults.
 */
public final class RecomposeWrapper implements Function2 {
    public final String text;
    public final s2.r_2 modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public RecomposeWrapper(String text, s2.r_2 modifier, boolean enabled, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g2.s_2 composer = (g2.s_2) composerArg;
        // Bit 1 is forced on before g2.b_2.x, so a changed value of 6 becomes 7.
        int updated = g2.b_2.x(changed | 1);
        Components.Caption(text, modifier, enabled, composer, updated, defaults);
        return Unit.INSTANCE;
    }
}
