package app.download

import app.core.DownloadEntry
import app.core.DownloadState
import app.core.FileChunk
import app.core.FileDownloadRequest
import app.core.SessionApi
import kotlinx.coroutines.ensureActive
import app.core.WrappedException2
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.coroutineContext

/**
 * A download read page by page through the host API's file reads, for hosts reached without the
 * direct download route (through the relay, or the demo).
 */
object PagedDownload {
    /** Bytes asked for per page. */
    private const val PAGE = 40960L

    /**
     * Reads [source] from the start into [entry]'s file, reporting (received, total) after each
     * page. Every page must come from the same version of the file as the first one.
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
            entry.reset()
            RandomAccessFile(entry.file, "rw").use { file ->
                var offset = 0L
                var first: FileChunk? = null
                while (true) {
                    val chunk = api.readFile(source.pane, source.path, offset.toInt(), true, PAGE)
                    if (first == null) {
                        first = chunk
                        entry.checkLimit(chunk.size)
                        synchronized(entry.lock) {
                            entry.state = DownloadState.copy(entry.state, 0L, null, null, chunk.size, 39)
                        }
                    } else if (chunk.mtime != first.mtime || chunk.size != first.size) {
                        throw WrappedException2("The file changed on the host while it was downloading", null)
                    }
                    if (chunk.offset != offset) {
                        throw WrappedException2("The host sent the wrong part of the file", null)
                    }
                    val data = chunk.data ?: throw WrappedException2("The host sent no data for the file", null)
                    file.seek(offset)
                    file.write(data)
                    offset += data.size
                    val received = offset
                    synchronized(entry.lock) {
                        entry.state = DownloadState.copy(entry.state, received, null, null, null, 62)
                    }
                    listener(received, chunk.size)
                    coroutineContext.ensureActive()
                    offset = chunk.next ?: break
                }
            }
            synchronized(entry.lock) {
                entry.state = DownloadState.copy(entry.state, 0L, null, null, null, 23)
            }
            return entry.file
        } finally {
            entry.release()
        }
    }
}
