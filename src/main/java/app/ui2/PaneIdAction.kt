package app.ui2

/**
 * The minifier's lambda group of a workspace tree pane's buttons (KeyRowContent kind 4), by
 * [kind]: 1 hands [paneId] to the Files handler [onClick], 2 to the pane handler.
 */
class PaneIdAction(private val onClick: (String) -> Any?, private val paneId: String, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 2 -> onClick(paneId)
        }
    }
}
