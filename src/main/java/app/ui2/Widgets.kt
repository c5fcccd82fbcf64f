@file:JvmName("Widgets")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.InboxGroup

/** A dot of [size] dp in the colour of the agent status [status] (frame of the lost composable, restarted by [MenuItemContent2]). */
@Composable
@NonRestartableComposable
fun statusIcon(status: InboxGroup?, size: Float, modifier: Modifier = Modifier) {
    val composer = currentComposer.startRestartGroup(-1107392442)
    Box(modifier.size(size.dp).background(Color(ColorPalette.getStatusColor(status).toULong()), CircleShape))
    composer.endRestart(MenuItemContent2(status, size, modifier, 0, 0))
}

/** A sheet's title in [color] (a palette colour) over its optional [subtitle] (frame of the lost composable). */
@Composable
fun header(title: String, subtitle: String?, color: Long) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(title, color = Color(color.toULong()), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        if (subtitle != null) {
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        }
    }
}
