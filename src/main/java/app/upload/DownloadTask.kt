package app.upload

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.core.ConfirmRelay
import app.core.DownloadEntry
import app.core.FileDownloadRequest
import app.core.FileSizeException
import app.core.LimitOk
import app.core.NeedsHostUpdate
import app.core.OverLimit
import app.core.SessionApi
import app.core.SizeLimits
import app.selbevik.herdrmobile.R
import app.util.AppContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

/**
 * One download of a host file ([name] is its pane, [path] its path, [size] its listed size) into
 * the app's downloads folder [fileStore]: the size check against the settings' limit, the host's
 * "download" feature and the relay, the transfer with its progress, and its state. This is the task
 * that UploadTask.java holds under library names that don't build; the transfer itself is what
 * CoroutineTask runs as its case 4.
 */
class DownloadTask(
    @JvmField val manager: HostManager,
    @JvmField val name: String?,
    @JvmField val path: String,
    @JvmField val size: Long,
    @JvmField val fileStore: AppContext,
    @JvmField val scope: CoroutineScope,
) {
    /** The size that the user agreed to fetch through the relay. */
    @JvmField var offset = 0L
    @JvmField var entry: DownloadEntry? = null
    @JvmField var job: Job? = null
    @JvmField val stateFlow = mutableStateOf<TaskState>(Waiting)
    /** Bytes received so far. */
    @JvmField val uploadedBytes = mutableLongStateOf(0L)
    /** The whole file's size as the transfer knows it. */
    @JvmField val sentBytes = mutableLongStateOf(0L)
    /** The size checked against the limits: the listed one until the host tells another. */
    @JvmField val remainingBytes = mutableLongStateOf(size)

    var state: TaskState
        get() = stateFlow.value
        set(value) {
            stateFlow.value = value
        }

    /** Builds the entry once (a fresh folder in the store), then (re)starts the transfer. */
    fun startSession() {
        var entry = this.entry
        if (entry == null) {
            try {
                val probe = isDownloadTask()
                // The limit is in decimal megabytes; a cap is sent only to a host with the download feature.
                val maxBytes = if (probe) manager.settings.downloadLimit.intValue * 1000000L else null
                entry = DownloadEntry(FileDownloadRequest(name, path, size, maxBytes, probe), fileStore)
                this.entry = entry
            } catch (e: Exception) {
                state = FailedState(TransportState(RawText(e.message ?: e.toString())))
                return
            }
        }
        // The guard is rebuilt on every start, so a changed limit, agreement or relay counts on resume.
        entry.guard = LimitCheck(manager.settings.downloadLimit.intValue, offset, isDownloadTask(), manager.link != null)
        sentBytes.longValue = entry.totalSize()
        uploadedBytes.longValue = entry.getState().received
        state = Running
        startUpload()
    }

    /** Checks the size against the limits, then starts, asks the user, or fails. */
    fun checkStatus() {
        // With no board, the task waits instead of running a limit check.
        if (manager.board == null) {
            state = Waiting
            return
        }
        val limit = SizeLimits.check(manager.settings.downloadLimit.intValue, remainingBytes.longValue, isDownloadTask(), manager.link != null)
        when (limit) {
            LimitOk -> startSession()
            // Agreed to already when the size is within what the user said yes to.
            is ConfirmRelay -> if (limit.size <= offset) startSession() else state = AwaitingConfirmation
            is OverLimit -> {
                cancelJob()
                state = FailedState(OverLimitState(limit.limitMb, limit.size))
            }
            is NeedsHostUpdate -> {
                cancelJob()
                state = FailedState(HostUpdateRequired)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Forgets the job and the entry; once the job has ended, the entry's folder is deleted. */
    fun cancelJob() {
        val current = job
        val remaining = entry
        job = null
        entry = null
        if (current == null && remaining == null) {
            return
        }
        appScope.launch {
            current?.join()
            val folder = remaining?.file?.absoluteFile?.parentFile ?: return@launch
            // Only a folder directly under the store is removed.
            if (folder.parentFile?.canonicalPath == (remaining.storage.directory as File).canonicalPath) {
                folder.deleteRecursively()
            }
        }
    }

    /** True only when the host's board lists the "download" feature. */
    fun isDownloadTask(): Boolean = manager.board?.features?.contains("download") == true

    /** Launches the transfer on [scope], after the one before it has ended. */
    fun startUpload() {
        val task = entry ?: return
        val api = manager.resolveTransport()
        if (api == null) {
            state = FailedState(TransportState(ResText(R.string.upload_not_connected, emptyList<Any>())))
            return
        }
        val previous = job
        job = scope.launch { transfer(previous, api, task) }
    }

    private suspend fun transfer(previous: Job?, api: SessionApi, task: DownloadEntry) {
        previous?.join()
        try {
            val file = api.download(task) { received, total ->
                uploadedBytes.longValue = received
                sentBytes.longValue = total
            }
            // Each outcome counts only while the task still runs, so a state set meanwhile stays.
            if (state == Running) {
                state = DoneState(file)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: FileSizeException) {
            // The host's size is not the listed one: checked again with it.
            if (state == Running) {
                remainingBytes.longValue = e.size
                sentBytes.longValue = e.size
                checkStatus()
            }
        } catch (e: Exception) {
            if (state == Running) {
                state = FailedState(TransportState(RawText(e.message ?: e.toString())))
            }
        }
    }

    companion object {
        /** Where the clean-up after a cancel runs, apart from the task's own scope. */
        @JvmField
        val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
