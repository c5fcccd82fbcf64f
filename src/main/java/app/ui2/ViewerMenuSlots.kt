@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.core.TextFile
import app.selbevik.herdrmobile.R

// The labels and actions that TopBarAndMenuContent (the viewer's file menu) takes and whose
// classes are not in the tree.

/** The file menu's button. */
val hintContent: @Composable () -> Unit = { Text("⋮") }

/** Label of the wrap item. */
val captionStyle: @Composable () -> Unit = { Text(stringResource(R.string.viewer_wrap)) }

/** Label of the larger-text item. */
val bodyContent: @Composable () -> Unit = { Text(stringResource(R.string.font_larger)) }

/** Label of the smaller-text item. */
val showTitledDialog: @Composable () -> Unit = { Text(stringResource(R.string.font_smaller)) }

/** Label of the open item. */
val showLabeledSheet: @Composable () -> Unit = { Text(stringResource(R.string.open_in_app)) }

/** Label of the reload item. */
val dealDialogSlot: @Composable () -> Unit = { Text(stringResource(R.string.viewer_reload)) }

/** Label of the scripts item. */
val showSlashCommands: @Composable () -> Unit = { Text(stringResource(R.string.viewer_scripts)) }

/** Sets a boolean state (a menu's open flag) from the Java menu actions. */
fun setBoolState(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/** StateSetter kinds 15 and 16 of the lost lambda group (the tree's StateSetter is another class): the file menu opens (15) or closes. */
class MenuStateAction(val state: MutableState<Boolean>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 15
    }
}

/** MultiAction kind 6 on its own (that class stays out): the open item closes the menu and opens the file in an app with the size read. */
class ViewerOpenAction(val onOpen: (Long) -> Unit, val menu: MutableState<Any?>, val file: MutableState<TextFile?>) : () -> Unit {
    override fun invoke() {
        setBoolState(menu, false)
        onOpen(file.value?.size ?: 0L)
    }
}
