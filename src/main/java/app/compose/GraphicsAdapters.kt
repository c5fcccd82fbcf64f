// Adapters for Java callers of compose-ui-graphics functions whose JVM names are mangled.
@file:JvmName("GraphicsAdapters")
package app.compose

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** The boxed [Color] of a colour value (as ColorKt.Color returns it), as a list of colours holds it. */
fun boxColor(color: Long): Any = Color(color.toULong())

/** The text form of a colour value. */
fun colorText(color: Long): String = Color(color.toULong()).toString()

/** `Modifier.background(color, shape)`. */
fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)
