/*
 * Two upload-task actions chosen by the caller's variant. Variant 0 confirms a task that is
 * awaiting confirmation and starts its session, and any other variant retries a failed task. Both
 * first read the task's current state and do nothing when it does not match, so an action fired
 * after the state has moved on has no effect.
 */
package app.ui2;

import app.upload.FailedState;
import app.upload.AwaitingConfirmation;
import app.upload.Waiting;
import app.upload.TransportState;
import app.upload.TaskState;
import app.upload.UploadTask;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/** Start and retry actions for an upload task, selected by variant. */
public final class DeferredCheckAction implements Function0 {
    public final int variant;
    public final UploadTask task;

    public DeferredCheckAction(UploadTask task, int variant) {
        this.variant = variant;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                UploadTask taskVar = this.task;
                if (Intrinsics.areEqual(taskVar.getState(), AwaitingConfirmation.INSTANCE)) {
                    // The offset is set from remainingBytes before startSession, so the session
                    // starts from that value instead of the previous offset.
                    taskVar.offset = taskVar.remainingBytes.getLongValue();
                    taskVar.startSession();
                }
                return Unit.INSTANCE;
            default:
                UploadTask taskVar2 = this.task;
                TaskState failed = taskVar2.getState();
                // Any non-failed state yields null, and the retry then does nothing.
                FailedState failedState = failed instanceof FailedState ? (FailedState) failed : null;
                if (failedState != null) {
                    // A transport failure with an open session resumes it; anything else starts over.
                    if ((failedState.failure instanceof TransportState) && taskVar2.entry != null) {
                        taskVar2.startSession();
                    } else {
                        // The running job is cancelled before the state goes back to Waiting, and
                        // a fresh status check then runs from Waiting.
                        taskVar2.cancelJob();
                        taskVar2.setState(Waiting.INSTANCE);
                        taskVar2.checkStatus();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
