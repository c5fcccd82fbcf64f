@file:JvmName("TerminalUtils")
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer

/** An action with a label, a subtitle and a mode (its body is lost; SwitchLambda kind 6 composes it again). */
@Composable
@NonRestartableComposable
fun action(label: String, subtitle: String, mode: String, onClick: () -> Unit) {
    val composer = currentComposer.startRestartGroup(1562117604)
    composer.endRestart(SwitchLambda(label, subtitle, mode, onClick, 0, 6))
}
