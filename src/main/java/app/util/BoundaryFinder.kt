@file:JvmName("BoundaryFinder")
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import app.ui2.BoundActionHandler
import app.ui2.LoadImageContinuation
import app.ui2.endRestart

/**
 * A composable lost with its body and callers but for its restart (BoundActionHandler variant 2): it
 * takes a viewer load ([load]) and a [flag]; nothing shows what it draws.
 */
@Composable
@NonRestartableComposable
fun find(load: LoadImageContinuation, flag: Boolean) {
    val composer = currentComposer.startRestartGroup(-508329271)
    composer.endRestart(BoundActionHandler(load, flag, 0))
}
