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
            primary = Color(ColorPalette.accentGreen),
            secondary = Color(ColorPalette.accentCyan),
            background = Color(ColorPalette.primaryColor),
            surface = Color(ColorPalette.surfaceColor),
            error = Color(ColorPalette.getErrorColor()),
        ),
        content = content,
    )
}
