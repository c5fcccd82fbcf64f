@file:JvmMultifileClass
@file:JvmName("ScreenUiKt")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selbevik.herdrmobile.R
import app.upload.PaneController

/**
 * The key that shows or hides the second key row (`core.key.more`), lit while the row is
 * [expanded]; [onClick] flips it (ToggleAction).
 */
@Composable
fun RowScope.MoreKeysButton(expanded: Boolean, onClick: () -> Any?) {
    val accent = Color(ColorPalette.accentGreen.toULong())
    Box(
        Modifier.weight(1f).height(40.dp).clickable { onClick() }
            .background(if (expanded) accent.copy(alpha = 0.3f) else Color.Transparent)
            .testTag("core.key.more"),
        contentAlignment = Alignment.Center,
    ) {
        Text(stringResource(R.string.more), color = if (expanded) accent else MaterialTheme.colorScheme.onSurface, fontSize = 11.sp, maxLines = 1)
    }
}

/**
 * One key of the key rows, tagged [tag]: its [label], the [caption] under it when it has one, lit
 * while [active] (a set latch); [description] is what it is read out as.
 */
@Composable
fun RowScope.KeyButton(label: String, tag: String, caption: String? = null, active: Boolean = false, description: String? = null, onClick: () -> Any?) {
    val accent = Color(ColorPalette.accentGreen.toULong())
    Box(
        Modifier.weight(1f).height(40.dp).clickable { onClick() }
            .background(if (active) accent.copy(alpha = 0.3f) else Color.Transparent)
            .testTag(tag)
            .let { if (description != null) it.semantics { contentDescription = description } else it },
        contentAlignment = Alignment.Center,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(label, color = if (active) accent else MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, maxLines = 1)
            if (caption != null) Text(caption, fontSize = 9.sp, maxLines = 1)
        }
    }
}

/** A row of keys under the board; [content] lays out its keys. */
@Composable
fun KeyRow(content: @Composable RowScope.() -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, content = content)
}

/**
 * The key row's command key: it opens the panel of pane and tab commands (TerminalKeyAction 0),
 * which the panel's own keys and a tap beside it close (TerminalMenuAction 12).
 */
@Composable
@NonRestartableComposable
fun RowScope.CommandKeyRow(pane: PaneController) {
    val composer = currentComposer.startRestartGroup(-1270584120)
    Box(Modifier.weight(1f)) {
        Row {
            KeyButton("⌘", "core.key.commands", onClick = remember(pane) { TerminalKeyAction(pane, 0) })
        }
        KeyPanel(pane, pane.visibleState.value, remember(pane) { TerminalMenuAction(pane, 12) })
    }
    composer.endRestart(RenderLambda(this, pane, 0, 1))
}

/** The panel of pane and tab commands (PaneKeyRowContent), shown while [enabled]; [onDone] hides it. */
@Composable
@NonRestartableComposable
fun KeyPanel(pane: PaneController, enabled: Boolean, onDone: () -> Any?) {
    val composer = currentComposer.startRestartGroup(1553305466)
    DropdownMenu(expanded = enabled, onDismissRequest = { onDone() }) {
        val paneId = pane.getPaneId() ?: ""
        val close = remember(pane, paneId) { CloseActions(pane, paneId, 3) }
        KeyRow(PaneKeyRowContent(pane, close, 1) as @Composable RowScope.() -> Unit)
    }
    composer.endRestart(PanelLambda(pane, enabled, onDone, 0))
}
