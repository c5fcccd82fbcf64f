/*
 * Supplies WebView hooks for two setups selected by kind: kind 0 expects target to be an
 * HmobWebRenderer, and every other kind expects a Context. In both setups shouldInterceptRequest
 * serves matching requests through createWebResponse with the request's encoded path and the
 * shared resolver. It returns null otherwise, so the WebView loads the request itself. Kind 0
 * matches the hmob-file scheme, cancels every navigation and recovers from a lost render process
 * by reloading. Other kinds match the files.hmob.invalid host, let those pages load, and pass
 * top-level web or mail links to openUri. A target of the wrong type fails with ClassCastException
 * at its cast.
 */
package app.ui2;

import android.content.Context;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FileWebViewClient extends WebViewClient {
    public final int kind;
    public final Function2 resolver;
    public final Object target;

    public FileWebViewClient(Function2 resolver, Object obj, int i) {
        this.kind = i;
        this.resolver = resolver;
        this.target = obj;
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(renderProcessGoneDetail, "detail");
                HmobWebRenderer hmobWebRenderer = (HmobWebRenderer) obj;
                // ready and lastState are cleared before the reload, and returning true tells the
                // system the app handled the loss, so its process is not killed.
                hmobWebRenderer.ready = false;
                hmobWebRenderer.lastState = null;
                webView.reload();
                return true;
            default:
                // Other kinds defer to the base class, which reports the loss as unhandled.
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse response;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Uri url = webResourceRequest.getUrl();
                WebResourceResponse webResourceResponse = null;
                // Only the scheme is checked, so any host or path under hmob-file is served; a URL
                // with no encoded path is passed as an empty string.
                if (Intrinsics.areEqual(url.getScheme(), "hmob-file")) {
                    String encodedPath = url.getEncodedPath();
                    webResourceResponse = AgentDialogsKt.createWebResponse(encodedPath == null ? "" : encodedPath, this.resolver);
                }
                return webResourceResponse;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Uri url2 = webResourceRequest.getUrl();
                if (Intrinsics.areEqual(url2.getHost(), "files.hmob.invalid")) {
                    String encodedPath2 = url2.getEncodedPath();
                    response = AgentDialogsKt.createWebResponse(encodedPath2 == null ? "" : encodedPath2, this.resolver);
                } else {
                    response = null;
                }
                return response;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                // Returning true cancels every navigation, so a kind 0 view never leaves its
                // current page through links.
                return true;
            default:
                Intrinsics.checkNotNullParameter(webView, "view");
                Intrinsics.checkNotNullParameter(webResourceRequest, "request");
                Uri url = webResourceRequest.getUrl();
                if (Intrinsics.areEqual(url.getHost(), "files.hmob.invalid")) {
                    // false lets the WebView itself load pages from the local file host.
                    return false;
                }
                // Top-level navigations to web or mail links are handed to an external app.
                if (webResourceRequest.isForMainFrame()) {
                    Iterable allowedSchemes = SetsKt.setOf(new String[]{"http", "https", "mailto"});
                    String scheme = url.getScheme();
                    String lowerScheme;
                    if (scheme != null) {
                        lowerScheme = scheme.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(lowerScheme, "toLowerCase(...)");
                    } else {
                        lowerScheme = null;
                    }
                    // The scheme is lowercased with Locale.ROOT, so "HTTPS" matches "https"; a
                    // missing scheme becomes null and never matches, and schemes such as file or
                    // intent are dropped without any action.
                    if (CollectionsKt.contains(allowedSchemes, lowerScheme)) {
                        AgentDialogsKt.openUri((Context) this.target, url);
                    }
                }
                // Every other navigation, including subframe loads and links opened externally, is
                // cancelled inside the WebView.
                return true;
        }
    }
}
