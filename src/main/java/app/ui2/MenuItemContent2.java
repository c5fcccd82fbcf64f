/*
 * Restart lambda that calls Widgets.statusIcon again with the captured status, size, modifier and
 * defaults mask. The incoming flags are ignored.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.core.InboxGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuItemContent2 implements Function2 {
    public final InboxGroup status;
    public final float size;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public MenuItemContent2(InboxGroup status, float size, Modifier modifier, int changed, int defaults) {
        this.status = status;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 on the stored changed value before updateChangedFlags. For example, a stored
        // value of 6 is passed as 7.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Widgets.statusIcon(this.status, this.size, this.modifier, composer, updated, this.defaults);
        return Unit.INSTANCE;
    }
}
