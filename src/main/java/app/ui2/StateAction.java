/*
 * Zero-argument action whose kind picks one of three effects on the host manager, either its
 * session id or its UI font size, each returning Unit.
 */
package app.ui2;

import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAction implements Function0 {
    public final int kind;
    public final HostManager hostManager;
    public final PaneTerminal terminal;

    public StateAction(HostManager hostManager, PaneTerminal terminal, int kind) {
        this.kind = kind;
        this.hostManager = hostManager;
        this.terminal = terminal;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 sets the session id to "default" when the terminal has a pane name and to
                // null when it has none.
                String session = this.terminal.getPaneName() != null ? "default" : null;
                this.hostManager.setSessionId(session);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 raises the stored font size by one, so 14 becomes 15, then has the
                // terminal update its text size.
                this.hostManager.settings.setUiFontSize(this.hostManager.settings.uiFontSize.getIntValue() + 1);
                this.terminal.updateTextSize();
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 and 1 lowers the size by one instead, so 14 becomes 13.
                this.hostManager.settings.setUiFontSize(this.hostManager.settings.uiFontSize.getIntValue() - 1);
                this.terminal.updateTextSize();
                return Unit.INSTANCE;
        }
    }
}
