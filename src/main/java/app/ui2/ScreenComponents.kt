@file:JvmName("ScreenComponents")
package app.ui2

import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.selbevik.herdrmobile.R
import app.upload.HostManager

/*
 * The app's screen parts whose bodies are lost and that the first-commit sheet frame and top bars
 * (SheetAndTopBarContent) and the dialog frame (HeaderContent) call: the base modifier of a sheet, the close, refresh and settings
 * icons, the host indicator, and the colours they read.
 */

/** The modifier a sheet's column starts from. */
fun baseModifier(): Modifier = Modifier

/** A sheet's close icon. */
val closeIcon: @Composable () -> Unit = { Text("✕") }

/** The tasks bar's refresh icon. */
val refreshIcon: @Composable () -> Unit = { Text(stringResource(R.string.refresh)) }

/** The tasks bar's settings icon. */
val settingsIcon: @Composable () -> Unit = { Text(stringResource(R.string.settings)) }

/** The tasks bar's host indicator: the selected host's name. */
@Composable
fun hostIndicator(host: HostManager) {
    Text(host.getSelectedHost()?.name ?: "", maxLines = 1)
}

/** The colours of the sheet frame and the headers. */
object AppColors {
    @JvmField val surface: Long = ColorPalette.surfaceColor
    @JvmField val onSurface: Long = darkColorScheme().onSurface.value.toLong()
    /** The border of a dialog's surface (HeaderContent): the theme's outline. */
    @JvmField val outline: Long = darkColorScheme().outline.value.toLong()
}
