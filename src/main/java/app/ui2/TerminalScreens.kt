@file:JvmMultifileClass
@file:JvmName("TerminalScreens")
package app.ui2

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The app's dark theme, in the terminal's palette. */
@Composable
fun terminalTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = Color(ColorPalette.accentGreen.toULong()),
            secondary = Color(ColorPalette.accentCyan.toULong()),
            background = Color(ColorPalette.primaryColor.toULong()),
            surface = Color(ColorPalette.surfaceColor.toULong()),
            error = Color(ColorPalette.getErrorColor().toULong()),
        ),
        content = content,
    )
}
