package app.ui2

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.core.TranscriptEntry
import app.selbevik.herdrmobile.HmobApp
import app.upload.PaneController
import kotlinx.coroutines.CancellationException

/**
 * The pager of a pane's conversation that the conversation sheet shows: [lines] oldest first. [load]
 * reads what is new since the last read (the host's newest page the first time; [RetryPoller]
 * repeats it every two seconds), an entry read again replacing the one with its id; [loadMore]
 * reads the page before the first entry held, while [older] says there is one.
 */
class PaneState(private val pane: PaneController, val paneId: String) {
    val lines = mutableStateListOf<TranscriptEntry>()
    val older = mutableStateOf(false)
    /** True until the first read has ended. */
    val loading = mutableStateOf(true)
    val loadingMore = mutableStateOf(false)
    /** Why the last read failed; null after one that worked. */
    val error = mutableStateOf<String?>(null)
    private var offset = 0

    suspend fun load() {
        val from = offset
        read {
            val page = pane.connect(paneId, from, null)
            for (entry in page.entries as List<TranscriptEntry>) {
                val at = lines.indexOfFirst { it.id == entry.id }
                if (at >= 0) lines[at] = entry else lines.add(entry)
            }
            // Only a read from the start says whether older entries come before what it gave.
            if (from == 0) older.value = page.older
            offset = page.offset
        }
        loading.value = false
    }

    suspend fun loadMore() {
        val first = lines.firstOrNull() ?: return
        if (loadingMore.value) return
        loadingMore.value = true
        try {
            read {
                val page = pane.connect(paneId, offset, first.id)
                lines.addAll(0, (page.entries as List<TranscriptEntry>).filter { e -> lines.none { it.id == e.id } })
                older.value = page.older
            }
        } finally {
            loadingMore.value = false
        }
    }

    private suspend fun read(block: suspend () -> Unit) {
        try {
            block()
            error.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = toErrorMessage(e, HmobApp.context())
        }
    }
}
