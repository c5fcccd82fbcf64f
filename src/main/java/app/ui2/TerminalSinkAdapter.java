/*
 * Connects a TerminalSession sink to a TerminalPaneController. Input bytes go to forwardOutput,
 * and resize events decide when the connection opens. The first accepted resize records the size
 * and calls openConnection, while later ones record the new size and resize the outputListener if
 * there is one. Whenever an outputListener exists after a resize, delayMillis is set to 1000.
 */
package app.ui2;

import app.core.TerminalOutput;

import com.termux.terminal.TerminalSession;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalSinkAdapter implements TerminalSession.Sink {
    public final TerminalPaneController owner;

    public TerminalSinkAdapter(TerminalPaneController terminalPaneController) {
        this.owner = terminalPaneController;
    }

    @Override
    public final void onInput(byte[] bArr, int i, int i2) {
        Intrinsics.checkNotNullParameter(bArr, "data");
        TerminalPaneController.forwardOutput(this.owner, bArr, i, i2);
    }

    @Override
    public final void onResize(int i, int i2) {
        // Sizes of 1 or less in either dimension are dropped before anything is recorded; for
        // example, 80 by 1 leaves terminalSize null and opens nothing.
        if (i <= 1 || i2 <= 1) {
            return;
        }
        TerminalPaneController terminalPaneController = this.owner;
        // A null terminalSize before this resize marks it as the first accepted one, and that
        // first resize triggers openConnection.
        boolean z = terminalPaneController.terminalSize == null;
        terminalPaneController.terminalSize = new Pair(Integer.valueOf(i), Integer.valueOf(i2));
        if (z) {
            terminalPaneController.openConnection();
        } else {
            TerminalOutput terminalOutput = terminalPaneController.outputListener;
            if (terminalOutput != null) {
                terminalOutput.resize(i, i2);
            }
        }
        if (terminalPaneController.outputListener != null) {
            terminalPaneController.delayMillis = 1000L;
        }
    }
}
