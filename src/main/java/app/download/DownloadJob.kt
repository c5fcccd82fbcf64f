package app.download

import app.core.CredentialsExpiredException
import app.core.DownloadChunkWriter
import app.core.DownloadEntry
import app.core.DownloadState
import app.core.HostHttpException
import app.core.ResponseParser
import app.core.TaggedHolder
import app.core.WriteMarker
import app.core.WriteProgress
import app.net.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Response
import app.core.TransferException
import app.core.WrappedException2
import java.io.File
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
                val call = callFactory(entry)
                val response = call.await()
                val marker = try {
                    response.use { withContext(Dispatchers.IO) { receive(call, it, listener) } }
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
    private suspend fun receive(call: Call, response: Response, listener: (Long, Long) -> Unit): WriteMarker {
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
        coroutineScope {
            // A stopped job cancels the call, so that a read under way breaks off and the writer stops.
            val stop = launch { try { awaitCancellation() } finally { call.cancel() } }
            val progress = { _: Any? -> listener(entry.getState().received, marker.total) }
            (DownloadChunkWriter(response, TaggedHolder(3, entry, null), marker.start, marker.total, progress, null)
                as suspend CoroutineScope.() -> Unit).invoke(this)
            stop.cancel()
        }
        if (entry.getState().received != marker.total) {
            throw TransferException("The download ended before the whole file arrived", null)
        }
        synchronized(entry.lock) {
            // Bit 32 clear: the copy is marked finished.
            entry.state = DownloadState.copy(entry.state, 0L, null, null, null, 23)
        }
        return marker
    }
}
