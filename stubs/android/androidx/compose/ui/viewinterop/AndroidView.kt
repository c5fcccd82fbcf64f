// Stand-in for compose-ui's Android AndroidView: builds the Android view with the composition's
// context and puts it into the hosting ComposeHostView (as Android's AndroidView puts it into the
// compose view), where it lives while it is composed; the composition holds its place.
package androidx.compose.ui.viewinterop

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.selbevik.herdrmobile.R

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = {}) {
    val context = LocalContext.current
    val view = remember(context) { factory(context) }
    val host = (context as? Activity)?.findViewById<ViewGroup>(R.id.host_view)
    DisposableEffect(view, host) {
        host?.addView(view)
        onDispose { host?.removeView(view) }
    }
    SideEffect { update(view) }
    Box(modifier)
}
