package app.core

import java.io.IOException
import java.io.RandomAccessFile
import kotlinx.coroutines.CancellationException

/**
 * The paged download's two cases of the minifier's merged holder (app.core2.TaggedHolder, out of
 * the build), under the name that PageRecoveryCoroutine and FileFlushCoroutine call it by. Kind 3
 * holds a download: its entry in [first] and the host API that reads its pages in [second]. Kind 4
 * is the progress throttle: [second] holds the time of the last report.
 */
class TaggedHolder(@JvmField val kind: Int, @JvmField var first: Any?, @JvmField var second: Any?) {
    constructor(kind: Int) : this(kind, null, null)

    /** Kind 4: true when a progress report may go out, one per 100 ms unless [force]d. */
    fun tryUpdateTimestamp(force: Boolean): Boolean {
        // The last time is read and set under one lock, as workers report at once.
        synchronized(this) {
            val now = System.nanoTime() / 1000000L
            val last = second as Long?
            if (force || last == null || now - last >= 100L) {
                second = now
                return true
            }
        }
        return false
    }

    companion object {
        /** Bytes of one page. */
        const val PAGE = 40960L

        /** Reads the page at [offset] of kind 3 [holder]'s file; a page read that fails in transit is tried once more. */
        @JvmStatic
        suspend fun fetchChunkInfo(holder: TaggedHolder, offset: Long): FileChunk {
            val api = holder.second as SessionApi
            val source = (holder.first as DownloadEntry).config
            try {
                return api.readFile(source.pane, source.path, offset.toInt(), true, PAGE)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                // Only a failure in transit is tried again; the second try's failure reaches the caller.
            }
            return api.readFile(source.pane, source.path, offset.toInt(), true, PAGE)
        }

        /**
         * Writes [chunk] at [offset] of [file] and records the page as held. The page must be of the
         * version of the file held so far, at the offset asked for, and a whole page (or the rest of
         * the file), else the download no longer matches what the host has.
         */
        @JvmStatic
        fun writeChunk(holder: TaggedHolder, chunk: FileChunk, offset: Long, file: RandomAccessFile) {
            val entry = holder.first as DownloadEntry
            val total = chunk.size
            val remote = FileVersion(total, chunk.mtime)
            val data = chunk.data ?: ByteArray(0)
            val expected = entry.getState().version
            if (remote != (expected ?: remote) || chunk.offset != offset ||
                data.size.toLong() != Math.max(0L, Math.min(PAGE, total - offset))
            ) {
                throw ResumeMismatchException()
            }
            // Pages may arrive in any order: each goes to its own place.
            file.seek(offset)
            file.write(data)
            val update = ByteAppendUpdate(offset, remote, data)
            // Recorded only once the bytes are in the file, under the entry's lock.
            synchronized(entry.lock) {
                entry.state = update.invoke(entry.state) as DownloadState
            }
        }
    }
}
