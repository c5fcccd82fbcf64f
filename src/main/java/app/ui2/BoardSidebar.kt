@file:JvmMultifileClass
@file:JvmName("ScreenUiKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.AttentionTab
import app.core.CoreSpace
import app.core.KeyComparator
import app.core.SessionPath
import app.core.TabInfo
import app.upload.PaneController

/*
 * The board's sidebar: a sheet with the tabs that need attention (an agent blocked or done), then
 * every space's tabs with their status and their panes' titles. A tap opens the tab on the board.
 */

private fun color(value: Long) = Color(value.toULong())

/** The tabs whose agents wait (blocked) or have finished (done), blocked ones first. */
private fun attentionTabs(pane: PaneController): List<AttentionTab> {
    val state = pane.getSessionState()
    val tabs = (state.spaces as List<CoreSpace>).flatMap { space ->
        (space.tabs as List<TabInfo>).map { tab ->
            AttentionTab(space.id, space.name ?: space.id, tab.id, tab.name ?: tab.id, state.findBestPath(tab.root.collectIds()))
        }
    }
    return tabs.filter { it.status == SessionPath.BLOCKED || it.status == SessionPath.DONE }.sortedWith(KeyComparator(0))
}

/** The key row's sidebar button: opens the sidebar sheet. */
@Composable
@NonRestartableComposable
fun RowScope.SidebarButton(pane: PaneController) {
    val composer = currentComposer.startRestartGroup(-429474529)
    Box(Modifier.clickable(onClick = piece(remember(pane) { StateSetter(pane.sidebarOpen, 8) })).padding(horizontal = 10.dp, vertical = 6.dp).testTag("core.sidebar.open")) {
        Text("≡", color = color(ColorPalette.accentCyan))
    }
    composer.endRestart(RenderLambda(this, pane, 0, 0))
}

/** The sidebar sheet: its list (PaneKeyRowContent kind 0) under the selected space's name. */
@Composable
fun sidebarSheet(pane: PaneController, onClose: () -> Unit) {
    sheet("core.sidebar.sheet", onClose, pane.getSelectedSpace()?.let { it.name ?: it.id } ?: "") {
        (PaneKeyRowContent(pane, onClose, 0) as @Composable ColumnScope.() -> Unit).invoke(this)
    }
}

/**
 * The sidebar's list (DispatchLambda kind 22): attention first, then each space with its tabs; a
 * tap opens the tab and closes the sheet ([onClose]).
 */
fun sidebarItems(list: LazyListScope, pane: PaneController, onClose: () -> Any?) {
    with(list) {
            val attention = attentionTabs(pane)
            items(attention.size, { "a." + attention[it].tabId }, itemContent = piece(SidebarItemLambda(attention, pane, onClose, 0)))
            for (space in pane.getSessionState().spaces as List<CoreSpace>) {
                // No first-commit piece holds a space's header row (SidebarTab and TaskListRow draw the tabs only).
                item("s." + space.id) {
                    Text(space.name ?: space.id, Modifier.padding(horizontal = 14.dp, vertical = 8.dp), fontWeight = FontWeight.SemiBold)
                }
                (space.tabs as List<TabInfo>).forEachIndexed { index, tab ->
                    item("t." + tab.id, content = piece(SidebarTab(tab, pane, space, onClose, index)))
                }
            }
    }
}
