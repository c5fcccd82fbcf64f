@file:JvmName("PaneHeaderKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.CoreTerminal
import app.selbevik.herdrmobile.R
import app.upload.PaneController

/**
 * A pane's header (restarted by PickerScreen): the pane [paneId] in its agent's status colour, lit
 * while [selected]; a drag onto another pane swaps the two ([drag]; PointerGestureHandler's pieces
 * are lost, PaneSwapAction ends and cancels it); and the pane menu ⋮ (SplitMenuContent with
 * [zoomed], [onClose] and [onConversation]), then closing the selected tab.
 */
@Composable
@NonRestartableComposable
fun PaneHeader(
    model: PaneController, paneId: String, terminal: CoreTerminal?, selected: Boolean, zoomed: Boolean,
    drag: SessionStore, onClose: (String) -> Any?, onConversation: (() -> Any?)?,
) {
    val composer = currentComposer.startRestartGroup(-1189024410)
    val expanded = remember { mutableStateOf<Any?>(false) }
    Row(
        Modifier.fillMaxWidth().background(if (selected) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            paneId,
            Modifier.weight(1f).padding(6.dp).testTag("core.pane.handle.$paneId")
                .pointerInput(paneId) {
                    var at = Offset.Zero
                    detectDragGestures(
                        onDragStart = {
                            at = ((drag.paneBounds[paneId] as Rect?)?.topLeft ?: Offset.Zero) + it
                            drag.draggedPane.value = paneId
                        },
                        onDragEnd = { PaneSwapAction(drag, 0).invoke() },
                        onDragCancel = { PaneSwapAction(drag, 1).invoke() },
                    ) { change, amount ->
                        change.consume()
                        at += amount
                        @Suppress("UNCHECKED_CAST")
                        drag.targetPane.value = (drag.paneBounds as Map<String, Rect>).entries.firstOrNull { it.value.contains(at) }?.key
                    }
                },
            color = if (terminal != null) statusColor(terminal.status) else MaterialTheme.colorScheme.onSurface,
        )
        val tab = model.getSelectedTab()
        Box {
            TextButton(onClick = piece(remember(expanded) { StateSetter(expanded, 3) }), modifier = Modifier.testTag("core.pane.menu.$paneId")) { Text("⋮") }
            DropdownMenu(expanded = expanded.value == true, onDismissRequest = piece(remember(expanded) { StateSetter(expanded, 2) })) {
                piece<@Composable ColumnScope.() -> Unit>(SplitMenuContent(model, paneId, onConversation, onClose, zoomed, expanded))()
                // Closing the tab (CloseActions kind 2); the tab's own menu is lost.
                if (tab != null) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.close) + " " + (tab.name ?: tab.id)) },
                        onClick = { expanded.value = false; CloseActions(model, tab.id, 2).invoke() },
                        modifier = Modifier.testTag("core.tab.close.${tab.id}"),
                    )
                }
            }
        }
    }
    composer.endRestart(PickerScreen(model, paneId, terminal, selected, zoomed, drag, onClose, onConversation, 0))
}
