package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.HostManager;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kinds 1 and 2 of {@link ListRenderer} on their own (its kind 0 restarts the lost
 * renderCoreRail): the restarts of the board's top bar and spaces header.
 */
public final class BoardBarRestart implements Function2 {
    public final int index;
    public final PaneController state;
    public final HostManager target;

    /**
     * The first int is ignored. The second picks the view: 1 the top bar, and any other value the
     * spaces header.
     */
    public BoardBarRestart(HostManager hostManager, PaneController paneController, int i, int i2) {
        this.index = i2;
        this.target = hostManager;
        this.state = paneController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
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
