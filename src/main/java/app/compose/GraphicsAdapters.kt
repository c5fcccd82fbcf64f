// Adapters for Java callers of compose-ui-graphics functions whose JVM names are mangled.
@file:JvmName("GraphicsAdapters")
package app.compose

import androidx.compose.ui.graphics.Color

/** The boxed [Color] of an ARGB value, as a list of colours holds it. */
fun boxColor(argb: Long): Any = Color(argb)
