@file:JvmMultifileClass
@file:JvmName("TerminalScreens")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.core.AuthRejected
import app.core.GivenUp
import app.core.RetryAttempt
import app.core.Scroller
import app.core.SessionExited
import app.selbevik.herdrmobile.R
import app.settings.AppSettings
import app.upload.HostManager
import com.termux.view.TerminalView

/**
 * The core terminal of the selected host, when its open session is one: "default" (herdr's own
 * screen), "shell" (a plain shell) or "pane:<id>" (one pane); null otherwise.
 */
fun terminalSessionOf(state: HostManager): String? {
    val id = state.getSessionId() ?: return null
    if (state.getSelectedHost() == null) return null
    return if (id == "default" || id == "shell" || id.startsWith("pane:")) id else null
}

/**
 * One session of the selected host as a live terminal ([PaneTerminal]), kept awake while the
 * setting says so ([ScreenOnEffect]): a way back, the connection banner, the menu
 * ([MenuContentLambda] kind 3) with its toast ([ToastHost]), the terminal view, and the key rows. A terminal with its own connection closes it when it leaves the screen;
 * the relay link is the host's and stays open. It restarts through [TerminalPaneAction].
 */
@Composable
@NonRestartableComposable
fun paneScreen(session: HostManager, paneName: String) {
    val composer = currentComposer.startRestartGroup(-1460217163)
    val host = session.getSelectedHost()
    if (host != null) {
        val context = LocalContext.current
        // The screen stays awake over a live terminal when the setting says so.
        val view = LocalView.current
        val keepAwake = session.settings.keepAwake.getValue(AppSettings.settingProperties[0])
        DisposableEffect(view, keepAwake, effect = piece(ScreenOnEffect(1, view, keepAwake)))
        val terminal = remember(host.uid, paneName) {
            PaneTerminal(context, host, paneName, session.settings, session.link, session.deliverer, ShellActions(session, 16))
        }
        val scope = rememberCoroutineScope()
        val menu = remember { mutableStateOf<Any?>(false) }
        val toast = remember { ToastHost() }
        DisposableEffect(terminal) {
            onDispose {
                if (terminal.deliverySource == null) terminal.transport.pause()
            }
        }
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize().testTag("terminal.screen")) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    toolbarButton(stringResource(R.string.back), tag = "terminal.back", onClick = remember(session, terminal) { StateAction(session, terminal, 0) })
                    val title = when {
                        paneName == "shell" -> stringResource(R.string.plain_shell)
                        paneName == "default" -> stringResource(R.string.herdr_app)
                        else -> terminal.getPaneName() ?: paneName
                    }
                    Text(host.name + " · " + title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium, maxLines = 1)
                    Box {
                        toolbarButton("⋮", tag = "terminal.menu", onClick = piece(remember(menu) { StateSetter(menu, 23) }))
                        DropdownMenu(
                            expanded = menu.value == true,
                            onDismissRequest = piece(remember(menu) { StateSetter(menu, 24) }),
                            content = piece<@Composable ColumnScope.() -> Unit>(rememberComposableLambda(-1608815520, true, MenuContentLambda(context, session, scope, terminal, toast, menu))),
                        )
                    }
                }
                connectionBanner(terminal)
                AndroidView(
                    factory = { TerminalCallbacks(terminal, 3).invoke(it) as TerminalView },
                    modifier = Modifier.weight(1f).fillMaxWidth(),
                )
                val settings = terminal.settings
                val shown = settings.coreKeysExpanded.getValue(AppSettings.settingProperties[8])
                val expanded = remember(shown) { mutableStateOf<Any?>(shown) }
                keyboardBar(terminal, expanded.value == true, remember(expanded) { CoreKeysToggle(settings, expanded) }, remember(terminal) { FocusAction(terminal, menu, 0) })
            }
            // Shown over the screen while it has a message (Copy screen's "copied").
            toast.ShowToast(Modifier.align(Alignment.BottomCenter), currentComposer, 0)
        }
    }
    composer.endRestart(TerminalPaneAction(session, paneName, 0, 0))
}

