/*
 * Composable Function2 that draws one action button. Each call forwards the stored tag, action,
 * modifier, enabled flag and durationMs, together with the given composer, to
 * AgentDialogsKt.ActionButton.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ViewerStateInvoker implements Function2 {
    public final String tag;
    public final Function0 action;
    public final Modifier modifier;
    public final boolean enabled;
    public final long durationMs;

    public ViewerStateInvoker(String str, Function0 callback, Modifier modifier, boolean z, long j, int i) {
        this.tag = str;
        this.action = callback;
        this.modifier = modifier;
        this.enabled = z;
        this.durationMs = j;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming change flags are only checked to be an Integer, so a null throws
        // NullPointerException and another type throws ClassCastException. ActionButton receives
        // the fixed flags from updateChangedFlags instead.
        AgentDialogsKt.ActionButton(this.tag, this.action, this.modifier, this.enabled, this.durationMs, composer, RecomposeScopeImplKt.updateChangedFlags(385));
        return Unit.INSTANCE;
    }
}
