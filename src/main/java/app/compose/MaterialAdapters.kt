// Adapters for Java callers of material3 functions whose JVM names are mangled.
@file:JvmName("MaterialAdapters")
package app.compose

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The indeterminate material3 `CircularProgressIndicator(modifier, color, strokeWidth)`, the stroke in dp. */
@Composable
fun circularProgress(modifier: Modifier, color: Long, strokeWidth: Float) {
    CircularProgressIndicator(modifier, color = Color(color.toULong()), strokeWidth = strokeWidth.dp)
}

/** The indeterminate material3 `CircularProgressIndicator(modifier, color)`, with the default stroke. */
@Composable
fun circularProgress(modifier: Modifier, color: Long) {
    CircularProgressIndicator(modifier, color = Color(color.toULong()))
}

/** `DropdownMenu(expanded, onDismissRequest, modifier, content)` with the library's other defaults. */
@Composable
fun dropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, content: Any) {
    androidx.compose.material3.DropdownMenu(expanded, onDismissRequest, modifier, content = unchecked(content))
}

// A plain `as` to a composable function type would check the lambda's arity and fail.
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

/** material3 `SwitchDefaults.colors(checkedThumbColor, checkedTrackColor)`. */
@Composable
fun switchColors(checkedThumb: Long, checkedTrack: Long): androidx.compose.material3.SwitchColors =
    androidx.compose.material3.SwitchDefaults.colors(checkedThumbColor = Color(checkedThumb.toULong()), checkedTrackColor = Color(checkedTrack.toULong()))

/** material3 `Surface(modifier, shape, color, content)`, the other parameters left to their defaults. */
@Composable
fun surface(modifier: Modifier, shape: androidx.compose.ui.graphics.Shape, color: Long, content: @Composable () -> Unit) {
    androidx.compose.material3.Surface(modifier, shape, Color(color.toULong()), content = content)
}

/** material3 `CheckboxDefaults.colors(checkedColor, uncheckedColor)`. */
@Composable
fun checkboxColors(checked: Long, unchecked: Long): androidx.compose.material3.CheckboxColors =
    androidx.compose.material3.CheckboxDefaults.colors(checkedColor = Color(checked.toULong()), uncheckedColor = Color(unchecked.toULong()))