/** Sets a Boolean state (a menu's expanded flag). */
fun setFlag(state: MutableState<Any?>, value: Boolean) {
    state.value = value
}

/**
 * What the terminal's connection is doing while it isn't live: connecting (with the attempt number
 * when retrying), given up or ended (with the reason, and a way to reconnect), or refused (pair
 * again). Nothing while it is connected. It restarts through [ContentRecomposer].
 */
@Composable
@NonRestartableComposable
fun connectionBanner(terminal: PaneTerminal) {
    val composer = currentComposer.startRestartGroup(1118224911)
    val state = terminal.paneSelected.value
    if (state != Scroller.INSTANCE) {
        val text = when (state) {
            is RetryAttempt -> stringResource(R.string.connecting) + " (" + state.attempt + ")"
            is GivenUp -> stringResource(R.string.not_connected) + ": " + state.reason
            is SessionExited -> state.reason ?: stringResource(R.string.not_connected)
            AuthRejected.INSTANCE -> stringResource(R.string.tasks_unauthorized)
            else -> stringResource(R.string.connecting)
        }
        val ended = state is GivenUp || state is SessionExited
        val color = Color((if (ended || state == AuthRejected.INSTANCE) ColorPalette.getErrorColor() else ColorPalette.accentYellow).toULong())
        Row(
            Modifier.fillMaxWidth().background(color.copy(alpha = 0.15f)).padding(horizontal = 12.dp).testTag("terminal.banner"),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text, Modifier.weight(1f).padding(vertical = 8.dp), color = color, fontSize = 13.sp)
            if (ended) {
                TextButton(onClick = { TerminalActions(terminal, 7).invoke() }, modifier = Modifier.testTag("terminal.reconnect")) {
                    TextButtonContent(1).invoke(this, currentComposer, 0)
                }
            }
        }
    }
    composer.endRestart(ContentRecomposer(terminal, 0, 0))
}

/**
 * The key rows under the terminal: Esc, Tab, the Ctrl latch, Ctrl-C, Enter, the keyboard
 * ([onKeyboard] shows or hides it), the arrows and the more-keys button; then, while [expanded] (the "core keys expanded" setting), `~ / |`, the Shift
 * and Alt latches, page up and down, backspace and up. A latch lights up while it is set and lets go
 * after the next key. Each key is a [keyButton]; [onToggle] flips the second row. It restarts
 * through [ComposeAction]'s default case.
 */
