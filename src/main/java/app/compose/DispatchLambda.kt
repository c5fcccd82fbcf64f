package app.compose

import app.upload.PaneController
import app.json.JsonFields
import kotlinx.serialization.json.JsonObject

/**
 * The minifier's lambda group for [kind] 10: after a split of [first] (the pane that was split,
 * or null) on [second] (the board's controller), the new pane the host names under `pane_id` is
 * selected at the next refresh, unless the user has moved to another pane meanwhile.
 */
class DispatchLambda(val kind: Int, private val first: Any?, private val second: Any?) : (JsonObject) -> Unit {
    override fun invoke(result: JsonObject) {
        val controller = second as PaneController
        val newPane = JsonFields.getString(result, "pane_id") ?: return
        if (controller.getPaneId() == first as String?) {
            controller.pendingPaneId = newPane
        }
    }
}
