/*
 * Wraps several callbacks on a TerminalPaneController in one Function0 chosen by kind. Kind 0
 * turns off tuiState, and kind 1 cancels pending history work or scrolls. Kind 2 returns the
 * session view's emulator, and any other kind reports whether an output listener is attached.
 * Results are Unit, an emulator object or a Boolean, so callers must cast per kind.
 */
package app.ui2;

import app.upload.TerminalHandle;
import com.termux.view.TerminalView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TerminalActions2 implements Function0 {
    public final int kind;
    public final TerminalPaneController owner;

    public TerminalActions2(TerminalPaneController terminalSession2, int i) {
        this.kind = i;
        this.owner = terminalSession2;
    }

    @Override
    public final Object invoke() {
        TerminalPaneController terminalSession2 = this.owner;
        switch (this.kind) {
            case 0:
                terminalSession2.tuiState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // Pending history work wins: if historySession or historyJob is set, it is
                // cancelled and nothing scrolls. Otherwise TUI mode flushes the hint listener and
                // plain mode scrolls the view locally, each skipped when its target is null.
                if (terminalSession2.historySession != null || terminalSession2.historyJob != null) {
                    terminalSession2.cancelPending();
                } else if (terminalSession2.isTuiMode()) {
                    TerminalHandle.TuiScroll terminalScrollController2 = terminalSession2.hintListener;
                    if (terminalScrollController2 != null) {
                        terminalScrollController2.flushPending();
                    }
                } else {
                    TerminalView terminalView = terminalSession2.terminalView;
                    if (terminalView != null) {
                        terminalView.scrollLocal(1073741823);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                return terminalSession2.sessionView.getEmulator();
            default:
                return terminalSession2.outputListener != null;
        }
    }
}
