package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.Lifecycle;
import app.upload.PaneController;
import kotlinx.coroutines.Job;

/**
 * Leaving the board: removes its lifecycle observer (LifecycleObserver op 0) and cancels the
 * controller's refresh job (EffectDisposer kind 0 on its own; that class stays out).
 */
public final class BoardRefreshDisposal implements DisposableEffectResult {
    public final Lifecycle lifecycle;
    public final LifecycleObserver observer;
    public final PaneController controller;

    public BoardRefreshDisposal(Lifecycle lifecycle, LifecycleObserver observer, PaneController controller) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        this.controller = controller;
    }

    @Override
    public final void dispose() {
        this.lifecycle.removeObserver(this.observer);
        PaneController controller = this.controller;
        Job job = controller.collectJob;
        if (job != null) {
            job.cancel(null);
        }
        // The job is cleared even when it was already null, so the controller holds no
        // job after disposal.
        controller.collectJob = null;
    }
}
