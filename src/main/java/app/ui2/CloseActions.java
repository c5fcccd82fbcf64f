package app.ui2;

import app.upload.PaneController;
import java.util.Map;

/**
 * Pane and tab actions bound to one controller and one target id, selected by variant.
 */
public final class CloseActions implements q7.a_2 {
    public final int variant;
    public final PaneController controller;
    public final String target;

    public CloseActions(PaneController controller, String target, int variant) {
        this.variant = variant;
        this.controller = controller;
        this.target = target;
    }

    @Override
    public final Object a() {
        // Variant 0 selects the pane and 1 toggles it. Variant 2 closes a tab, and any other value
        // closes a pane.
        switch (this.variant) {
            case 0:
                this.controller.selectPane(this.target);
                break;
            case 1:
                this.controller.togglePane(this.target);
                break;
            case 2:
                String tabId = this.target;
                // The tab close always carries confirmed = true alongside the id.
                Map tabCloseV = e7.a0_2.U(new d7.h_2[]{new d7.h_2("id", tabId), new d7.h_2("confirmed", Boolean.TRUE)});
                PaneController.dispatchCommand(this.controller, "tab.close", tabCloseV, null, 12);
                break;
            default:
                String id = this.target;
                // Pane close sends its id under "pane", not under "id" as tab close does.
                Map paneCloseV = e7.a0_2.T(new d7.h_2("pane", id));
                PaneController.dispatchCommand(this.controller, "pane.close", paneCloseV, null, 12);
                break;
        }
        return d7.y_2.a;
    }
}
