package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.termux.terminal.TerminalSession;
import com.termux.terminal.TerminalSessionClient;
import com.termux.view.TerminalView;

/**
 * The client of a {@link PaneTerminal}'s terminal session: new output redraws the terminal's
 * view, and the emulator's copy and paste go through the clipboard. The session runs no process
 * of its own, so there is no title, bell or end to report.
 */
public final class PaneSessionClient implements TerminalSessionClient {
    public final PaneTerminal terminal;

    public PaneSessionClient(PaneTerminal terminal) {
        this.terminal = terminal;
    }

    @Override
    public void onTextChanged(TerminalSession changedSession) {
        TerminalView view = terminal.terminalView;
        if (view != null) {
            view.onScreenUpdated();
        }
    }

    @Override
    public void onTitleChanged(TerminalSession changedSession) {
    }

    @Override
    public void onSessionFinished(TerminalSession finishedSession) {
    }

    @Override
    public void onCopyTextToClipboard(TerminalSession session, String text) {
        ClipboardManager clipboard = terminal.context.getSystemService(ClipboardManager.class);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("terminal", text));
        }
    }

    @Override
    public void onPasteTextFromClipboard(TerminalSession session) {
        terminal.pasteFromClipboard();
    }

    @Override
    public void onBell(TerminalSession session) {
    }

    @Override
    public void onColorsChanged(TerminalSession session) {
    }

    @Override
    public void onTerminalCursorStateChange(boolean state) {
    }

    @Override
    public Integer getTerminalCursorStyle() {
        return null;
    }

    @Override
    public void logError(String tag, String message) {
    }

    @Override
    public void logWarn(String tag, String message) {
    }

    @Override
    public void logInfo(String tag, String message) {
    }

    @Override
    public void logDebug(String tag, String message) {
    }

    @Override
    public void logVerbose(String tag, String message) {
    }

    @Override
    public void logStackTraceWithMessage(String tag, String message, Exception e) {
    }

    @Override
    public void logStackTrace(String tag, Exception e) {
    }
}
