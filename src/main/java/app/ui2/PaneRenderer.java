/*
 * Composable lambda that draws ScreenUiKt.Screen for a HostManager and an AppMode, passing changed
 * flags built with updateChangedFlags(1). The index taken from the last constructor argument
 * selects a switch branch. All three branches make the same Screen call, so the drawn result does
 * not depend on the index.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.core.AppMode;
import app.upload.HostManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaneRenderer implements Function2 {
    public final int index;
    public final AppMode pane;
    public final HostManager state;

    /**
     * The third constructor argument is not stored; only the fourth becomes index.
     */
    public PaneRenderer(HostManager hostManager, AppMode appMode, int i, int i2) {
        this.index = i2;
        this.state = hostManager;
        this.pane = appMode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                ScreenUiKt.Screen(state, pane, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                ScreenUiKt.Screen(state, pane, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                ScreenUiKt.Screen(state, pane, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
