@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import animation.WorkspaceTask
import app.core.PaneNode
import app.core.ResponseParser
import app.core.TabNode
import app.core.TreeResponse
import app.result.ResultHelper
import app.upload.UiText
import kotlinx.coroutines.CancellationException
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgentInfo
import app.upload.HostManager
import app.upload.PaneController

/*
 * The board's sheets: the host that shows the sheet of the board's ScreenMode
 * (PaneController.sheetState) over the board, the sheet frame, the workspace tree sheet, and the
 * top bar's inbox, tree and settings buttons.
 */

/**
 * A sheet (tagged [tag]) on the board's background, restarted by SwitchingComposable kind 0: its
 * frame (SheetAndTopBarContent kind 0, the header with the close button tagged [closeTag] and the
 * title, the content below it).
 */
@Composable
@NonRestartableComposable
fun sheet(
    tag: String,
    onClose: () -> Unit,
    title: String,
    closeTag: String = "$tag.close",
    content: @Composable ColumnScope.() -> Unit,
) {
    val composer = currentComposer.startRestartGroup(1160617436)
    Box(Modifier.background(MaterialTheme.colorScheme.background).testTag(tag)) {
        piece<@Composable BoxScope.() -> Unit>(SheetAndTopBarContent(piece(content), onClose, closeTag, title, null))()
    }
    composer.endRestart(SwitchingComposable(tag, onClose, title, closeTag, piece(content), 0, 0))
}

/**
 * A sheet with [actions] in its header (SheetAndTopBarContent kind 0 again), restarted by
 * SwitchingComposable kind 1.
 */
@Composable
@NonRestartableComposable
fun iconSheet(
    tag: String,
    onClose: () -> Unit,
    title: String,
    content: @Composable ColumnScope.() -> Unit,
    actions: ComposableLambda? = null,
) {
    val composer = currentComposer.startRestartGroup(-1853129157)
    Box(Modifier.background(MaterialTheme.colorScheme.background).testTag(tag)) {
        piece<@Composable BoxScope.() -> Unit>(SheetAndTopBarContent(piece(content), onClose, "$tag.close", title, actions))()
    }
    composer.endRestart(SwitchingComposable(tag, onClose, title, piece<Function3<Any?, Any?, Any?, Any?>>(content), actions, 0, 0))
}

/**
 * The board's rail (restarted by ListRenderer kind 0), lost but for its split menu
 * (DropdownMenuContent kind 0: split right and down, a pick closes it); nothing shows what opens it.
 */
@Composable
@NonRestartableComposable
fun renderCoreRail(host: HostManager, pane: PaneController) {
    val composer = currentComposer.startRestartGroup(-1412874530)
    val open = remember { mutableStateOf<Any?>(false) }
    DropdownMenu(expanded = open.value == true, onDismissRequest = { open.value = false }) {
        piece<@Composable ColumnScope.() -> Unit>(DropdownMenuContent(pane, open, 0))()
    }
    composer.endRestart(ListRenderer(host, pane, 0, 0))
}

/** Opens [mode]'s sheet on the board, about the pane [target] when the sheet needs one. */
fun openSheet(pane: PaneController, mode: ScreenMode, target: Any? = null) {
    pane.sheetTarget.value = target
    pane.sheetState.value = mode
}

/**
 * The board's open sheet over the board (a tap beside it closes it): the sidebar while it is open,
 * else the sheet of the board's [ScreenMode], each mode with one slot here; the settings page while
 * it is open.
 */
