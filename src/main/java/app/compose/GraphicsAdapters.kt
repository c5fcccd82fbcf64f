// Adapters for Java callers of compose-ui-graphics functions whose JVM names are mangled.
@file:JvmName("GraphicsAdapters")
package app.compose

import androidx.compose.ui.graphics.Color

/** The boxed [Color] of a colour value (as ColorKt.Color returns it), as a list of colours holds it. */
fun boxColor(color: Long): Any = Color(color.toULong())

/** The text form of a colour value. */
fun colorText(color: Long): String = Color(color.toULong()).toString()
