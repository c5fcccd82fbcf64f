package app.ui2

import androidx.compose.material3.darkColorScheme

/**
 * The app's colours that its dialog frame ([HeaderContent]) draws with (the class is lost; only the
 * members that are called): the surface of the app's dark theme ([terminalTheme]), and the
 * theme's outline and text on the surface.
 */
object AppColors {
    @JvmField val surface: Long = ColorPalette.surfaceColor
    @JvmField val outline: Long = darkColorScheme().outline.value.toLong()
    @JvmField val onSurface: Long = darkColorScheme().onSurface.value.toLong()
}
