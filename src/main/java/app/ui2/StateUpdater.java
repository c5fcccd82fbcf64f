/*
 * Applies a small state change when invoked. Kinds 0 and 1 behave the same: each clears a Boolean
 * state and stores a value into another state. Any other kind selects a tab on a pane controller
 * and then runs a follow-up callback.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.core.AttentionTab;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdater implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public StateUpdater(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MutableState) second).setValue(Boolean.FALSE);
                ((MutableState) third).setValue(first);
                // The Boolean in second is cleared before first is stored into third, so a first
                // of "x" leaves second false and third "x".
                return Unit.INSTANCE;
            case 1:
                ((MutableState) second).setValue(Boolean.FALSE);
                ((MutableState) third).setValue(first);
                return Unit.INSTANCE;
            default:
                {
                    PaneController controller = (PaneController) first;
                    AttentionTab tab = (AttentionTab) second;
                    // The tab is chosen by both its tab id and its space id, and third is invoked
                    // only after selectTab returns.
                    controller.selectTab(tab.tabId, tab.spaceId);
                    ((Function0) third).invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
