package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import app.upload.PaneController

/**
 * A pane dragged by its header over the board: the pane, the pane under the finger, and where each
 * pane of the board lies, so that a drop ([PaneSwapAction]) can swap the two.
 */
class PaneDragState(@JvmField val controller: PaneController) {
    @JvmField val draggedPane: MutableState<String?> = mutableStateOf(null)
    @JvmField val targetPane: MutableState<String?> = mutableStateOf(null)
    @JvmField val bounds: MutableMap<String, Rect> = HashMap()

    /** The pane under [point] (root coordinates), or null. */
    fun paneAt(point: Offset): String? = bounds.entries.firstOrNull { it.value.contains(point) }?.key
}
