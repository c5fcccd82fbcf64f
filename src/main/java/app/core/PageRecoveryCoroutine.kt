/*
 * Resumes a download into its file. It makes sure version metadata exists and writes chunk 0, then
 * lists the chunk offsets not yet recorded as completed. Those offsets go to a ParallelLoadAction
 * running in a child scope. The file is opened once, shared by all writes, and closed by use even
 * when a step throws.
 */
package app.core

import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex

class PageRecoveryCoroutine(
    private val store: TaggedHolder,
    private val checkFlag: TaggedHolder,
    private val callback: (Long?, Long?) -> Unit,
    private val lock: Mutex
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val entry = store.first as DownloadEntry
        RandomAccessFile(entry.file, "rw").use { file ->
            val hasMetadata = entry.getState().version != null
            // Without metadata, the entry is reset and chunk 0 is written first, and the metadata
            // is read again below.
            if (!hasMetadata) {
                entry.reset()
                val chunk = TaggedHolder.fetchChunkInfo(store, 0L)
                TaggedHolder.writeChunk(store, chunk, 0L, file)
                if (checkFlag.tryUpdateTimestamp(false)) {
                    callback.invoke(
                        (store.first as DownloadEntry).getState().received,
                        (store.first as DownloadEntry).totalSize()
                    )
                }
            }
            // Throws MissingMetadataException if writing chunk 0 still left no version.
            val meta = (store.first as DownloadEntry).getState().version
                ?: throw MissingMetadataException()
            (store.first as DownloadEntry).checkLimit(meta.size)
            if (hasMetadata) {
                // The first chunk is read again when the metadata was already known
                val chunk = TaggedHolder.fetchChunkInfo(store, 0L)
                TaggedHolder.writeChunk(store, chunk, 0L, file)
            }
            val completed = (store.first as DownloadEntry).getState().pieces
            // Chunk offsets are spaced 40960 bytes apart
            val offsets = if (meta.size > 0L) {
                (0L until meta.size step 40960L).toList()
            } else {
                // A size of zero or less still yields the single offset 0. A size of 100000 gives
                // 0, 40960 and 81920.
                listOf(0L)
            }
            val pending = ArrayDeque<Long>()
            offsets.forEach { offset ->
                if (!completed.contains(offset)) {
                    pending.add(offset)
                }
            }
            // Returns only after every load started by the action has finished. A failure cancels
            // the others and is rethrown here.
            coroutineScope {
                ParallelLoadAction(
                    pendingPageIds = pending,
                    dispatcher = null,
                    pageFile = file,
                    pageLock = lock,
                    writeLock = Mutex(),
                    listener = callback,
                    pageStore = store,
                    recoveryPages = checkFlag
                ).invoke(this)
            }
            // Throws if the caller's scope was cancelled in the meantime.
            scope.coroutineContext.ensureActive()
        }
    }
}
