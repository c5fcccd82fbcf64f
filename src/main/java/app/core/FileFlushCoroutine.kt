/*
 * Takes page ids off a shared queue and writes each page's chunk into the page file. It stops once
 * the queue is empty. Removal from the queue is guarded by writeLock and the file write by
 * pageLock. Progress reaches the listener only when recoveryPages accepts a timestamp update.
 */
package app.core

import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FileFlushCoroutine(
    private val pendingPageIds: ArrayDeque<Long>,
    private val pageFile: RandomAccessFile,
    private val pageLock: Mutex,
    private val writeLock: Mutex,
    private val listener: (Long?, Long?) -> Unit,
    private val pageStore: TaggedHolder,
    private val recoveryPages: TaggedHolder
) {

    private suspend fun pollPendingPage(): Long? = writeLock.withLock { pendingPageIds.removeFirstOrNull() }

    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            val pageId = pollPendingPage() ?: break
            val page = TaggedHolder.fetchChunkInfo(pageStore, pageId)
            pageLock.withLock {
                TaggedHolder.writeChunk(pageStore, page, pageId, pageFile)
            }
            val entry = pageStore.first as DownloadEntry
            // A false result skips the report for this page, but the loop still goes on to the
            // next id.
            if (recoveryPages.tryUpdateTimestamp(false)) {
                listener.invoke(entry.getState().received, entry.totalSize())
            }
        }
    }

}
