/*
 * Terminal sink that hands each written slice, unchanged, to TerminalPaneController.forwardOutput
 * for its controller and ignores resize events, so size changes are never reported from here.
 */
package app.ui2;

import com.termux.terminal.TerminalSession;

import kotlin.jvm.internal.Intrinsics;

public final class SessionSinkAdapter implements TerminalSession.Sink {
    public final TerminalPaneController controller;

    public SessionSinkAdapter(TerminalPaneController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInput(byte[] data, int offset, int length) {
        Intrinsics.checkNotNullParameter(data, "data");
        TerminalPaneController.forwardOutput(this.controller, data, offset, length);
    }

    @Override
    public final void onResize(int cols, int rows) {
    }
}
