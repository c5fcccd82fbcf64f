/*
 * Connects a Termux terminal view to its PaneTerminal host. Ctrl and Alt come from the host's
 * latches, Fn and Shift always read false, and input is forced to be character based. Key-ups
 * clear the latches, pinch gestures step the font size, taps focus the view and open the keyboard,
 * and drags and flicks go to PaneTerminal.handleMouseEvent. Every logging callback is empty.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.termux.terminal.TerminalSession;
import com.termux.view.TerminalViewClient;

import app.events.EventSink;
import app.settings.AppSettings;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalClientAdapter implements TerminalViewClient {
    public final PaneTerminal host;

    public TerminalClientAdapter(PaneTerminal host) {
        this.host = host;
    }

    @Override
    public final boolean readControlKey() {
        return this.host.isCtrlLatched();
    }

    @Override
    public final boolean readAltKey() {
        return this.host.isAltLatched();
    }

    @Override
    public final boolean readFnKey() {
        return false;
    }

    @Override
    public final boolean readShiftKey() {
        return false;
    }

    @Override
    public final boolean shouldEnforceCharBasedInput() {
        return true;
    }

    @Override
    public final boolean shouldUseCtrlSpaceWorkaround() {
        return false;
    }

    @Override
    public final boolean onCodePoint(final int code_point, boolean ctrlDown, final TerminalSession terminalSession) {
        PaneTerminal host = this.host;
        if (host.isCtrlLatched() || host.isAltLatched()) {
            // When a latch is set, TerminalActions with code 2 is posted through EventSink;
            // returning false leaves the code point to the view's normal handling.
            EventSink.post(new TerminalActions(host, 2)::invoke);
        }
        return false;
    }

    @Override
    public final boolean isTerminalViewSelected() {
        return true;
    }

    @Override
    public final void copyModeChanged(boolean copyMode) {
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent e, TerminalSession session) {
        return false;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent e) {
        PaneTerminal host = this.host;
        // All three latches, Shift included, are cleared, but only when Ctrl or Alt was latched; a
        // lone Shift latch survives the key-up.
        if (host.isCtrlLatched() || host.isAltLatched()) {
            host.ctrlLatch.setValue(false);
            host.altLatch.setValue(false);
            host.shiftLatch.setValue(false);
        }
        return false;
    }

    @Override
    public final boolean onLongPress(MotionEvent event) {
        return false;
    }

    @Override
    public final boolean shouldBackButtonBeMappedToEscape() {
        return false;
    }

    @Override
    public final float onScale(float scale) {
        PaneTerminal host = this.host;
        // A scale from 0.9 to 1.1 changes nothing and comes back unchanged. Beyond that range the
        // font size moves one step: 1.15 adds 1, 0.85 subtracts 1, and 1.0 is returned after
        // updateTextSize.
        if (scale < 0.9f || scale > 1.1f) {
            AppSettings settings = host.settings;
            settings.setUiFontSize(settings.uiFontSize.getIntValue() + (scale > 1.0f ? 1 : -1));
            host.updateTextSize();
            return 1.0f;
        }
        return scale;
    }

    @Override
    public final void onSingleTapUp(MotionEvent e) {
        PaneTerminal host = this.host;
        View view = host.terminalView;
        // Without a terminal view nothing happens; if no InputMethodManager is found, focus is
        // still requested.
        if (view != null) {
            view.requestFocus();
            InputMethodManager imm = host.context.getSystemService(InputMethodManager.class);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }
    }

    @Override
    public final boolean onDrag(MotionEvent e, float dx, boolean invertScroll) {
        Intrinsics.checkNotNullParameter(e, "event");
        // Drags pass dx and a null velocity; flicks below pass a velocity, a null dx and no
        // inversion, so handleMouseEvent can tell them apart.
        return PaneTerminal.handleMouseEvent(this.host, e, Float.valueOf(dx), invertScroll, null);
    }

    @Override
    public final boolean onFlick(MotionEvent e, float velocity) {
        Intrinsics.checkNotNullParameter(e, "event");
        return PaneTerminal.handleMouseEvent(this.host, e, null, false, Float.valueOf(velocity));
    }

    @Override
    public final void onEmulatorSet() {
    }

    @Override
    public final void logError(String tag, String message) {
    }

    @Override
    public final void logWarn(String tag, String message) {
    }

    @Override
    public final void logInfo(String tag, String message) {
    }

    @Override
    public final void logDebug(String tag, String message) {
    }

    @Override
    public final void logVerbose(String tag, String message) {
    }

    @Override
    public final void logStackTraceWithMessage(String tag, String message, Exception e) {
    }

    @Override
    public final void logStackTrace(String tag, Exception e) {
    }
}
