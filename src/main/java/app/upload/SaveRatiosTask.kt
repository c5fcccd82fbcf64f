package app.upload

import app.core.AppMode
import app.core.LayoutNode
import app.core.ResponseParser
import app.core.SessionApi
import app.selbevik.herdrmobile.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves the ratios of a dragged split when the drag ends (app.ui2.SplitRatioHandler), as
 * ImageUploadTask.resizeSplits does: on the TUI surface the first ratio of a two-way split
 * ("split.ratio", 0.05–0.95), otherwise each child's weight ("layout.resize", 0.01–1.0), the two
 * at the dragged boundary first; then the board is read again.
 */
class SaveRatiosTask(
    private val pane: PaneController,
    private val items: ArrayList<LayoutNode>,
    private val api: SessionApi,
    private val splitId: String,
    private val ratios: List<Double>,
    private val position: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mode = pane.mode
        try {
            if (mode == AppMode.TUI) {
                if (items.size == 2) {
                    api.runCommand("split.ratio", mapOf("id" to splitId, "ratio" to ratios[0].coerceIn(0.05, 0.95)), mode)
                }
            } else {
                val server = ResponseParser.normalizeWeights(items)
                val order = listOf(position, position + 1) + items.indices.filter { it != position && it != position + 1 }
                for (i in order) {
                    val current = items[i].weight()
                    if (i != position && i != position + 1 &&
                        kotlin.math.abs(server[i] - ratios[i]) < 0.0005 &&
                        current != null && kotlin.math.abs(current - ratios[i]) < 0.0005
                    ) continue
                    api.runCommand("layout.resize", mapOf("id" to items[i].id, "weight" to ratios[i].coerceIn(0.01, 1.0)), mode)
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            pane.showError(ResText(R.string.core_resize_failed, listOf(e.message ?: e.toString())))
        }
        pane.refresh()
    }
}
