// Stand-in for activity-compose's BackHandler (an AAR that no registry here serves as a jar): while
// [enabled], a back press of the hosting ComponentActivity runs [onBack], the latest one composed first.
@file:JvmName("BackHandlerKt")
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext

@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    val activity = LocalContext.current as? ComponentActivity
    val current = rememberUpdatedState(onBack)
    val handler = remember { { current.value() } }
    DisposableEffect(activity, enabled) {
        if (enabled) activity?.backHandlers?.add(handler)
        onDispose { activity?.backHandlers?.remove(handler) }
    }
}
