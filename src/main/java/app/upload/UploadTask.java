/*
 * Manages one file transfer and exposes its state and byte counts as Compose state. checkStatus
 * uses the host board and SizeLimits to decide whether to wait, ask for confirmation, fail or go
 * on to startSession. startSession builds the DownloadEntry once, installs a fresh LimitCheck,
 * seeds the counters and calls startUpload, which launches a DownloadTransfer in the task's scope.
 * cancelJob detaches the job and entry and hands their cleanup to the shared appScope.
 */
package app.upload;

import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import app.selbevik.herdrmobile.R;

import app.core.ConfirmRelay;
import app.core.DownloadEntry;
import app.core.FileDownloadRequest;
import app.core.HostState;
import app.core.LimitOk;
import app.core.LimitResult;
import app.core.NeedsHostUpdate;
import app.core.OverLimit;
import app.core.SessionApi;
import app.core.SizeLimits;

import app.util.AppContext;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

public final class UploadTask {
    /**
     * Shared by all tasks: a SupervisorJob on the IO dispatcher. Cleanup launched here is not tied
     * to any caller's scope, and one failing child does not cancel the others.
     */
    public static final CoroutineScope appScope;
    /**
     * When a relay confirmation is needed, checkStatus starts at once if this is at least the size
     * to confirm. LimitCheck also receives it.
     */
    public long offset;
    /**
     * Null until startSession first builds it, and null again after cancelJob; startUpload does
     * nothing while it is null.
     */
    public DownloadEntry entry;
    public Job job;
    public final HostManager manager;
    public final String name;
    public final String path;
    public final long size;
    public final AppContext fileStore;
    public final CoroutineScope scope;
    public final MutableState stateFlow;
    public final MutableLongState uploadedBytes;
    public final MutableLongState sentBytes;
    /**
     * Begins at the file size and feeds SizeLimits.check; RecordProgressContinuation overwrites it
     * only with positive sizes.
     */
    public final MutableLongState remainingBytes;

    static {
        CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        appScope = CoroutineScopeKt.CoroutineScope(parentJob.plus(Dispatchers.getIO()));
    }

    public UploadTask(HostManager hostManager, String str, String str2, long j, AppContext appContext, CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(str2, "path");
        Intrinsics.checkNotNullParameter(coroutineScope, "scope");
        this.manager = hostManager;
        this.name = str;
        this.path = str2;
        this.size = j;
        this.fileStore = appContext;
        this.scope = coroutineScope;
        // Under structural equality, setting a state equal to the current one, such as another
        // Waiting, does not notify readers.
        this.stateFlow = SnapshotStateKt.mutableStateOf(Waiting.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());
        this.uploadedBytes = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.sentBytes = SnapshotLongStateKt.mutableLongStateOf(0L);
        this.remainingBytes = SnapshotLongStateKt.mutableLongStateOf(j);
    }

    public final void startSession() {
        DownloadEntry entry = this.entry;
        // Built only on the first run or after cancelJob; a retry reuses the existing entry and
        // its received bytes.
        if (entry == null) {
            try {
                String name = this.name;
                String path = this.path;
                long size = this.size;
                int limitMb = this.manager.settings.downloadLimit.getIntValue();
                boolean probe = isDownloadTask();
                Intrinsics.checkNotNullParameter(path, "path");
                Long maxBytes;
                // The byte cap applies only when the host reports the download feature. A setting
                // of 25 gives 25,000,000 bytes; otherwise the cap is null.
                if (probe) {
                    List limits = SizeLimits.sizeStepsMb;
                    maxBytes = limitMb * 1000000L;
                } else {
                    maxBytes = null;
                }
                FileDownloadRequest request = new FileDownloadRequest(name, path, size, maxBytes, probe);
                entry = new DownloadEntry(request, this.fileStore);
                this.entry = entry;
            } catch (Exception aggregate) {
                String message = aggregate.getMessage();
                String text = message == null ? aggregate.toString() : message;
                setState(new FailedState(new TransportState(new RawText(text))));
                return;
            }
        }
        int limitMb = this.manager.settings.downloadLimit.getIntValue();
        boolean limit = isDownloadTask();
        boolean relayed = this.manager.link != null;
        // Replaced on every start, so it reflects the current limit setting, offset, download
        // feature and whether a relay link exists.
        entry.guard = new LimitCheck(limitMb, this.offset, limit, relayed);
        long templates = entry.totalSize();
        this.sentBytes.setLongValue(templates);
        // Progress starts from what the entry already holds, so a resumed transfer does not jump
        // back to zero.
        long transferred = entry.getState().received;
        this.uploadedBytes.setLongValue(transferred);
        // Set before launching; startUpload may still replace it with a failed state when no
        // transport is available.
        setState(Running.INSTANCE);
        startUpload();
    }

