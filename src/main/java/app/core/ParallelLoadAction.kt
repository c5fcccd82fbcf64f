package app.core

import java.io.RandomAccessFile
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Fans out the page workers (FileFlushCoroutine) in the receiving scope, at most six: they share
 * the queue of pages left, the file and its lock, the queue's lock, the listener, the download's
 * holder and the progress throttle. The Java ParallelLoadAction (src/app/core) is the decompiler's
 * copy of this class, as the continuation that it compiles to.
 */
class ParallelLoadAction(
    private val pendingPageIds: ArrayDeque<Long>,
    private val dispatcher: CoroutineContext?,
    private val pageFile: RandomAccessFile,
    private val pageLock: Mutex,
    private val writeLock: Mutex,
    private val listener: (Long?, Long?) -> Unit,
    private val pageStore: TaggedHolder,
    private val recoveryPages: TaggedHolder,
) {
    operator fun invoke(scope: CoroutineScope) {
        val workers = Math.min(6, pendingPageIds.size)
        for (i in 0 until workers) {
            scope.launch(dispatcher ?: EmptyCoroutineContext) {
                FileFlushCoroutine(pendingPageIds, pageFile, pageLock, writeLock, listener, pageStore, recoveryPages).invoke(this)
            }
        }
    }
}
