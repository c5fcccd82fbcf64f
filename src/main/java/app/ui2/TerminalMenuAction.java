/*
 * Handles the terminal menu actions on a PaneController, with each instance fixed to one action by
 * index. Cases 0 to 16 change state holders, toggle the Shift, Alt or Ctrl latches, scroll, send
 * input or reconnect. Every other index falls through the switch and opens the keyboard; each path
 * returns Unit.
 */
package app.ui2;

import app.upload.ActivityPoller;
import app.upload.ConnectionState;
import app.upload.PaneController;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class TerminalMenuAction implements Function0 {
    public final int index;
    public final PaneController terminal;

    public TerminalMenuAction(PaneController terminalVar, int index) {
        this.index = index;
        this.terminal = terminalVar;
    }

    @Override
    public final Object invoke() {
	      Unit unit = Unit.INSTANCE;
	      var terminalVar = this.terminal;
        switch (this.index) {
            case 0:
                // Clears statusState, the value that TerminalKeyAction indices 3 and 5 set.
                terminalVar.statusState.setValue((app.upload.PaneTarget) null);
		            return unit;
            case 1:
                terminalVar.sendText("|");
		            return unit;
            case 2:
		            boolean z1 = !terminalVar.isShiftLatched();

                // Flips the Shift latch, which decides whether Tab is sent as ESC [ Z in index 10.
                terminalVar.shiftLatch.setValue(Boolean.valueOf(z1));
		            return unit;
            case 3:
		            boolean z3 = !terminalVar.isAltLatched();

                terminalVar.altLatch.setValue(Boolean.valueOf(z3));
		            return unit;
            case 4:
                // scroll(true) and scroll(false) are the two scroll directions for indices 4 and
                // 5.
                terminalVar.scroll(true);
		            return unit;
            case 5:
                terminalVar.scroll(false);
		            return unit;
            case 6:
                // Sends the single byte 127.
                terminalVar.sendBytes(new byte[]{Byte.MAX_VALUE});
		            return unit;
            case 7:
                terminalVar.sendChar('A');
		            return unit;
            case 8:
		            ConnectionState connectionState = ConnectionState.CONNECTING;
                terminalVar.connectionState.setValue(connectionState);
                // Shows CONNECTING, resets failCount so failures are counted again from zero, and
                // resumes the host link only if one exists. It then starts ActivityPoller on the
                // controller's own scope.
                terminalVar.failCount = 0;
		            var link = terminalVar.host.link;
                if (link != null) {
                    link.resume();
                }
                BuildersKt.launch(terminalVar.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivityPoller(terminalVar, null, 1));
		            return unit;
            case 9:
                terminalVar.sendBytes(new byte[]{27});
		            return unit;
            case 10:
		            // Tab becomes ESC [ Z while Shift is latched, as in TerminalKeyAction.
		            String str = terminalVar.isShiftLatched() ? "\u001b[Z" : "\t";

                terminalVar.sendText(str);
		            return unit;
            case 11:
		            boolean z = !terminalVar.isCtrlLatched();

                // Flips the Ctrl latch, the same state that TerminalKeyAction index 13 toggles.
                terminalVar.ctrlLatch.setValue(Boolean.valueOf(z));
		            return unit;
            case 12:
                // Hides the terminal by setting visibleState to false, the reverse of
                // TerminalKeyAction indices 0 and 2.
                terminalVar.visibleState.setValue(Boolean.FALSE);
		            return unit;
            case 13:
                terminalVar.sendBytes(new byte[]{3});
		            return unit;
            case 14:
                terminalVar.sendChar('A');
		            return unit;
            case 15:
                terminalVar.sendChar('B');
		            return unit;
            case 16:
                terminalVar.sendBytes(new byte[]{13});
		            return unit;
        }


        // Reached only by indices outside 0 to 16, including negative ones.
        terminalVar.showKeyboard();
	      return unit;
    }
}
