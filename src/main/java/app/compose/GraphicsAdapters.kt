// Adapters for Java callers of compose-ui-graphics functions whose JVM names are mangled.
@file:JvmName("GraphicsAdapters")
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The boxed [Color] of a colour value (as ColorKt.Color returns it), as a list of colours holds it. */
fun boxColor(color: Long): Any = Color(color.toULong())

/** The text form of a colour value. */
fun colorText(color: Long): String = Color(color.toULong()).toString()

/** foundation's `Modifier.background(color, shape)`. */
fun background(modifier: androidx.compose.ui.Modifier, color: Long, shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.Modifier =
    modifier.background(Color(color.toULong()), shape)

/** foundation's `RoundedCornerShape(size)`, the corner size in dp. */
fun roundedCornerShape(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
    androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size))

/** `Color.copy(alpha)` of a colour value, as a colour value. */
fun copyAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** `Color.Transparent`, as a colour value. */
fun transparent(): Long = Color.Transparent.value.toLong()
/** foundation's `Modifier.border(width, color, shape)`, the width in dp. */
fun border(modifier: androidx.compose.ui.Modifier, width: Float, color: Long, shape: Shape): androidx.compose.ui.Modifier =
    modifier.border(androidx.compose.ui.unit.Dp(width), Color(color.toULong()), shape)

/** `Color.Unspecified` (a text in it takes its style's colour). */
fun unspecified(): Long = Color.Unspecified.value.toLong()
