/*
 * Captures every argument of one TerminalScreens.keyButton call. When invoked with a Composer and
 * a flags Integer, it repeats that call with changed passed through
 * RecomposeScopeImplKt.updateChangedFlags after setting bit 0 and with defaultFlags unchanged,
 * then returns Unit.INSTANCE.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final String label;
    public final String hint;
    public final boolean enabled;
    public final boolean visible;
    public final String tag;
    public final Function0 onDismiss;
    public final int changed;
    public final int defaultFlags;

    public ContentLambda(String label, String hint, boolean enabled, boolean visible, String tag, Function0 callback, int changed, int defaultFlags) {
        this.label = label;
        this.hint = hint;
        this.enabled = enabled;
        this.visible = visible;
        this.tag = tag;
        this.onDismiss = callback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        ((Integer) changedFlags).getClass();
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TerminalScreens.keyButton(this.label, this.hint, this.enabled, this.visible, this.tag, this.onDismiss, composer2, changedFlags2, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
