package app.upload

import app.core.DownloadEntry
import app.core.FileSizeException
import app.core.SessionApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The transfer of one download that [UploadTask.startUpload] launches (CoroutineTask's case 4, which
 * can't be built with its merged library cases): after the [previous] job has ended, [api] fetches
 * [entry] with its progress into [task]'s counters; the task is done, checked again with the size
 * that the host tells, or failed. Each outcome counts only while the task still runs, so a state
 * set meanwhile stays.
 */
class DownloadTransfer(
    private val previous: Job?,
    private val api: SessionApi,
    private val entry: DownloadEntry,
    private val task: UploadTask,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        previous?.join()
        try {
            val file = api.download(entry) { received, total ->
                scope.launch(block = RecordProgressContinuation(task, received, total, null) as suspend CoroutineScope.() -> Unit)
            }
            if (task.state == Running) {
                task.state = DoneState(file)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: FileSizeException) {
            // The host's size is not the listed one: checked again with it.
            if (task.state == Running) {
                task.remainingBytes.longValue = e.size
                task.sentBytes.longValue = e.size
                task.checkStatus()
            }
        } catch (e: Exception) {
            if (task.state == Running) {
                task.state = FailedState(TransportState(RawText(e.message ?: e.toString())))
            }
        }
    }
}

/**
 * The clean-up after [UploadTask.cancelJob] (ClassifierSuspendLambda's case 8, which can't be built
 * with its merged library cases): once [job] has ended, [entry]'s folder is deleted, only a folder
 * directly under the store.
 */
class DownloadCleanup(
    private val job: Job?,
    private val entry: DownloadEntry?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        job?.join()
        val folder = entry?.file?.absoluteFile?.parentFile ?: return
        if (folder.parentFile?.canonicalPath == (entry.storage.directory as File).canonicalPath) {
            folder.deleteRecursively()
        }
    }
}
