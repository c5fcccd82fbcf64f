package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 of {@link ComposableDispatcher} on its own (its kind 3 is the restart of foundation's
 * DefaultCursorHandle, which the desktop jar doesn't have): the restart of the board's
 * ScreenUiKt.ConnectionStatus.
 */
public final class ConnectionStatusRestart implements Function2 {
    public final int changedFlags;
    public final Object value;

    public ConnectionStatusRestart(int changedFlags, Object value) {
        this.changedFlags = changedFlags;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
                PaneController paneController = (PaneController) this.value;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlags).intValue();
                ScreenUiKt.ConnectionStatus(paneController, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
