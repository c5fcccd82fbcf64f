/*
 * Click actions on a pane controller, chosen by action. Kinds 0 and 1 set the state to false and
 * then split the pane right or down. Kind 2 copies the current pane id into the state when there
 * is one, and any other kind flips a Boolean state and saves it to settings. The state therefore
 * holds a Boolean in three of the four kinds and a String in kind 2.
 */
package app.ui2;

import app.settings.AppSettings;
import app.upload.PaneController;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class ToggleAction implements Function0 {
    public final int action;
    public final PaneController model;
    public final MutableState state;

    public ToggleAction(PaneController paneController, MutableState stateHolder, int action) {
        this.action = action;
        this.model = paneController;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke() {
        PaneController pane;
        String paneId;
        switch (this.action) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                this.model.splitPane("right");
                break;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.model.splitPane("down");
                break;
            case 2:
                pane = this.model;
                paneId = pane.getPaneId();
                // With no current pane id, the state is left unchanged.
                if (paneId != null) {
                    this.state.setValue(paneId);
                    break;
                }
                break;
            default:
                // The state must already hold a non-null Boolean, or the cast or the unboxing
                // throws. For example, false becomes true, and true is then saved.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                boolean enabled = ((Boolean) this.state.getValue()).booleanValue();
                // Persist the toggled flag in the app settings
                this.model.host.settings.coreKeysExpanded.setValue(AppSettings.settingProperties[8], enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
