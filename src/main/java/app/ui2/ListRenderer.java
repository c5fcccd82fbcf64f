/*
 * Composable lambda that draws one of three header parts from the same HostManager and
 * PaneController. Index 0 renders the core rail, index 1 the top bar, and any other value the
 * spaces header. Each call passes changed flags built with updateChangedFlags(1).
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.HostManager;
import app.upload.PaneController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListRenderer implements Function2 {
    public final int index;
    public final PaneController state;
    public final HostManager target;

    public ListRenderer(HostManager hostManager, PaneController paneController, int i, int i2) {
        // Only the fourth argument is stored as index; the third is not kept.
        this.index = i2;
        this.target = hostManager;
        this.state = paneController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Every value above 1, not only 2, reaches the spaces header.
        switch (index) {
            case 0:
                AgentDialogsKt.renderCoreRail(this.target, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                ScreenUiKt.TopBar(this.target, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                ScreenUiKt.SpacesHeader(this.target, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
