package app.ui2;

import com.termux.terminal.TerminalEmulator;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Where a {@link PaneTerminal}'s scroller sends the lines it doesn't scroll itself (up, steps,
 * column, row). A step is three lines, as one turn of a mouse wheel: a pane of the host is scrolled
 * by the host, steps times; in any other session the program that tracks the mouse gets one wheel
 * turn per step at the touched cell.
 */
public final class PaneScrollRequest implements Function4 {
    public final PaneTerminal terminal;

    public PaneScrollRequest(PaneTerminal terminal) {
        this.terminal = terminal;
    }

    @Override
    public Object invoke(Object up, Object steps, Object column, Object row) {
        boolean towardsHistory = (Boolean) up;
        int count = ((Number) steps).intValue();
        if (terminal.getPaneName() != null) {
            terminal.transport.scroll(3, count, towardsHistory);
            return Unit.INSTANCE;
        }
        TerminalEmulator emulator = terminal.terminalSession.getEmulator();
        if (emulator != null) {
            int button = towardsHistory ? TerminalEmulator.MOUSE_WHEELUP_BUTTON : TerminalEmulator.MOUSE_WHEELDOWN_BUTTON;
            for (int i = 0; i < count; i++) {
                emulator.sendMouseEvent(button, ((Number) column).intValue() + 1, ((Number) row).intValue() + 1, true);
            }
        }
        return Unit.INSTANCE;
    }
}
