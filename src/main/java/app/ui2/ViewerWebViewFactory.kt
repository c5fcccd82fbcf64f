package app.ui2

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.core.ViewerSelection

/**
 * Builds the viewer's WebView (d.b_2 case 3): scripts on, file and content access off, the page
 * bridge "HmobViewer" to [controller], files for the page served through [clientCallback]; the
 * holder and the controller get the view before the page (assets/viewer/android.html) loads; the
 * page's selection, as it changes, goes to [onSelection].
 */
class ViewerWebViewFactory(
    private val source: String,
    private val callback: (() -> Unit)?,
    private val holder: ViewerHolder,
    private val controller: HmobWebRenderer,
    private val clientCallback: (String, String) -> ByteArray?,
    private val onSelection: (ViewerSelection?) -> Unit = {},
) : (Context) -> AnnotatingWebView {
    override fun invoke(context: Context): AnnotatingWebView {
        val webView = AnnotatingWebView(context, source)
        webView.setBackgroundColor(Color(ColorPalette.primaryColor.toULong()).toArgb())
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = false
        webView.settings.allowContentAccess = false
        webView.settings.setGeolocationEnabled(false)
        webView.settings.builtInZoomControls = false
        // The page reaches the controller through the name "HmobViewer".
        webView.addJavascriptInterface(JsBridge(ViewerBridge(controller, onSelection)), "HmobViewer")
        webView.actionModeHandler = callback
        webView.webViewClient = FileWebViewClient(clientCallback, controller, 0)
        holder.pane = webView
        controller.webView = webView
        webView.loadUrl("file:///android_asset/viewer/android.html")
        return webView
    }
}
