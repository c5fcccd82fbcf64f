package app.selbevik.herdrmobile

import android.webkit.WebView
import app.ui2.JsBridge
import compose.ComposeHostView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** The viewer's page on [screen] (its WebView) once it has loaded android.html and said, as the page does, that it is ready. */
fun readyViewerPage(screen: ComposeHostView): ShadowWebView {
    val page = shadowOf((0 until screen.childCount).map { screen.getChildAt(it) }.filterIsInstance<WebView>().single())
    assertEquals("file:///android_asset/viewer/android.html", page.lastLoadedUrl)
    (page.getJavascriptInterface("HmobViewer") as JsBridge).post("{\"type\":\"ready\"}")
    Launcher.idle()
    return page
}