    public final void checkStatus() {
        HostManager manager = this.manager;
        // Without a host board no limit can be judged, so the task waits.
        if (manager.getBoard() == null) {
            setState(Waiting.INSTANCE);
            return;
        }
        List limits = SizeLimits.sizeStepsMb;
        long remaining = this.remainingBytes.getLongValue();
        LimitResult limit = SizeLimits.check(manager.settings.downloadLimit.getIntValue(), remaining, isDownloadTask(), manager.link != null);
        if (limit.equals(LimitOk.INSTANCE)) {
            startSession();
            return;
        }
        if (limit instanceof ConfirmRelay) {
            // With offset 50,000,000, a ConfirmRelay size of 40,000,000 starts at once, while a
            // size of 60,000,000 waits for confirmation.
            if (((ConfirmRelay) limit).size <= this.offset) {
                startSession();
                return;
            }
            setState(AwaitingConfirmation.INSTANCE);
            return;
        }
        // The over-limit and host-update outcomes cancel any running job before failing; a
        // LimitResult of any other type throws.
        if (limit instanceof OverLimit) {
            cancelJob();
            OverLimit overLimit = (OverLimit) limit;
            long bytes = overLimit.size;
            int limitMb = overLimit.limitMb;
            setState(new FailedState(new OverLimitState(limitMb, bytes)));
            return;
        }
        if (!(limit instanceof NeedsHostUpdate)) {
            throw new NoWhenBranchMatchedException();
        }
        cancelJob();
        setState(new FailedState(HostUpdateRequired.INSTANCE));
    }

    public final void cancelJob() {
        Job current = this.job;
        DownloadEntry remaining = this.entry;
        // Both fields are cleared before cleanup is launched, so a following startSession builds a
        // fresh entry instead of reusing the one being cleaned up.
        this.job = null;
        this.entry = null;
        if (current == null && remaining == null) {
            return;
        }
        BuildersKt.launch(appScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadCleanup(current, remaining, null));
    }

    public final TaskState getState() {
        return (TaskState) this.stateFlow.getValue();
    }

    public final boolean isDownloadTask() {
        // True only when a board exists and its feature list contains "download"; a null list
        // counts as false.
        HostState board = this.manager.getBoard();
        if (board != null) {
            List features = board.features;
            if (features != null && features.contains("download")) {
                return true;
            }
        }
        return false;
    }

    public final void startUpload() {
        DownloadEntry task = this.entry;
        if (task == null) {
            return;
        }
        // The transport is looked up on each start. When there is none, the task fails and the
        // current job is left untouched.
        SessionApi api = this.manager.resolveTransport();
        if (api == null) {
            List args = ArraysKt.toList(new Object[0]);
            ResText text = new ResText(R.string.upload_not_connected, args);
            TransportState failure = new TransportState(text);
            setState(new FailedState(failure));
            return;
        }
        Job previous = this.job;
        // The previous job is handed to the new DownloadTransfer, and job then refers to the new
        // launch.
        DownloadTransfer coroutine = new DownloadTransfer(previous, api, task, this, null);
        this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
    }

    public final void setState(TaskState taskState) {
        this.stateFlow.setValue(taskState);
    }
}
