@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.core.AppMode
import app.core.ScreenMode
import app.upload.HostManager
import app.upload.UiText

/**
 * The app's screen: the board of the selected host's herdr session ("app:herdr" on the core
 * surface, "tui:herdr" on the TUI surface), its open terminal, or the home screen that the
 * settings pick.
 */
@Composable
fun screenContent(state: HostManager) {
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        // A task tapped (TaskAction 6) picks its agent and leaves reconnectPending: its host's board opens at it.
        if (state.agentSelection.value != null && state.reconnectPending && state.getSessionId() == null && state.getSelectedHost() != null) {
            SideEffect { state.reconnectPending = false; ShellActions(state, 11).invoke() }
        }
        val mode = when (state.getSessionId()) {
            "app:herdr" -> AppMode.APP
            "tui:herdr" -> AppMode.TUI
            else -> null
        }
        if (mode != null && state.getSelectedHost() != null) {
            PaneRenderer(state, mode, 0, 0).invoke(currentComposer, 0)
            return@Surface
        }
        val terminal = terminalSessionOf(state)
        when (state.settings.homeLayout.value as ScreenMode) {
            ScreenMode.HOSTS -> if (terminal != null) paneScreen(state, terminal) else hostsScreen(state)
            // Adding a host goes through the hosts screen's pairing.
            ScreenMode.TASKS -> if (terminal != null) paneScreen(state, terminal) else if (state.isConnecting() || state.pendingConnectState.value != null) hostsScreen(state) else tasksScreen(state) { state.settingsOpen.value = true }
        }
    }
}

/**
 * The hosts screen: the saved hosts and the demo ([HostsSettingsScreen]), or, while a host is being
 * added, [PairScreen]; a pairing that waits for confirmation shows its dialog on top.
 */
@Composable
fun hostsScreen(state: HostManager) {
    val toast = remember { ToastHost() }
    Box(Modifier.fillMaxSize()) {
        if (state.isConnecting()) {
            PairScreen(state) { ShellActions(state, 8).invoke() }
        } else {
            HostsSettingsScreen(state) { ShellActions(state, 4).invoke() }
        }
        toast.ShowToast(Modifier.align(Alignment.BottomCenter), currentComposer, 0)
    }
    toastMessages(state, toast)
    val pending = state.pendingConnectState.value
    if (pending != null) {
        ConfirmPairingDialog(state, pending)
    }
}

/** A row of a list that can be picked (tagged [tag]), highlighted while [selected]; [content] lays out the row. It restarts through [ComposeAction] variant 1. */
@Composable
@NonRestartableComposable
fun SelectableOption(selected: Boolean, tag: String, onClick: () -> Any?, content: @Composable RowScope.() -> Unit) {
    val composer = currentComposer.startRestartGroup(-1839502117)
    Row(
        Modifier.fillMaxWidth().clickable { onClick() }
            .background(if (selected) Color(ColorPalette.tertiaryColor.toULong()).copy(alpha = 0.6f) else Color.Transparent)
            .padding(horizontal = 14.dp, vertical = 8.dp).testTag(tag),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
    composer.endRestart(ComposeAction(selected, tag, onClick, piece<Function3<*, *, *, *>>(content), 0))
}

/**
 * A text button labelled [text] (the frame of the lost composable, composed again by
 * [ActionLambda2] kind 0); it takes taps while [enabled].
 */
@Composable
@NonRestartableComposable
fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val composer = currentComposer.startRestartGroup(1180402925)
    androidx.compose.material3.TextButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    composer.endRestart(ActionLambda2(text, onClick, modifier, enabled, 0, 0, 0))
}

/**
 * A filled button labelled [text] (the frame of the lost composable, composed again by
 * [ActionLambda2] kind 1); it takes taps while [enabled].
 */
@Composable
@NonRestartableComposable
fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    val composer = currentComposer.startRestartGroup(-297811830)
    Button(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }
    composer.endRestart(ActionLambda2(text, onClick, modifier, enabled, 0, 0, 1))
}

/** A subtitle line (AgentDialogsKt.SubtitleText, lost, body and all; its frame): the [text]. It restarts through [AgentActionHandler] mode 3. */
@Composable
@NonRestartableComposable
fun SubtitleText(text: String) {
    val composer = currentComposer.startRestartGroup(1471286521)
    Text(text)
    composer.endRestart(AgentActionHandler(3, text))
}

/**
 * AgentDialogsKt.InitialAvatar, lost, body and all, and called by nothing in the tree (its frame):
 * nothing shows what it drew from [text], [avatar] and [flag]. It restarts through [ComposeAction]
 * variant 0.
 */
@Composable
@NonRestartableComposable
fun InitialAvatar(text: String, avatar: UiText, flag: Boolean, modifier: Modifier) {
    val composer = currentComposer.startRestartGroup(1062355291)
    composer.endRestart(ComposeAction(text, avatar, flag, modifier, 0))
}

/**
 * AgentDialogsKt.showFetchedPage, lost, body and all, and called by nothing in the tree (its frame):
 * nothing shows what it drew around [content] from [text] and [flag]. It restarts through
 * [ComposeAction] variant 2.
 */
@Composable
@NonRestartableComposable
fun showFetchedPage(text: String, flag: Boolean, content: @Composable () -> Unit, modifier: Modifier) {
    val composer = currentComposer.startRestartGroup(-412870566)
    composer.endRestart(ComposeAction(text, flag, content, modifier, 0, 2))
}

/** Takes a title, a [ConfirmChoice], a text and an action (its body is lost; SwitchLambda kind 3 composes it again). */
@Composable
@NonRestartableComposable
fun DiffView(title: String, kind: ConfirmChoice, text: String, onClick: () -> Unit) {
    val composer = currentComposer.startRestartGroup(-2093488126)
    composer.endRestart(SwitchLambda(title, kind, text, onClick, 0, 3))
}
