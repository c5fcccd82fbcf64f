package app.upload

import app.core.AppMode
import app.core.LayoutNode
import app.core.ResponseParser
import app.core.SessionApi
import app.result.ResultHelper
import app.selbevik.herdrmobile.HmobApp
import app.selbevik.herdrmobile.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the ratios of a split after a divider drag (the split layout's case of [ImageUploadTask]'s
 * resizeSplits, which stays out of the build with the uploads): the TUI sets a two-way split's
 * ratio (`split.ratio`), the core surface each child's weight (`layout.resize`), the two children
 * at the dragged divider ([index], [index] + 1) first. A failure shows as a resize error; the board
 * is read again either way.
 */
class SaveRatiosTask(
    private val pane: PaneController,
    private val items: ArrayList<LayoutNode>,
    private val api: SessionApi,
    private val splitId: String,
    private val ratios: List<Double>,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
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
                val order = listOf(index, index + 1) + items.indices.filter { it != index && it != index + 1 }
                for (i in order) {
                    val current = items[i].weight()
                    // Children off the divider whose weights already match are left alone.
                    if (i != index && i != index + 1 &&
                        kotlin.math.abs(server[i] - ratios[i]) < 0.0005 &&
                        current != null && kotlin.math.abs(current - ratios[i]) < 0.0005
                    ) continue
                    api.runCommand("layout.resize", mapOf("id" to items[i].id, "weight" to ratios[i].coerceIn(0.01, 1.0)), mode)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            pane.showError(ResText(R.string.core_resize_failed, ResultHelper.toUiText(e).resolve(HmobApp.context())))
        }
        pane.refresh()
    }
}
