/*
 * Serves as both the session client and the view client of a Termux TerminalView, turning its
 * callbacks into calls on one TerminalPaneController and that controller's PaneController app
 * state. Touch gestures choose between text selection, history loading and scrolling through the
 * controller's hint listener. Taps select and refocus the pane and may reopen its connection. Ctrl
 * and alt latches live in the app state and are read back as modifier keys. Clipboard copy and
 * paste go through the controller's context, and every logging callback drops its message.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.termux.terminal.TerminalEmulator;
import com.termux.terminal.TerminalSession;
import com.termux.terminal.TerminalSessionClient;
import com.termux.view.TerminalView;
import com.termux.view.TerminalViewClient;

import app.core.CoreTerminal;
import app.upload.PaneController;
import app.upload.TerminalHandle;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalClient implements TerminalSessionClient, TerminalViewClient {
    public final int variant;
    public final TerminalPaneController controller;

    public TerminalClient(TerminalPaneController terminalPaneController, int i) {
        this.variant = i;
        this.controller = terminalPaneController;
    }

    private final void discardDebug(String tag, String log) {
    }

    private final void discardError(String tag, String log) {
    }

    private final void discardInfo(String tag, String log) {
    }

    private final void discardNotice(String tag, String string) {
    }

    private final void discardTraceDebug(String tag, String log) {
    }

    private final void discardTraceError(String tag, Exception exception) {
    }

    private final void discardTraceFatal(String tag, String log) {
    }

    private final void discardTraceInfo(String tag, String string, Exception e) {
    }

    private final void discardTraceMessage(String tag, String string, Exception e) {
    }

    private final void discardTraceNotice(String tag, String string) {
    }

    private final void discardTraceVerbose(String tag, String log) {
    }

    private final void discardTraceWarn(String tag, Exception exception) {
    }

    private final void discardVerbose(String tag, String log) {
    }

    private final void discardWarn(String tag, String log) {
    }

    @Override
    public void copyModeChanged(boolean copyMode) {
    }

    /**
     * Always reports cursor style 0.
     */
    @Override
    public Integer getTerminalCursorStyle() {
        return 0;
    }

    /**
     * Selected means the app state's pane id equals this pane's name; Intrinsics.areEqual is
     * null-safe, so two nulls also count as equal.
     */
    @Override
    public boolean isTerminalViewSelected() {
        TerminalPaneController terminalPaneController = this.controller;
        return Intrinsics.areEqual(terminalPaneController.appState.getPaneId(), terminalPaneController.paneName);
    }

    /**
     * Every log callback ignores its arguments, so terminal log output is dropped.
     */
    @Override
    public final void logDebug(String tag, String str) {
        int variant = this.variant;
    }

    @Override
    public final void logError(String tag, String str) {
        int variant = this.variant;
    }

    @Override
    public final void logInfo(String tag, String str) {
        int variant = this.variant;
    }

    @Override
    public final void logStackTrace(String tag, Exception exc) {
        int variant = this.variant;
    }

    @Override
    public final void logStackTraceWithMessage(String tag, String str, Exception exc) {
        int variant = this.variant;
    }

    @Override
    public final void logVerbose(String tag, String str) {
        int variant = this.variant;
    }

    @Override
    public final void logWarn(String tag, String str) {
        int variant = this.variant;
    }

    @Override
    public void onBell(TerminalSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public boolean onCodePoint(int i, boolean z, TerminalSession session) {
        TerminalPaneController terminalPaneController = this.controller;
        PaneController paneController = terminalPaneController.appState;
        // With ctrl or alt latched, a DelayedTerminalTask is posted to the handler, so it runs
        // after the current callback returns; false is returned either way.
        if (paneController.isCtrlLatched() || paneController.isAltLatched()) {
            terminalPaneController.handler.post(new DelayedTerminalTask(terminalPaneController, 2));
        }
        return false;
    }

    @Override
    public void onColorsChanged(TerminalSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        // Redraws only when a view is set.
        TerminalView terminalView = this.controller.terminalView;
        if (terminalView != null) {
            terminalView.invalidate();
        }
    }

    @Override
    public void onCopyTextToClipboard(TerminalSession session, String str) {
        Intrinsics.checkNotNullParameter(session, "session");
        // Null text is ignored, and so is a missing clipboard service; the clip is labelled
        // terminal.
        if (str != null) {
            TerminalPaneController terminalPaneController = this.controller;
            ClipboardManager clipboardManager = terminalPaneController.context.getSystemService(ClipboardManager.class);
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText("terminal", str));
            }
        }
    }

    @Override
    public boolean onDrag(MotionEvent event, float delta, boolean animate) {
        Intrinsics.checkNotNullParameter(event, "event");
        TerminalPaneController terminalPaneController = this.controller;
        PaneController paneController = terminalPaneController.appState;
        TerminalView terminalView = terminalPaneController.terminalView;
        // Checks run in order: an active text selection keeps the drag, an open history session
        // only schedules a refresh, and without a hint listener there is nothing to scroll. Each
        // of these returns false.
        if (terminalView != null && terminalView.isSelectingText()) {
            return false;
        }
        if (terminalPaneController.historySession != null) {
            terminalPaneController.scheduleRefresh();
            return false;
        }
        TerminalHandle.TuiScroll terminalScrollController = terminalPaneController.hintListener;
        if (terminalScrollController == null) {
            return false;
        }
        // animate also selects this pane before any scrolling or loading.
        if (animate) {
            paneController.selectPane(terminalPaneController.paneName);
        }
        // In TUI mode with remote history and no local scroll, the drag loads history instead
        boolean loadHistory = false;
        // History loading is chosen only in TUI mode when the terminal's history count is above
        // zero and the scroller has no scroll remaining; a null scroller or scroll state counts as
        // none left. For example, history 5 with remaining 0 loads history, while remaining 3
        // scrolls.
        if (terminalPaneController.isTuiMode()) {
            CoreTerminal coreTerminal = (CoreTerminal) paneController.getSessionState().terminals.get(terminalPaneController.terminal);
            if ((coreTerminal != null ? coreTerminal.history : 0) > 0) {
                TerminalHandle.TuiScroll currentScroller = terminalPaneController.hintListener;
                if (currentScroller == null || currentScroller.getScrollState() == null || currentScroller.getScrollState().getRemaining() <= 0) {
                    loadHistory = true;
                }
            }
        }
        // A running historyJob also sends the drag to the load path instead of to the scroller.
        if (!loadHistory && terminalPaneController.historyJob == null) {
            terminalScrollController.onTouchScroll(event, delta, animate);
            return true;
        }
        terminalPaneController.scheduleLoad(0.0f);
        // The requested offset adds each delta but never drops below zero, e.g. 10 plus -15 gives
        // 0 and 10 plus 4 gives 14.
        terminalPaneController.requestedOffset = Math.max(0.0f, terminalPaneController.requestedOffset + delta);
        return true;
    }

    @Override
    public void onEmulatorSet() {
    }

    @Override
    public boolean onFlick(MotionEvent event, float velocity) {
        Intrinsics.checkNotNullParameter(event, "event");
        TerminalPaneController terminalPaneController = this.controller;
        // As in onDrag, an open history session only schedules a refresh, and a running history
        // job swallows the flick by returning true without flinging.
        if (terminalPaneController.historySession != null) {
            terminalPaneController.scheduleRefresh();
            return false;
        } else if (terminalPaneController.historyJob != null) {
            return true;
        } else {
            TerminalHandle.TuiScroll terminalScrollController = terminalPaneController.hintListener;
            if (terminalScrollController == null) {
                return false;
            }
            terminalScrollController.fling(velocity);
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event, TerminalSession session) {
        // No key-down is ever claimed here.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        TerminalPaneController terminalPaneController = this.controller;
        // Releasing any key clears latched modes through resetModes; the result is false in both
        // branches.
        if (terminalPaneController.appState.isCtrlLatched() || terminalPaneController.appState.isAltLatched()) {
            terminalPaneController.appState.resetModes();
            return false;
        }
        return false;
    }

    @Override
    public boolean onLongPress(MotionEvent event) {
        return false;
    }

    @Override
    public void onPasteTextFromClipboard(TerminalSession session) {
        TerminalPaneController terminalPaneController = this.controller;
        // Each step may yield null and then ends the paste quietly. Only the first clip item is
        // used; it is coerced to text with the controller's context and handed to the session
        // view's emulator.
        ClipboardManager clipboardManager = terminalPaneController.context.getSystemService(ClipboardManager.class);
        if (clipboardManager != null) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip != null) {
                ClipData.Item item = primaryClip.getItemAt(0);
                if (item != null) {
                    CharSequence text = item.coerceToText(terminalPaneController.context);
                    if (text != null) {
                        String str = text.toString();
                        if (str != null) {
                            TerminalEmulator emulator = terminalPaneController.sessionView.getEmulator();
                            if (emulator != null) {
                                emulator.paste(str);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public float onScale(float scale) {
        // Scale values from 0.9 to 1.1 are passed back unchanged; outside that band the font size
        // moves one step and 1.0 is returned. For example, 1.15 steps up and returns 1.0, 0.85
        // steps down, and 1.05 returns 1.05 with no change.
        if (scale < 0.9f || scale > 1.1f) {
            this.controller.appState.changeFontSize(scale <= 1.0f ? -1 : 1);
            return 1.0f;
        }
        return scale;
    }

    @Override
    public void onSessionFinished(TerminalSession finishedSession) {
        Intrinsics.checkNotNullParameter(finishedSession, "finishedSession");
    }

    @Override
    public boolean onSideFlick(MotionEvent event, float offset) {
        Intrinsics.checkNotNullParameter(event, "event");
        TerminalPaneController terminalPaneController = this.controller;
        // Only the focused pane reacts; a negative offset cycles with direction 1, and a positive
        // or zero offset with -1.
        if (!Intrinsics.areEqual(terminalPaneController.appState.getFocusPaneId(), terminalPaneController.paneName)) {
            return false;
        }
        PaneController paneController = terminalPaneController.appState;
        int direction = offset < 0.0f ? 1 : -1;
        // If both the focus id and paneName are null, the equality check above passes, cyclePane
        // is skipped here, and the flick is still reported as handled.
        if (paneController.getFocusPaneId() != null) {
            paneController.cyclePane(direction);
        }
        return true;
    }

    @Override
    public void onSingleTapUp(MotionEvent event) {
        TerminalPaneController terminalPaneController = this.controller;
        terminalPaneController.appState.selectPane(terminalPaneController.paneName);
        terminalPaneController.cancelPending();
        // Reconnects only when connected is set and no output listener exists: the flag is
        // cleared, delayMillis is set to 1000, the emulator is reset unless in TUI mode, and then
        // openConnection is called.
        if (terminalPaneController.connected && terminalPaneController.outputListener == null) {
            terminalPaneController.connected = false;
            terminalPaneController.delayMillis = 1000L;
            if (!terminalPaneController.isTuiMode()) {
                TerminalEmulator emulator = terminalPaneController.sessionView.getEmulator();
                if (emulator != null) {
                    emulator.reset();
                }
            }
            terminalPaneController.openConnection();
        }
        // Focus is requested on every tap, whether or not a reconnect happened.
        View view = terminalPaneController.terminalView;
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public void onTerminalCursorStateChange(boolean enabled) {
    }

    @Override
    public void onTextChanged(TerminalSession changedSession) {
        Intrinsics.checkNotNullParameter(changedSession, "changedSession");
        TerminalView terminalView = this.controller.terminalView;
        // Redraws only when the view currently shows the session that changed.
        if (terminalView != null && terminalView.getCurrentSession() == changedSession) {
            terminalView.onScreenUpdated();
        }
    }

    @Override
    public void onTitleChanged(TerminalSession changedSession) {
        Intrinsics.checkNotNullParameter(changedSession, "changedSession");
    }

    @Override
    public boolean readAltKey() {
        // Latched alt and ctrl in the app state stand in for held modifier keys; fn and shift are
        // never reported.
        return this.controller.appState.isAltLatched();
    }

    @Override
    public boolean readControlKey() {
        return this.controller.appState.isCtrlLatched();
    }

    @Override
    public boolean readFnKey() {
        return false;
    }

    @Override
    public boolean readShiftKey() {
        return false;
    }

    @Override
    public boolean shouldBackButtonBeMappedToEscape() {
        return false;
    }

    @Override
    public boolean shouldEnforceCharBasedInput() {
        // Input is always forced to be character-based, and neither back-to-escape mapping nor the
        // ctrl-space workaround is used.
        return true;
    }

    @Override
    public boolean shouldUseCtrlSpaceWorkaround() {
        return false;
    }
}
