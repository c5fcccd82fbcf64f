package app.ui2

import app.compose.BridgeOwner

/**
 * The viewer page's messages to its renderer (BridgeHandler kind 9): "ready" once the page has
 * loaded, when the document is sent to it whole.
 */
class ViewerBridge(private val controller: HmobWebRenderer) : BridgeOwner {
    override fun onMessage(type: String, fields: Map<String, String?>, raw: String) {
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
