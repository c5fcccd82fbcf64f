@file:JvmMultifileClass
@file:JvmName("ScreenUiKt")
package app.ui2

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.settings.AppSettings
import app.upload.HostManager
import app.upload.PaneController
import com.termux.view.TerminalView

/**
 * A pane's live terminal ([TerminalPaneController]): its view, registered as the board's view of
 * the pane while it is shown, and the pane's label over it once the user types into it. Leaving
 * the screen closes the pane's connection ([TerminalCallback] kind 0).
 */
@Composable
fun PaneTerminalView(pane: PaneController, paneId: String, terminal: String, label: String, modifier: Modifier) {
    val context = LocalContext.current
    val controller = remember(pane, paneId, terminal) {
        TerminalPaneController(context, paneId, terminal, pane).also { it.overlay = PaneOverlay() }
    }
    DisposableEffect(controller) {
        pane.paneViews[paneId] = controller
        TerminalCallback(controller, 0).invoke(this) as DisposableEffectResult
    }
    Box(modifier) {
        AndroidView(factory = { terminalView(it, controller) }, modifier = Modifier.fillMaxSize())
        if (controller.overlay?.visible?.value == true && label.isNotEmpty()) {
            Text(
                label,
                Modifier.align(Alignment.TopEnd).background(MaterialTheme.colorScheme.surface).padding(horizontal = 6.dp),
                fontSize = 12.sp,
            )
        }
    }
}

/** The pane's terminal view, at the board's text size, showing the pane's history or live session. */
private fun terminalView(context: Context, controller: TerminalPaneController): TerminalView {
    val view = TerminalView(context, null)
    view.setBackgroundColor(Color.rgb(36, 41, 51))
    view.tag = "terminal." + controller.paneName
    view.contentDescription = "terminal " + controller.paneName
    view.setTerminalViewClient(TerminalClient(controller, 0))
    // Sp to pixels, at least 6 (as the board's font size changes apply it).
    val size = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, controller.appState.fontSize.intValue.toFloat(), context.resources.displayMetrics,
    ).toInt()
    view.setTextSize(maxOf(6, size))
    view.attachSession(controller.historySession ?: controller.sessionView)
    controller.terminalView = view
    return view
}

/**
 * The key rows under the board, for the selected pane: Esc, Tab, the Ctrl latch, Ctrl-C, Enter and
 * the arrows and the more-keys button; then, while the "core keys expanded" setting is on, `~ / |`,
 * the Shift and Alt latches, page up and down (back into the pane's history) and backspace. A latch lights up while it is set and lets go after the next key.
 */
@Composable
fun PaneKeyRows(pane: PaneController) {
    val settings = pane.host.settings
    val shown = settings.coreKeysExpanded.getValue(AppSettings.settingProperties[8])
    val expanded = remember(shown) { mutableStateOf<Any?>(shown) }
    val toggle = remember(expanded) { CoreKeysToggle(settings, expanded) }
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
        Row(Modifier.fillMaxWidth()) {
            PaneKey("ESC", "esc") { pane.sendBytes(byteArrayOf(27)) }
            PaneKey("TAB", "tab") { pane.sendText(if (pane.isMouseTracking()) "\u001b[Z" else "\t") }
            PaneKey("CTRL", "ctrl", pane.isInputEnabled()) { pane.inputEnabled.value = !pane.isInputEnabled() }
            PaneKey("^C", "ctrlc") { pane.sendBytes(byteArrayOf(3)) }
            PaneKey("↵", "enter") { pane.sendBytes(byteArrayOf(13)) }
            PaneKey("←", "left") { pane.sendChar('D') }
            PaneKey("↓", "down") { pane.sendChar('B') }
            PaneKey("→", "right") { pane.sendChar('C') }
            PaneKey("↑", "up") { pane.sendChar('A') }
            MoreKeysButton(expanded.value == true, toggle)
        }
        // The second row shows while the "core keys expanded" setting is on.
        if (expanded.value == true) Row(Modifier.fillMaxWidth()) {
            PaneKey("~", "tilde") { pane.sendText("~") }
            PaneKey("/", "slash") { pane.sendText("/") }
            PaneKey("|", "pipe") { pane.sendText("|") }
            PaneKey("SHF", "shift", pane.isMouseTracking()) { pane.mouseTracking.value = !pane.isMouseTracking() }
            PaneKey("ALT", "alt", pane.isBusy()) { pane.busyFlag.value = !pane.isBusy() }
            PaneKey("pUp", "pgup") { pane.scroll(true) }
            PaneKey("pDn", "pgdn") { pane.scroll(false) }
            PaneKey("⌫", "backspace") { pane.sendBytes(byteArrayOf(127)) }
        }
    }
}

/** One key of the key rows, tagged `core.key.<name>`; [active] lights a set latch. */
@Composable
private fun RowScope.PaneKey(label: String, name: String, active: Boolean = false, onClick: () -> Unit) {
    val accent = androidx.compose.ui.graphics.Color(ColorPalette.accentGreen.toULong())
    Box(
        Modifier.weight(1f).height(40.dp).clickable(onClick = onClick)
            .background(if (active) accent.copy(alpha = 0.3f) else androidx.compose.ui.graphics.Color.Transparent)
            .testTag("core.key.$name"),
        contentAlignment = Alignment.Center,
    ) {
        Text(label, color = if (active) accent else MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, maxLines = 1)
    }
}

/** Hardware keys that reach no focused view go to the selected pane's terminal while the board is shown. */
@Composable
fun PaneInputTarget(host: HostManager, pane: PaneController) {
    DisposableEffect(host, pane) {
        host.pendingInputTarget = { pane.getActiveView()?.terminalView }
        onDispose { host.pendingInputTarget = null }
    }
}
