package app.ui2;

import app.upload.FailedState;
import app.upload.IdleState;
import app.upload.StartState;
import app.upload.TransportState;
import app.upload.UploadState;
import app.upload.UploadTask;

/** Start and retry actions for an upload task, selected by variant. */
public final class DeferredCheckAction implements q7.a_2 {
    public final int variant;
    public final UploadTask task;

    public DeferredCheckAction(UploadTask task, int variant) {
        this.variant = variant;
        this.task = task;
    }

    @Override
    public final Object a() {
        // Variant 0 acts only from the idle state, and every other variant acts only from a failed
        // state. In any other state both return without changing the task.
        switch (this.variant) {
            case 0:
                UploadTask taskVar = this.task;
                if (r7.j_2.a(taskVar.getState(), IdleState.INSTANCE)) {
                    taskVar.offset = taskVar.remainingBytes.g();
                    taskVar.startSession();
                }
                return d7.y_2.a;
            default:
                UploadTask taskVar2 = this.task;
                UploadState failed = taskVar2.getState();
                FailedState failedState = failed instanceof FailedState ? (FailedState) failed : null;
                if (failedState != null) {
                    // A transport failure with an open session resumes it; anything else starts over.
                    if ((failedState.failure instanceof TransportState) && taskVar2.session != null) {
                        taskVar2.startSession();
                    } else {
                        // The running job is cancelled before the state returns to StartState, and
                        // only then is the status checked again.
                        taskVar2.cancelJob();
                        taskVar2.setState(StartState.INSTANCE);
                        taskVar2.checkStatus();
                    }
                }
                return d7.y_2.a;
        }
    }
}
