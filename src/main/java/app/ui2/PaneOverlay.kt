package app.ui2

import androidx.compose.runtime.mutableStateOf

/**
 * The pane's label shown over its terminal once the user types into a labelled pane
 * ([TerminalPaneController.onUserInput] shows it, and hides it for a pane without a label).
 */
class PaneOverlay {
    @JvmField
    val visible = mutableStateOf(false)

    fun show() {
        visible.value = true
    }

    fun hide() {
        visible.value = false
    }
}
