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
 * The key rows under the board, for the selected pane: one row (DialogKeyRowLambda) with the
 * more-keys button; while the "core keys expanded" setting is on (flipped and kept by that button,
 * ToggleAction), the full first row (ComposableBlock) and the second row with `~ / |`, the Shift
 * and Alt latches, page up and down (back into the pane's history), backspace and up.
 */
@Composable
fun PaneKeyRows(pane: PaneController) {
    val settings = pane.host.settings
    val shown = settings.coreKeysExpanded.getValue(AppSettings.settingProperties[8])
    val expanded = remember(shown) { mutableStateOf<Any?>(shown) }
    val toggle = remember(pane, expanded) { ToggleAction(pane, expanded, 3) }
    Column(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface)) {
        if (expanded.value == true) {
            KeyRow(ComposableBlock(false, pane) as @Composable RowScope.() -> Unit)
            KeyRow(piece(KeyRowContent(pane, toggle, expanded, 0)))
        } else {
            KeyRow(DialogKeyRowLambda(false, pane, toggle, expanded) as @Composable RowScope.() -> Unit)
        }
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
