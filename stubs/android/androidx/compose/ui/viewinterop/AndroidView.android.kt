// Stand-in for compose-ui's Android AndroidView (Android-only; the desktop jar lacks it): the view
// that the factory makes is a child of the Android view hosting the composition (LocalView), laid
// out where the composable is placed. Its description and, for a view that takes typing, the
// keyboard's text (committed through the view's input connection) are in the composition's
// semantics. The off-screen scene doesn't draw it.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setText

val NoOpUpdate: View.() -> Unit = {}

@Composable
fun <T : View> AndroidView(factory: (Context) -> T, modifier: Modifier = Modifier, update: (T) -> Unit = NoOpUpdate) {
    val context = LocalContext.current
    val host = LocalView.current as ViewGroup
    val view = remember { factory(context) }
    DisposableEffect(view) {
        host.addView(view, FrameLayout.LayoutParams(0, 0))
        onDispose { host.removeView(view) }
    }
    SideEffect { update(view) }
    Box(
        modifier
            .onGloballyPositioned { coordinates ->
                val position = coordinates.positionInRoot()
                val params = view.layoutParams as FrameLayout.LayoutParams
                val width = coordinates.size.width
                val height = coordinates.size.height
                if (params.width != width || params.height != height ||
                    params.leftMargin != position.x.toInt() || params.topMargin != position.y.toInt()
                ) {
                    params.width = width
                    params.height = height
                    params.leftMargin = position.x.toInt()
                    params.topMargin = position.y.toInt()
                    view.layoutParams = params
                }
            }
            .semantics {
                view.contentDescription?.let { contentDescription = it.toString() }
                if (view.onCheckIsTextEditor()) {
                    setText { text ->
                        view.onCreateInputConnection(EditorInfo())?.commitText(text.text, 1) ?: false
                    }
                }
            }
    )
}
