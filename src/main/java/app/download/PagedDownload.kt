package app.download

import app.core.DownloadEntry
import app.core.DownloadState
import app.core.FileDownloadRequest
import app.core.PageRecoveryCoroutine
import app.core.ResumeMismatchException
import app.core.SessionApi
import app.core.TaggedHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A download read page by page (40960 bytes) through the host API's file reads, for hosts reached
 * without the direct download route (through the relay, or the demo): the download's holder (the
 * merged holder's kind 3) runs PageRecoveryCoroutine, whose workers fetch the pages left.
 */
object PagedDownload {
    /**
     * Reads [source] into [entry]'s file, reporting (received, total) at most every 100 ms and once
     * at the end. Pages already held are kept when they are still of the host's version of the file.
     */
    @JvmStatic
    suspend fun download(
        api: SessionApi,
        entry: DownloadEntry,
        source: FileDownloadRequest,
        listener: (Long, Long) -> Unit,
    ): File {
        entry.acquire()
        try {
            // A finished download does no more network work.
            if (entry.getState().finished) {
                return entry.file
            }
            val store = TaggedHolder(3, entry, api)
            val throttle = TaggedHolder(4)
            val report: (Long?, Long?) -> Unit = { received, total -> listener(received ?: 0L, total ?: source.size) }
            withContext(Dispatchers.IO) {
                PageRecoveryCoroutine(store, throttle, report, Mutex()).invoke(this)
            }
            synchronized(entry.lock) {
                // Marked finished, every other field kept.
                entry.state = DownloadState.copy(entry.state, 0L, null, null, null, 31)
            }
            // The last state always goes out, whatever the throttle let through before.
            if (throttle.tryUpdateTimestamp(true)) {
                listener(entry.getState().received, entry.totalSize())
            }
            return entry.file
        } catch (e: CancellationException) {
            throw e
        } catch (e: ResumeMismatchException) {
            // The pages held are of another version of the file: a new start begins from nothing.
            entry.reset()
            throw e
        } finally {
            entry.release()
        }
    }
}
