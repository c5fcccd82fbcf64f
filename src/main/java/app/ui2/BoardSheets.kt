@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AgentInfo
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.PaneController

/*
 * The board's sheets: the host that shows the sheet of the board's ScreenMode
 * (PaneController.sheetState) over the board, the sheet frame, and the top bar's inbox and
 * settings buttons.
 */

/**
 * A sheet: a header with a close button (tagged [closeTag]), the title and optional [actions], and
 * the content below it, 92% of the height.
 */
@Composable
fun sheet(
    tag: String,
    onClose: () -> Unit,
    title: String,
    closeTag: String = "$tag.close",
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().fillMaxHeight(0.92f).background(MaterialTheme.colorScheme.background).testTag(tag)) {
        Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onClose, modifier = Modifier.testTag(closeTag)) { Text("✕") }
            Text(title, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
        content()
    }
}

/** Opens [mode]'s sheet on the board, about [target] (a pane, a path) when the sheet needs one. */
fun openSheet(pane: PaneController, mode: ScreenMode, target: Any? = null) {
    pane.sheetTarget.value = target
    pane.sheetState.value = mode
}

/** An agent picked in the inbox: its tab and pane on this board, or its own host's board. */
private fun openOnBoard(host: HostManager, pane: PaneController, agent: AgentInfo) {
    val uid = host.hostOf(agent)
    if (uid != null && uid != host.getSelectedHostId()) {
        host.openAgent(uid, agent.paneId)
        return
    }
    if (agent.tabId != null) pane.selectTab(agent.tabId, agent.workspaceId)
    pane.selectPane(agent.paneId)
}

/**
 * The board's open sheet over the board (a tap beside it closes it), and the settings page while
 * it is open. Each [ScreenMode] has one slot here.
 */
@Composable
fun BoardSheet(host: HostManager, pane: PaneController) {
    if (host.settingsOpen.value) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            SettingsPage(host) { host.settingsOpen.value = false }
        }
        return
    }
    val mode = pane.sheetState.value as ScreenMode? ?: ScreenMode.NONE
    if (mode == ScreenMode.NONE) return
    val close: () -> Unit = { openSheet(pane, ScreenMode.NONE) }
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = close), contentAlignment = Alignment.BottomCenter) {
        // The sheet itself takes its taps, so that only a tap beside it closes it.
        Box(Modifier.fillMaxWidth().clickable(enabled = false) {}.testTag("board.sheet")) {
            when (mode) {
                ScreenMode.INBOX -> showInbox(host, close, { openOnBoard(host, pane, it); close() }, true)
                ScreenMode.TREE -> {} // the workspace tree (this branch, next)
                ScreenMode.COMPOSE -> ComposeSheet(host, pane, pane.sheetTarget.value as String?, close) { openSheet(pane, ScreenMode.SLASH, pane.sheetTarget.value) }
                ScreenMode.SLASH -> SlashSheet(host, pane, pane.sheetTarget.value as String?, close) { openSheet(pane, ScreenMode.COMPOSE, pane.sheetTarget.value) }
                ScreenMode.NEW_AGENT -> NewAgentSheet(host, pane, close)
                ScreenMode.FILES -> {} // issue 11 (branch files): the files of pane.sheetTarget
                ScreenMode.NONE -> {}
            }
        }
    }
}

/** The board's top bar buttons: the inbox with the count of agents that wait, and settings. */
@Composable
fun BoardTopBarActions(host: HostManager, pane: PaneController) {
    val count = host.getInbox().size
    Box {
        TextButton(onClick = { openSheet(pane, ScreenMode.INBOX) }, modifier = Modifier.testTag("picker.inbox")) {
            Text(stringResource(R.string.inbox))
        }
        // The badge shows only for a positive count.
        if (count > 0) {
            Text(
                count.toString(),
                Modifier.align(Alignment.TopEnd).padding(top = 6.dp).background(Color(ColorPalette.accentRed.toULong()), CircleShape)
                    .padding(horizontal = 5.dp, vertical = 1.dp).testTag("picker.inbox.badge"),
                color = MaterialTheme.colorScheme.onError,
                fontSize = 10.sp,
            )
        }
    }
    TextButton(onClick = { host.settingsOpen.value = true }, modifier = Modifier.testTag("picker.settings")) {
        Text(stringResource(R.string.settings))
    }
}
