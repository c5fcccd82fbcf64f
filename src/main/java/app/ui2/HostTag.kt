@file:JvmMultifileClass
@file:JvmName("TerminalScreens")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A host's name as a small tag, in the palette colour of the host's place ([index]) in the list. */
@Composable
@NonRestartableComposable
fun hostTag(name: String, index: Int) {
    val composer = currentComposer.startRestartGroup(1540613137)
    val colors = ColorPalette.colors
    val color = colors[Math.floorMod(index, colors.size)] as Color
    Text(
        name,
        Modifier.background(color.copy(alpha = 0.2f), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 1.dp),
        color = color,
        fontSize = 11.sp,
        maxLines = 1,
    )
    composer.endRestart(HostTagRestart(index, 0, name))
}
