package app.ui2;

import androidx.compose.runtime.MutableState;
import app.core.CoreSpace;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The spaces dropdown's pick (MultiAction case 3, which stays out, on its own): closes the menu and selects the space. */
public final class SpaceSelectAction implements Function0 {
    public final PaneController state;
    public final CoreSpace entry;
    public final MutableState showDialog;

    public SpaceSelectAction(PaneController paneController, CoreSpace space, MutableState menuState) {
        this.state = paneController;
        this.entry = space;
        this.showDialog = menuState;
    }

    @Override
    public final Object invoke() {
        this.showDialog.setValue(Boolean.FALSE);
        this.state.selectSpace(this.entry.id);
        return Unit.INSTANCE;
    }
}
