package app.compose

import androidx.compose.foundation.lazy.LazyListScope
import app.core.GivenUp
import app.core.SessionBridge
import app.core.SessionExited
import app.upload.PaneController
import app.json.JsonFields
import kotlinx.serialization.json.JsonObject

/**
 * The minifier's lambda group, by [kind]:
 * - 8: a terminal output listener of a [SessionBridge] ([first]): the bytes go to [second] (the
 *   pane's output callback) until the bridge is closed;
 * - 9: the bridge's state listener: when the host ends the session or the socket gives up,
 *   [second] (the pane's end callback) gets the reason, until the bridge is closed;
 * - 10: after a split of [first] (the pane that was split, or null) on [second] (the board's
 *   controller), the new pane the host names under `pane_id` is selected at the next refresh,
 *   unless the user has moved to another pane meanwhile;
 * - 22: the board's sidebar list, into the LazyListScope it is given, of [first] (the board's
 *   controller); a tap on a tab runs [second] (closes the sidebar).
 */
class DispatchLambda(val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            8 -> {
                if (!(first as SessionBridge).closed) {
                    @Suppress("UNCHECKED_CAST")
                    (second as (Any?) -> Any?).invoke(result)
                }
            }
            9 -> {
                if ((first as SessionBridge).closed) return
                @Suppress("UNCHECKED_CAST")
                val onEnd = second as (Any?) -> Any?
                when (result) {
                    is SessionExited -> onEnd(result.reason)
                    is GivenUp -> onEnd(result.reason)
                }
            }
            10 -> {
                val controller = second as PaneController
                val newPane = JsonFields.getString(result as JsonObject, "pane_id") ?: return
                if (controller.getPaneId() == first as String?) {
                    controller.pendingPaneId = newPane
                }
            }
            22 -> {
                @Suppress("UNCHECKED_CAST")
                app.ui2.sidebarItems(result as LazyListScope, first as PaneController, second as () -> Any?)
            }
            else -> throw IllegalArgumentException("DispatchLambda kind $kind")
        }
    }
}
