/*
 * Runs terminal key and menu actions on a PaneController, with each instance fixed to one action
 * by index. Most actions update the controller's state holders or send text, bytes or characters
 * through it, and they return Unit. Index 8 returns the active terminal view instead, or null.
 */
package app.ui2;

import app.upload.TerminalHandle;
import app.upload.PaneController;
import app.upload.PaneTarget;
import app.core.LayoutPane;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

/**
 * One Function0 class serves many key actions; index picks the action and stays fixed per instance.
 * Indices 0 and 2, 1 and 26, and 9 and 27 behave the same. Any index above 28 reaches the default
 * branch and sends "/".
 */
public final class TerminalKeyAction implements Function0 {
    public final int index;
    public final PaneController terminal;

    public TerminalKeyAction(PaneController terminalVar, int index) {
        this.index = index;
        this.terminal = terminalVar;
    }

    @Override
    public final Object invoke() {
        String str;
        Object view = null;
	      Unit unit = Unit.INSTANCE;
	      var terminalVar = this.terminal;
        switch (this.index) {
            case 0:
                // Both 0 and 2 set visibleState to true; they do not toggle it.
                terminalVar.visibleState.setValue(true);
		            return unit;
            case 1:
                terminalVar.togglePane(null);
		            return unit;
            case 2:
                terminalVar.visibleState.setValue(true);
		            return unit;
            // Nothing happens without a current pane id; otherwise statusState gets a PaneTarget
            // for it with true, while index 5 sets false.
            case 3:
		            String paneId = terminalVar.getPaneId();
                if (paneId != null) {
                    terminalVar.statusState.setValue(new PaneTarget(paneId, true));
                }
		            return unit;
            case 4:
                // Clears loadingState, which also makes index 8 return a view again when one is
                // active.
                terminalVar.loadingState.setValue((String) null);
		            return unit;
            case 5:
		            String paneId2 = terminalVar.getPaneId();
                if (paneId2 != null) {
                    terminalVar.statusState.setValue(new PaneTarget(paneId2, false));
                }
		            return unit;
            case 6:
                // Font size steps down by 1 here and up by 1 in index 7.
                terminalVar.changeFontSize(-1);
		            return unit;
            case 7:
                terminalVar.changeFontSize(1);
		            return unit;
            case 8:
                // A non-null loadingState makes index 8 return null, so callers must handle a null
                // view.
                if (((String) terminalVar.loadingState.getValue()) != null) {
                    view = null;
                } else {
                    TerminalHandle activeView = terminalVar.getActiveView();
                    // An active view that is not a TerminalPaneController also yields null.
                    TerminalPaneController terminalSession = activeView instanceof TerminalPaneController ? (TerminalPaneController) activeView : null;
                    if (terminalSession != null) {
                        view = terminalSession.terminalView;
                    }
                }
		            return view;
            case 9:
                terminalVar.newTab();
		            return unit;
            case 10:
                terminalVar.sendText("\u001b[Z");
		            return unit;
            case 11:
                // Sends the single byte 27, the same ESC byte that starts the sequence in index
                // 10.
                terminalVar.sendBytes(new byte[]{27});
		            return unit;
            case 12:
		            // While Shift is latched, Tab goes out as the back-tab sequence; otherwise
		            // it is a plain tab character.
		            if (terminalVar.isShiftLatched()) {
                    str = "\u001b[Z";
                } else {
                    str = "\t";
                }
                terminalVar.sendText(str);
		            return unit;
            case 13:
		            // initTimeout receives the inverse of the current isCtrlLatched() value.
		            boolean z1 = !terminalVar.isCtrlLatched();

                // Flips the Ctrl latch: true becomes false and false becomes true.
                terminalVar.ctrlLatch.setValue(Boolean.valueOf(z1));
		            return unit;
            case 14:
                // Indices 14 and 15 each send one raw byte through sendBytes.
                terminalVar.sendBytes(new byte[]{3});
		            return unit;
            case 15:
                terminalVar.sendBytes(new byte[]{13});
		            return unit;
            case 16:
                terminalVar.showKeyboard();
		            return unit;
            case 17:
                // Indices 17 to 19 pass a single letter to sendChar.
                terminalVar.sendChar('D');
		            return unit;
            case 18:
                terminalVar.sendChar('B');
		            return unit;
            case 19:
                terminalVar.sendChar('C');
		            return unit;
            case 20:
		            // Does nothing when no previous pane id is recorded.
		            String str2 = terminalVar.previousPaneId;
                if (str2 != null) {
                    List<LayoutPane> panes = terminalVar.getPanes();
                    str = null;
                    // Only switch back if the previous pane still exists.
                    if (!panes.isEmpty()) {
                        Iterator<LayoutPane> it = panes.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            } else if (Intrinsics.areEqual((Object) it.next().paneId, (Object) str2)) {
                                str = str2;
                                break;
                            }
                        }
                    }
                    // str stays null when the pane list is empty or no pane id matches, so
                    // selectPane is never called with a pane that is gone.
                    if (str != null) {
                        terminalVar.selectPane(str);
                    }
                }
                return unit;
            case 21:
                // Index 21 moves one pane forward, and indices 22 and 23 move one tab back or
                // forward.
                terminalVar.cyclePane(1);
		            return unit;
            case 22:
                terminalVar.cycleTab(-1);
		            return unit;
            case 23:
                terminalVar.cycleTab(1);
		            return unit;
            case 24:
                // splitPane takes the direction as the string "right" or "down".
                terminalVar.splitPane("right");
		            return unit;
            case 25:
                terminalVar.splitPane("down");
		            return unit;
            case 26:
                terminalVar.togglePane(null);
		            return unit;
            case 27:
                terminalVar.newTab();
		            return unit;
            case 28:
                terminalVar.sendText("~");
		            return unit;
            default:
                terminalVar.sendText("/");
		            return unit;
	      }
    }
}
