/*
 * Drives a single attachment upload for the UI. Its Compose state values expose the upload state,
 * the attachment kind and two further values. startUpload guards against overlap and a missing
 * session, bumps an attempt counter and launches an ImageUploadTask in the caller's scope.
 * Progress comes back through ScaleUpdateContinuation, which checks the attempt counter before
 * calling setState.
 */
package app.upload;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.selbevik.herdrmobile.R;

import app.core.SessionApi;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;
import app.compose.ComposerUtil;

import java.util.List;

public final class UploadController {
    /**
     * Refers to the latest launch only; startUpload overwrites it without cancelling an earlier
     * job.
     */
    public Job job;
    /**
     * Raised on every launch and captured into the task as its id. An update carrying an older
     * value is ignored, for example id 2 after attempt 3 has begun.
     */
    public int attempt;
    public final MutableState state = ComposerUtil.mutableStateOf(Idle.INSTANCE);
    public final MutableState stage = ComposerUtil.mutableStateOf(AttachmentKind.IMAGE);
    public final MutableState error = ComposerUtil.mutableStateOf(null);
    public final MutableState busy = ComposerUtil.mutableStateOf(Boolean.FALSE);

    /**
     * True only while Starting or Uploading. startUpload uses it to ignore a second start; Send waits for it.
     */
    public final boolean isBusy() {
        return Intrinsics.areEqual((UploadState) this.state.getValue(), Starting.INSTANCE) || (UploadState) this.state.getValue() instanceof UploadingState;
    }

    public final void setState(UploadState uploadState) {
        this.state.setValue(uploadState);
    }

    public final void startUpload(AttachmentKind attachmentKind, CoroutineScope coroutineScope, SessionApi api, Function1 callback, Function4 action) {
        if (isBusy()) {
            return;
        }
        // With no session the upload fails at once with the not-connected string, and attempt,
        // stage and job stay as they were.
        if (api == null) {
            List arrayList = ArraysKt.toList(new Object[0]);
            ResText text = new ResText(R.string.upload_not_connected, arrayList);
            setState(new FailedState2(text));
            return;
        }
        // The incremented value is copied into i2, so the lambda keeps this attempt's number even
        // if attempt changes later.
        int i2 = ++this.attempt;
        this.stage.setValue(attachmentKind);
        setState(Starting.INSTANCE);
        // The job runs uploadImage with this controller, both callbacks, the kind and the outer
        // scope, passing the job's own completion as the continuation.
        this.job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (jobScope, jobCompletion) -> new ImageUploadTask(null, api, i2, null, null, null).uploadImage((CoroutineScope) jobScope, action, this, callback, attachmentKind, coroutineScope, (Continuation) jobCompletion));
    }

    /** Starts an upload (the attach menu's name for startUpload). */
    public final void enqueue(AttachmentKind attachmentKind, CoroutineScope coroutineScope, SessionApi api, Function1 callback, Function4 action) {
        startUpload(attachmentKind, coroutineScope, api, callback, action);
    }
}
