/*
 * Zero-argument actions that each pass the bound target id to the PaneController. Variant 0
 * selects the pane, 1 toggles it, 2 dispatches a confirmed tab.close command, and any other value
 * dispatches pane.close. The caller fixes the variant, so one instance always performs the same
 * action.
 */
package app.ui2;

import app.upload.PaneController;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Pane and tab actions bound to one controller and one target id, selected by variant.
 */
public final class CloseActions implements Function0 {
    public final int variant;
    public final PaneController controller;
    public final String target;

    public CloseActions(PaneController controller, String target, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.controller.selectPane(this.target);
                break;
            case 1:
                this.controller.togglePane(this.target);
                break;
            case 2:
                String tabId = this.target;
                // The tab command carries the id plus confirmed=true, so a target "t1" sends
                // {id=t1, confirmed=true}.
                Map tabCloseV = MapsKt.mapOf(new Pair[]{new Pair("id", tabId), new Pair("confirmed", Boolean.TRUE)});
                this.controller.dispatchCommand("tab.close", tabCloseV, null);
                break;
            default:
                String id = this.target;
                // The pane command names its key pane instead of id and sends no confirmed entry.
                Map paneCloseV = MapsKt.mapOf(new Pair("pane", id));
                this.controller.dispatchCommand("pane.close", paneCloseV, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
