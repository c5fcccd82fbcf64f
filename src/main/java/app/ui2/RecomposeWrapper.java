package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls hintText (named Components.Caption here) with the captured text, modifier, error flag and defaults: its restart.
 */
public final class RecomposeWrapper implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public RecomposeWrapper(String text, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is forced on before updateChangedFlags, so a changed value of 6 becomes 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        AgentDialogsKt.hintText(text, modifier, enabled, composer, updated, defaults);
        return Unit.INSTANCE;
    }
}
