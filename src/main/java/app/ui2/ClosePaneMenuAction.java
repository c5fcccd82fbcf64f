package app.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Case 4 of app.sync.MultiAction on its own (that class also holds cases of Compose and the
 * drawer): the pane menu's close item collapses the menu, then hands the pane id to onClose.
 */
public final class ClosePaneMenuAction implements Function0 {
    public final Function1 onClose;
    public final String paneId;
    public final MutableState expanded;

    public ClosePaneMenuAction(Function1 onClose, String paneId, MutableState expanded) {
        this.onClose = onClose;
        this.paneId = paneId;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        ScreenUiKt.setBooleanState(this.expanded, false);
        this.onClose.invoke(this.paneId);
        return Unit.INSTANCE;
    }
}
