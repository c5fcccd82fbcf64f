@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.core.Annotation
import app.core.LayoutPane
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The slots and actions that PickerLambda's kinds take and whose classes are not in the tree.

/** Label of the annotation dialog's cancel button (PickerLambda kind 2). */
val annotationDismissLabel: @Composable RowScope.() -> Unit = piece(androidx.compose.runtime.internal.composableLambdaInstance(-1980434592, false, app.ui.ContentLambda(14)))

/** The board top bar's inbox button (PickerLambda kind 3; ScreenContent kind 2's label). */
val inboxIcon: @Composable () -> Unit = { Text(stringResource(R.string.inbox)) }

/** Kind 2 of the lambda group d2.s1_2 (not in the tree) on its own: an input dialog's confirm hands the text on, then closes. */
class InputConfirmAction(val listener: (Any?) -> Unit, val callback: () -> Unit, val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        listener(state.value)
        callback()
    }
}

/** Kind 6 of ActionLambdas (not in the tree) on its own: the annotation dialog's save hands on the annotation with the comment typed, then closes. */
class AnnotationSaveAction(val listener: (Annotation) -> Unit, val annotation: Annotation, val callback: () -> Unit, val text: MutableState<String>) : () -> Unit {
    override fun invoke() {
        listener(Annotation(annotation.annotationId, annotation.start, annotation.end, annotation.quote, text.value, annotation.fileMtime))
        callback()
    }
}

/** Kind 17 of PairLambdas (not in the tree) on its own: a tap on a minimap pane picks its id. */
class MinimapSelectAction(val onSelect: (String) -> Unit, val pane: LayoutPane) : () -> Unit {
    override fun invoke() = onSelect(pane.paneId)
}

/** Kind 1 of ScopeLambdas (not in the tree) on its own: the top bar's refresh reads the host again. */
class BoardRefreshAction(val scope: CoroutineScope, val host: HostManager) : () -> Unit {
    override fun invoke() {
        scope.launch { host.refresh() }
    }
}