@Composable
fun BoardSheet(host: HostManager, pane: PaneController) {
    if (host.settingsOpen.value) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            SettingsPage(host, piece(remember(host) { StateSetter(host.settingsOpen, 6) }))
        }
        return
    }
    // An agent picked to be shown (HostManager.selectAgent): its tab and pane on this board, once
    // the board holds them (another host's board is read first).
    val picked = host.agentSelection.value
    LaunchedEffect(picked) {
        if (picked != null) {
            if (picked.tabId != null && picked.workspaceId != null) pane.pendingSelection = picked.workspaceId to picked.tabId
            else if (picked.tabId != null) pane.selectTab(picked.tabId, null)
            pane.pendingPaneId = picked.paneId
            pane.syncSelection()
            host.agentSelection.value = null
        }
    }
    val mode = pane.sheetState.value as ScreenMode? ?: ScreenMode.NONE
    if (mode == ScreenMode.NONE && !pane.sidebarOpen.value && !pane.inboxOpen.value) return
    val close: () -> Unit = { pane.sidebarOpen.value = false; pane.inboxOpen.value = false; openSheet(pane, ScreenMode.NONE) }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = close), contentAlignment = Alignment.BottomCenter) {
        // The sheet itself takes its taps, so that only a tap beside it closes it.
        Box(Modifier.fillMaxWidth().clickable(remember { MutableInteractionSource() }, null) {}.testTag("board.sheet")) {
            if (pane.sidebarOpen.value) {
                sidebarSheet(pane, close)
                return@Box
            }
            // An agent picked closes the inbox and is shown on the board (SessionUpdateCallback kind 1).
            if (pane.inboxOpen.value) {
                showInbox(host, close, piece(remember(host, pane) { SessionUpdateCallback(host, pane.inboxOpen, 1) }), true)
                return@Box
            }
            when (mode) {
                ScreenMode.TREE -> treeSheet(host, pane, close)
                ScreenMode.COMPOSE -> ComposeSheet(host, pane, pane.sheetTarget.value as String?, false, close)
                ScreenMode.SLASH -> ComposeSheet(host, pane, pane.sheetTarget.value as String?, true, close)
                ScreenMode.NEW_AGENT -> NewAgentSheet(host, pane, close)
                ScreenMode.FILES -> Box(Modifier.fillMaxWidth().fillMaxHeight(0.92f)) { FilesScreen.Content(host, pane.sheetTarget.value as String, close, currentComposer, 0) }
                // The inbox opens through pane.inboxOpen (above).
                ScreenMode.INBOX, ScreenMode.NONE -> {}
            }
        }
    }
}

/**
 * The workspace tree sheet: the host's workspaces (`/api/tree`), each with its tabs and their
 * panes. A tab opens through the host ([WorkspaceTask], `/api/focus`); a pane's Files button opens
 * its files sheet, its own button selects it on the board. A load error shows while no tree has
 * loaded.
 */
@Composable
fun treeSheet(host: HostManager, pane: PaneController, onClose: () -> Unit) {
    val tree = remember { mutableStateOf<TreeResponse?>(null) }
    val error = remember { mutableStateOf<UiText?>(null) }
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        val api = host.resolveTransport() ?: return@LaunchedEffect
        try {
            tree.value = api.getTree()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error.value = ResultHelper.toUiText(e)
        }
    }
    // A pane's own button selects it on the board, in its tab.
    val onPane: (String) -> Unit = { id ->
        for (workspace in tree.value?.workspaces.orEmpty()) {
            for (tab in workspace.tabs) {
                if (tab.panes.any { it.paneId == id }) pane.selectTab(tab.tabId, workspace.workspaceId)
            }
        }
        pane.selectPane(id)
        onClose()
    }
    // Its body: the error, the spinner, the empty hint or the list (FileSheetContent variant 1).
    val content = remember(host, pane, onClose) {
        FileSheetContent(scope, host, onClose, PaneSelector(pane.sheetTarget, pane.sheetState, 1), onPane, tree, error)
    }
    sheet("tree", onClose, host.getSelectedHost()?.name ?: "") {
        content.invoke(this, currentComposer, 0)
    }
}

/** A hint in the sheet: an error, or that there is nothing to show. */
@Composable
fun HintText(text: String, modifier: Modifier?) {
    Text(text, (modifier ?: Modifier).fillMaxWidth().padding(16.dp), color = Color(ColorPalette.mutedColor.toULong()))
}

/** A small button of the board's top bar, which leaves the room to the spaces header. */
@Composable
private fun BarButton(tag: String, onClick: () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.clickable(onClick = onClick).padding(horizontal = 6.dp, vertical = 10.dp).testTag(tag), contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * The board's top bar buttons: the inbox with the count of agents that wait, refresh and settings
 * (PickerLambda kind 3; its inbox flag opens the inbox sheet), and the workspace tree.
 */
@Composable
fun BoardTopBarActions(host: HostManager, pane: PaneController) {
    val scope = rememberCoroutineScope()
    Row(verticalAlignment = Alignment.CenterVertically) {
        piece<@Composable RowScope.() -> Unit>(PickerLambda(host, scope, remember(host) { StateSetter(host.settingsOpen, 5) }, pane.inboxOpen))()
    }
    BarButton("board.tree", piece(remember(pane) { StateSetter(pane.sheetState, 18) })) { Text("☰", color = Color(ColorPalette.accentCyan.toULong())) }
}

/** The trailing mark of the workspace tree's focused tab ([MenuContentLambda] kind 2). */
val SubtitleStyle: @Composable () -> Unit = { statusDot(ResponseParser.findByValue("done"), 6f) }
