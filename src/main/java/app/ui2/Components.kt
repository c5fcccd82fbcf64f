@file:JvmName("Components")
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.core.InboxGroup
import app.core.SessionPath
import app.core.ViewerSelection

/** The app's status dot (its body is lost): a circle of [size] dp in the board's colour of [status]. */
@Composable
fun StatusDot(status: SessionPath, size: Int, modifier: Modifier? = null) {
    Box((modifier ?: Modifier).size(size.dp).background(statusColor(status), CircleShape))
}

/**
 * The lost viewer composable that SidebarPanel restarts (its body is lost): the page in its WebView
 * (ViewerWebViewFactory, d.b_2 case 3: [label], [onAnnotate], [holder], the renderer it remembers
 * and [resolver]) in [modifier], the page's selection to [onSelection]; on every pass the renderer
 * is handed [document] and [marks] with [onRendered] (HmobWebRenderer.pending) and renders. Nothing
 * shows where [onMark] goes.
 */
@Composable
@NonRestartableComposable
fun Viewer(
    document: ViewerDocument, marks: ArrayList<ViewerMark>, holder: ViewerHolder, resolver: (String, String) -> ByteArray?, label: String,
    onSelection: (ViewerSelection?) -> Unit, onMark: (Any?) -> Unit, onAnnotate: (() -> Unit)?, onRendered: () -> Unit, modifier: Modifier,
) {
    val composer = currentComposer.startRestartGroup(-1357302436)
    val renderer = remember { HmobWebRenderer() }
    val factory = remember { ViewerWebViewFactory(label, onAnnotate, holder, renderer, resolver, onSelection) }
    AndroidView(factory, modifier)
    SideEffect {
        renderer.pending = Triple(document, marks, onRendered)
        renderer.render()
    }
    DisposableEffect(renderer) {
        onDispose { renderer.webView?.destroy() }
    }
    composer.endRestart(SidebarPanel(document, marks, holder, resolver, label, onSelection, onMark, onAnnotate, onRendered, modifier, 0))
}

/** An agent row's label of [status] (ListItemContent kind 0; the composable is lost, nothing shows its text). */
@Composable
fun statusLabel(status: InboxGroup?): String? = null
