/*
 * Bundles five pane menu actions into one no-argument callback, and the index given at
 * construction picks which branch invoke runs. Every branch first closes the menu by setting
 * expanded to false. It then acts on the PaneController for paneId: it toggles the pane, or
 * selects it and splits it right or down, or selects it and publishes a PaneTarget with false to
 * statusState, or writes paneId into loadingState.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;

import app.upload.PaneController;
import app.upload.PaneTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallbacks implements Function0 {
    public final int index;
    public final PaneController state;
    public final String paneId;
    public final MutableState expanded;

    public ActionCallbacks(PaneController paneController, String str, MutableState menuState, int i) {
        this.index = i;
        this.state = paneController;
        this.paneId = str;
        this.expanded = menuState;
    }

    @Override
    public final Object invoke() {
        // Any index other than 0 to 3 falls to the default branch, so 4 and 9 both write paneId
        // into loadingState.
        switch (index) {
            case 0:
                ScreenUiKt.setBooleanState(this.expanded, false);
                this.state.togglePane(this.paneId);
                return Unit.INSTANCE;
            case 1:
                ScreenUiKt.setBooleanState(this.expanded, false);
                PaneController paneController = this.state;
                // splitPane gets only a direction, so the pane is selected first to make it the
                // one that is split.
                paneController.selectPane(this.paneId);
                paneController.splitPane("right");
                return Unit.INSTANCE;
            case 2:
                ScreenUiKt.setBooleanState(this.expanded, false);
                PaneController paneController2 = this.state;
                paneController2.selectPane(this.paneId);
                paneController2.splitPane("down");
                return Unit.INSTANCE;
            case 3:
                this.expanded.setValue(Boolean.FALSE);
                PaneController paneController3 = this.state;
                String str = this.paneId;
                paneController3.selectPane(str);
                paneController3.statusState.setValue(new PaneTarget(str, false));
                return Unit.INSTANCE;
            default:
                this.expanded.setValue(Boolean.FALSE);
                this.state.loadingState.setValue(this.paneId);
                return Unit.INSTANCE;
        }
    }
}
