// Stand-in for the Android composition locals of compose-ui (Android-only; the desktop jar lacks
// them): ComposeHostView provides them around the app's content.
package androidx.compose.ui.platform

import android.content.Context
import android.view.View
import androidx.compose.runtime.staticCompositionLocalOf

val LocalContext = staticCompositionLocalOf<Context> { error("CompositionLocal LocalContext not present") }

/** The Android view that hosts the composition. */
val LocalView = staticCompositionLocalOf<View> { error("CompositionLocal LocalView not present") }
