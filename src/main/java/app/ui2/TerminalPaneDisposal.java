package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import app.core.TerminalOutput;
import app.upload.PaneController;
import app.upload.TerminalHandle;
import java.util.HashMap;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

/**
 * A pane's terminal leaving the screen (the pane's case of the CleanupTask lambda group, which
 * TerminalCallback kind 0 returns): nothing queued runs any more, the history load stops, the
 * pane's connection closes and the board forgets the view.
 */
public final class TerminalPaneDisposal implements DisposableEffectResult {
    public final TerminalPaneController target;

    public TerminalPaneDisposal(TerminalPaneController target) {
        this.target = target;
    }

    @Override
    public void dispose() {
        TerminalPaneController terminalPaneController = this.target;
        // Pausing and clearing all queued handler messages come first, so nothing posted
        // earlier runs against the fields nulled below.
        terminalPaneController.paused = true;
        terminalPaneController.handler.removeCallbacksAndMessages(null);
        Job job = terminalPaneController.historyJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }
        terminalPaneController.historyJob = null;
        terminalPaneController.historySession = null;
        TerminalHandle.TuiScroll scroll = terminalPaneController.hintListener;
        if (scroll != null) {
            scroll.reset();
        }
        terminalPaneController.hintListener = null;
        TerminalOutput terminalOutput = terminalPaneController.outputListener;
        if (terminalOutput != null) {
            terminalOutput.close();
        }
        terminalPaneController.outputListener = null;
        PaneController appState = terminalPaneController.appState;
        String paneName = terminalPaneController.paneName;
        Intrinsics.checkNotNullParameter(paneName, "pane");
        HashMap paneViews = appState.paneViews;
        // The pane entry is removed only if it still maps to this controller, so a newer
        // controller under the same name is kept.
        if (paneViews.get(paneName) == terminalPaneController) {
            paneViews.remove(paneName);
        }
        terminalPaneController.terminalView = null;
    }
}
