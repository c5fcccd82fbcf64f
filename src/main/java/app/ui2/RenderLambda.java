/*
 * Wraps a ScreenUiKt row call as a callback that takes a Composer and an int, so the call can be
 * stored and run again with the same RowScope and PaneController. kind 0 runs SidebarButton and
 * any other value runs CommandKeyRow, and both receive the stored change flags with bit 0 set.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.PaneController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final int kind;
    public final RowScope model;
    public final PaneController settings;
    public final int changed;

    public RenderLambda(RowScope model, PaneController settings, int changed, int kind) {
        this.kind = kind;
        this.model = model;
        this.settings = settings;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // updateChangedFlags gets changed | 1, so a stored 6 is passed as 7 and a stored 7
                // stays 7.
                int sidebarChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenUiKt.SidebarButton(this.model, this.settings, composer, sidebarChanged);
                break;
            default:
                int rowChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ScreenUiKt.CommandKeyRow(this.model, this.settings, composer, rowChanged);
                break;
        }
        return Unit.INSTANCE;
    }
}
