@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import app.upload.ContentLambda
import app.upload.HostManager

/**
 * `AgentDialogsKt.NewAgentSection` (lost, its body and its callers; its frame): the first commit
 * keeps only its restart, [ContentLambda] index 2. Nothing in the tree calls it (the board's
 * new-agent sheet is [NewAgentSheet]).
 */
@Composable
@NonRestartableComposable
fun NewAgentSection(host: HostManager) {
    val composer = currentComposer.startRestartGroup(-1306285472)
    composer.endRestart(ContentLambda(host, 2))
}
