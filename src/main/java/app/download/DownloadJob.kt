package app.download

import app.core.CredentialsExpiredException
import app.core.DownloadEntry
import app.core.DownloadState
import app.core.HostHttpException
import app.core.ResponseParser
import app.core.WriteMarker
import app.core.WriteProgress
import app.net.await
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response
import app.core.TransferException
import app.core.WrappedException2
import java.io.IOException
import java.io.File
import java.io.RandomAccessFile
import kotlin.coroutines.coroutineContext

/**
 * One direct download: streams a file from the host's download route into the entry's file. A
 * partly held file is resumed when the host still has the same version of it; when the file has
 * changed, the download starts again from zero (once). A connection that breaks off while the file
 * comes is resumed from where it broke (three more times at most).
 */
class DownloadJob(private val callFactory: (DownloadEntry) -> Call, private val entry: DownloadEntry) {

    /** Runs the download, reporting (received, total) after each block written; returns the file. */
    suspend fun run(listener: (Long, Long) -> Unit): File {
        entry.acquire()
        try {
            var restarted = false
            var attempt = 0
            while (true) {
                val response = callFactory(entry).await()
                val marker = try {
                    response.use { withContext(Dispatchers.IO) { receive(it, listener) } }
                } catch (e: TransferException) {
                    // A connection that broke off is resumed from what arrived, three more times at most.
                    if (attempt >= 3) {
                        throw e
                    }
                    coroutineContext.ensureActive()
                    attempt++
                    continue
                }
                when {
                    marker === WriteMarker.Satisfied || marker is WriteProgress -> return entry.file
                    marker === WriteMarker.Changed && !restarted -> {
                        restarted = true
                        entry.reset()
                    }
                    marker === WriteMarker.Changed ->
                        throw WrappedException2("The file keeps changing on the host. Try again later.", null)
                    marker === WriteMarker.Unauthorized -> throw CredentialsExpiredException()
                    marker === WriteMarker.Unavailable ->
                        throw WrappedException2("The host didn't say how big the file is", null)
                    else -> throw HostHttpException(response.code, "", null)
                }
            }
        } finally {
            entry.release()
        }
    }

    /** Judges the answer against the part held and, when it carries file bytes, writes them. */
    private suspend fun receive(response: Response, listener: (Long, Long) -> Unit): WriteMarker {
        val body = response.body ?: throw WrappedException2("No body in the host's answer", null)
        val etag = response.header("ETag")
        val marker = ResponseParser.resolveDownloadResponse(
            response.code,
            body.contentLength(),
            etag,
            response.header("Content-Range"),
            entry.getState(),
        )
        if (marker !is WriteProgress) {
            return marker
        }
        entry.checkLimit(marker.total)
        synchronized(entry.lock) {
            // A fresh answer replaces what was held, and its ETag is kept for a later resume.
            entry.state = if (marker.fresh) {
                DownloadState(0L, emptySet<Any>(), null, etag, marker.total, false)
            } else {
                DownloadState.copy(entry.state, 0L, null, null, marker.total, 39)
            }
        }
        val input = body.byteStream()
        RandomAccessFile(entry.file, "rw").use { file ->
            // Bytes left past the resume point from an earlier try are dropped.
            file.setLength(marker.start)
            file.seek(marker.start)
            var received = marker.start
            val buffer = ByteArray(65536)
            while (true) {
                coroutineContext.ensureActive()
                val read = try {
                    input.read(buffer)
                } catch (e: IOException) {
                    // Broken off: paused when the job has stopped, else a transfer to resume.
                    coroutineContext.ensureActive()
                    throw TransferException(e.message ?: e.toString(), e)
                }
                if (read < 0) {
                    break
                }
                received += read
                if (received > marker.total) {
                    throw WrappedException2("The host sent more than the file's size", null)
                }
                file.write(buffer, 0, read)
                synchronized(entry.lock) {
                    entry.state = DownloadState.copy(entry.state, received, null, null, null, 62)
                }
                listener(received, marker.total)
            }
            if (received != marker.total) {
                throw TransferException("The download ended before the whole file arrived", null)
            }
        }
        synchronized(entry.lock) {
            // Bit 32 clear: the copy is marked finished.
            entry.state = DownloadState.copy(entry.state, 0L, null, null, null, 23)
        }
        return marker
    }
}
