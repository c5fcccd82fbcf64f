/*
 * Runnable that carries out one of three deferred actions on a TerminalPaneController, chosen by
 * kind: 0 tracks the terminal view's top row, 1 reopens the connection, and any other value resets
 * the app-state modes.
 */
package app.ui2;

import com.termux.terminal.TerminalEmulator;
import com.termux.view.TerminalView;

public final class DelayedTerminalTask implements Runnable {
    public final int kind;
    public final TerminalPaneController owner;

    public DelayedTerminalTask(TerminalPaneController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TerminalPaneController ctrl = owner;
                TerminalView v = ctrl.terminalView;
                // Does nothing until both the view and a history session exist. The top row is
                // compared with lastRows: a change stores it and schedules a refresh, while an
                // unchanged non-negative row cancels what is pending.
                if (v != null && ctrl.historySession != null) {
                    int r = v.getTopRow();
                    ctrl.updateScrollState();
                    if (r != ctrl.lastRows) {
                        ctrl.lastRows = r;
                        ctrl.scheduleRefresh();
                    } else if (r >= 0) {
                        ctrl.cancelPending();
                    }
                }
                break;
            }
            case 1: {
                TerminalPaneController ctrl = owner;
                // A paused controller, or one that already has an output listener, skips the
                // reconnect entirely; otherwise the emulator is reset unless TUI mode is on, and
                // only then is openConnection called.
                if (ctrl.paused) return;
                if (ctrl.outputListener != null) return;
                if (!ctrl.isTuiMode()) {
                    TerminalEmulator emu = ctrl.sessionView.getEmulator();
                    if (emu != null) {
                        emu.reset();
                    }
                }
                ctrl.openConnection();
                break;
            }
            default: {
                owner.appState.resetModes();
                break;
            }
        }
    }
}
