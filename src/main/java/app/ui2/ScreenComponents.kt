package app.ui2

import androidx.compose.ui.Modifier

/** The app's shared screen pieces (the class is lost; only the members that are called). */
object ScreenComponents {
    /** The modifier that a dialog's surface ([HeaderContent]) starts from: the empty one. */
    @JvmStatic
    fun baseModifier(): Modifier = Modifier
}