@Composable
@NonRestartableComposable
fun keyboardBar(terminal: PaneTerminal, expanded: Boolean, onToggle: () -> Any?, onKeyboard: () -> Any?) {
    val composer = currentComposer.startRestartGroup(-887403542)
    val send = remember(terminal) { TerminalCallbacks(terminal, 4) }
    Column(Modifier.fillMaxWidth().background(Color(ColorPalette.surfaceColor.toULong()))) {
        Row(Modifier.fillMaxWidth()) {
            keyPlace { keyButton("ESC", tag = "core.key.esc", onClick = remember(terminal) { TerminalActions(terminal, 16) }) }
            keyPlace { keyButton("TAB", tag = "core.key.tab", onClick = remember(terminal) { TerminalActions(terminal, 19) }) }
            keyPlace { keyButton("CTRL", active = terminal.isCtrlLatched(), tag = "core.key.ctrl", onClick = remember(terminal) { TerminalActions(terminal, 17) }) }
            keyPlace { keyButton("^C", tag = "core.key.ctrlc", onClick = remember(terminal) { TerminalActions(terminal, 15) }) }
            keyPlace { keyButton("↵", tag = "core.key.enter", onClick = remember(terminal) { TerminalActions(terminal, 20) }) }
            keyPlace { keyButton("⌨", tag = "core.key.keyboard", onClick = onKeyboard) }
            keyPlace { keyButton("←", tag = "core.key.left", onClick = remember(terminal) { TerminalActions(terminal, 11) }) }
            keyPlace { keyButton("↓", tag = "core.key.down", onClick = remember(terminal) { TerminalActions(terminal, 10) }) }
            keyPlace { keyButton("→", tag = "core.key.right", onClick = remember(terminal) { TerminalActions(terminal, 12) }) }
            MoreKeysButton(expanded, onToggle)
        }
        // The second row shows while the "core keys expanded" setting is on.
        if (expanded) Row(Modifier.fillMaxWidth()) {
            keyPlace { keyButton("~", tag = "core.key.tilde", onClick = { send.invoke("~") }) }
            keyPlace { keyButton("/", tag = "core.key.slash", onClick = { send.invoke("/") }) }
            keyPlace { keyButton("|", tag = "core.key.pipe", onClick = { send.invoke("|") }) }
            keyPlace { keyButton("SHF", active = terminal.shiftLatch.value == true, tag = "core.key.shift", onClick = remember(terminal) { TerminalActions(terminal, 8) }) }
            keyPlace { keyButton("ALT", active = terminal.isAltLatched(), tag = "core.key.alt", onClick = remember(terminal) { TerminalActions(terminal, 18) }) }
            keyPlace { keyButton("pUp", tag = "core.key.pgup", onClick = remember(terminal) { TerminalActions(terminal, 3) }) }
            keyPlace { keyButton("pDn", tag = "core.key.pgdn", onClick = remember(terminal) { TerminalActions(terminal, 4) }) }
            keyPlace { keyButton("⌫", tag = "core.key.backspace", onClick = { send.invoke("\u007f") }) }
            keyPlace { keyButton("↑", tag = "core.key.up", onClick = remember(terminal) { TerminalActions(terminal, 9) }) }
        }
    }
    composer.endRestart(ComposeAction(terminal, expanded, onToggle, onKeyboard, 0, 5))
}

/** A place of the key rows: an equal share of the row, which the [keyButton] fills. */
@Composable
private fun RowScope.keyPlace(content: @Composable () -> Unit) {
    Box(Modifier.weight(1f)) { content() }
}

/**
 * One key of the key rows: its [label], tagged [tag], read out as [hint] when it has one, lit while
 * [active] (a set latch), taking taps while [enabled]. It restarts through [ContentLambda].
 */
@Composable
@NonRestartableComposable
fun keyButton(label: String, hint: String? = null, active: Boolean = false, enabled: Boolean = true, tag: String, onClick: () -> Any?) {
    val composer = currentComposer.startRestartGroup(-1120436349)
    val accent = Color(ColorPalette.accentGreen.toULong())
    Box(
        Modifier.fillMaxWidth().height(40.dp).clickable(enabled = enabled) { onClick() }
            .background(if (active) accent.copy(alpha = 0.3f) else Color.Transparent)
            .testTag(tag)
            .let { if (hint != null) it.semantics { contentDescription = hint } else it },
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (active) accent else MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, maxLines = 1)
    }
    composer.endRestart(ContentLambda(label, hint, active, enabled, tag, onClick, 0, 0))
}

/**
 * A button of the terminal's top bar: its [text] in [size] sp and the colour [color] (packed),
 * tagged [tag], read out as [label] when it has one. It restarts through [ComposableWrapper].
 */
@Composable
@NonRestartableComposable
fun toolbarButton(text: String, label: String? = null, tag: String, size: Int = 14, color: Long = Color.Unspecified.value.toLong(), onClick: () -> Any?) {
    val composer = currentComposer.startRestartGroup(1581232937)
    TextButton(
        onClick = { onClick() },
        modifier = Modifier.testTag(tag).let { if (label != null) it.semantics { contentDescription = label } else it },
    ) {
        Text(text, color = Color(color.toULong()), fontSize = size.sp, maxLines = 1)
    }
    composer.endRestart(ComposableWrapper(text, label, tag, size, color, onClick, 0, 0))
}
