package app.ui2

import app.compose.BridgeOwner
import app.core.ViewerSelection

/**
 * The viewer page's messages to its renderer (BridgeHandler kind 9): "ready" once the page has
 * loaded, when the document is sent to it whole; "selection" whenever the page's selection
 * changes (its lines and text; none once nothing is selected), handed to [onSelection].
 */
class ViewerBridge(private val controller: HmobWebRenderer, private val onSelection: (ViewerSelection?) -> Unit = {}) : BridgeOwner {
    override fun onMessage(type: String, fields: Map<String, String?>, raw: String) {
        if (type == "selection") {
            val start = fields["start"]?.toIntOrNull()
            val text = fields["text"]
            // A missing end collapses the selection to its start, as SelectionCallback reads it.
            onSelection(if (start == null || text.isNullOrEmpty()) null else ViewerSelection(start, fields["end"]?.toIntOrNull() ?: start, text))
        }
        if (type == "ready") {
            // A fresh page holds nothing yet: the last document sent is forgotten.
            controller.ready = true
            controller.lastState = null
            if (controller.pending != null) {
                controller.render()
            }
        }
    }
}
