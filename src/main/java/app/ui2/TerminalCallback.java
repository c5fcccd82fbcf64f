/*
 * Callbacks for a terminal pane controller, with kind choosing the role. Kind 0 is a
 * DisposableEffect body that returns the pane's disposal handle, and kind 1 is a byte sink that
 * feeds output to the terminal session. Kind 2 is a disconnect handler that either shows a
 * taken-over notice or schedules a reconnect with a growing delay. Any other kind is a Boolean
 * setter that updates the user-scrolled flag and refreshes the scroll state. Every branch except
 * the effect returns Unit.
 */
package app.ui2;

import app.upload.TerminalHandle;
import kotlin.jvm.internal.Intrinsics;
import com.termux.terminal.TerminalSession;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.text.StringsKt;

public final class TerminalCallback implements Function1 {
    public final int kind;
    public final TerminalPaneController terminal;

    public TerminalCallback(TerminalPaneController terminalPaneController, int kind) {
        this.kind = kind;
        this.terminal = terminalPaneController;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) arg, "$this$DisposableEffect");
                // Returning a TerminalPaneDisposal lets Compose call its dispose when the effect
                // leaves composition or restarts.
                return new TerminalPaneDisposal(this.terminal);
            case 1:
                byte[] bytes = (byte[]) arg;
                Intrinsics.checkNotNullParameter(bytes, "bytes");
                TerminalPaneController terminalPaneController = this.terminal;
                // While the pane is paused, incoming bytes are dropped here.
                if (!terminalPaneController.paused) {
                    terminalPaneController.sessionView.feed(bytes, bytes.length);
                }
                break;
            case 2:
                String reason = (String) arg;
                TerminalPaneController terminalPaneController2 = this.terminal;
                // The output listener is cleared and any scroll helper reset on every disconnect,
                // even while paused, before the code decides whether to reconnect.
                terminalPaneController2.outputListener = null;
                TerminalHandle.TuiScroll terminalScrollController = terminalPaneController2.hintListener;
                if (terminalScrollController != null) {
                    terminalScrollController.reset();
                }
                if (!terminalPaneController2.paused) {
                    // The match is case-sensitive, and a null reason takes the retry path.
                    if (reason != null && StringsKt.contains(reason, "taken over", false)) {
                        // Session was taken over elsewhere: show the notice instead of retrying
                        terminalPaneController2.connected = true;
                        terminalPaneController2.cancelPending();
                        TerminalSession terminalSession = terminalPaneController2.sessionView;
                        byte[] notice = TerminalPaneController.SHOWN_ELSEWHERE_NOTICE;
                        terminalSession.feed(notice, notice.length);
                    } else {
                        // Retry with a doubling delay, capped at 10 seconds
                        long delay = terminalPaneController2.delayMillis;
                        terminalPaneController2.delayMillis = Math.min(10000L, 2 * delay);
                        // Worked example: a stored delay of 1000 ms schedules the retry after 1000
                        // ms and stores 2000. Later failures wait 2000, then 4000, then 8000, then
                        // 10000 each time.
                        terminalPaneController2.handler.postDelayed(new DelayedTerminalTask(terminalPaneController2, 1), delay);
                    }
                }
                break;
            default:
                boolean hasSelection = ((Boolean) arg).booleanValue();
                TerminalPaneController terminalPaneController3 = this.terminal;
                // The Boolean goes straight into userScrolled, and updateScrollState runs after it
                // so it sees the new value.
                terminalPaneController3.userScrolled = hasSelection;
                terminalPaneController3.updateScrollState();
                break;
        }
        return Unit.INSTANCE;
    }
}
