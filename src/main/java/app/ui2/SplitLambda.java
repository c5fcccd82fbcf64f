package app.ui2;

import androidx.compose.runtime.MutableState;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The rail's split entries (lost class; DropdownMenuContent kind 0 creates it): closes the menu, then
 * splits the selected pane right (0) or down (1).
 */
public final class SplitLambda implements Function0 {
    public final PaneController state;
    public final MutableState expanded;
    public final int index;

    public SplitLambda(PaneController paneController, MutableState menuState, int i) {
        this.state = paneController;
        this.expanded = menuState;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        ScreenUiKt.setBooleanState(this.expanded, false);
        this.state.splitPane(this.index == 0 ? "right" : "down");
        return Unit.INSTANCE;
    }
}
