package app.ui2;

import android.content.Context;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

import r7.Intrinsics;

/**
 * Kind 0 intercepts the hmob-file scheme, blocks all navigation and treats target as an
 * HmobWebRenderer. Other kinds intercept the files.hmob.invalid host and treat target as a
 * Context.
 */
public final class FileWebViewClient extends WebViewClient {
    public final int kind;
    public final q7.e_2 resolver;
    public final Object target;

    public FileWebViewClient(q7.e_2 resolver, Object obj, int i) {
        this.kind = i;
        this.resolver = resolver;
        this.target = obj;
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                Intrinsics.e(webView, "view");
                Intrinsics.e(renderProcessGoneDetail, "detail");
                HmobWebRenderer hmobWebRenderer = (HmobWebRenderer) obj;
                // Returning true tells WebView the crash was handled, so the app keeps running.
                // The renderer is marked not ready and its last state is dropped before the page
                // reloads.
                hmobWebRenderer.ready = false;
                hmobWebRenderer.lastState = null;
                webView.reload();
                return true;
            default:
                return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse response;
        switch (this.kind) {
            case 0:
                Intrinsics.e(webView, "view");
                Intrinsics.e(webResourceRequest, "request");
                Uri url = webResourceRequest.getUrl();
                WebResourceResponse webResourceResponse = null;
                // Only this scheme is served. Returning null lets WebView load any other request
                // normally. A null encoded path is passed on as an empty string.
                if (Intrinsics.a(url.getScheme(), "hmob-file")) {
                    String encodedPath = url.getEncodedPath();
                    webResourceResponse = AgentDialogsKt.createWebResponse(encodedPath == null ? "" : encodedPath, this.resolver);
                }
                return webResourceResponse;
            default:
                Intrinsics.e(webView, "view");
                Intrinsics.e(webResourceRequest, "request");
                Uri url2 = webResourceRequest.getUrl();
                // This kind matches on host, not scheme. The .invalid top-level domain is reserved
                // and never resolves, so these requests can only be served here.
                if (Intrinsics.a(url2.getHost(), "files.hmob.invalid")) {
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
                Intrinsics.e(webView, "view");
                Intrinsics.e(webResourceRequest, "request");
                // Kind 0 cancels every navigation, whatever the URL.
                return true;
            default:
                Intrinsics.e(webView, "view");
                Intrinsics.e(webResourceRequest, "request");
                Uri url = webResourceRequest.getUrl();
                if (Intrinsics.a(url.getHost(), "files.hmob.invalid")) {
                    // False lets the WebView itself load pages on the file host.
                    return false;
                }
                // Top-level navigations to web or mail links are handed to an external app.
                if (webResourceRequest.isForMainFrame()) {
                    Iterable allowedSchemes = e7.g0_2.H(new String[]{"http", "https", "mailto"});
                    String scheme = url.getScheme();
                    String lowerScheme;
                    if (scheme != null) {
                        // Locale.ROOT keeps lowercasing independent of the device locale, so
                        // "HTTP" still matches "http".
                        lowerScheme = scheme.toLowerCase(Locale.ROOT);
                        Intrinsics.d(lowerScheme, "toLowerCase(...)");
                    } else {
                        lowerScheme = null;
                    }
                    if (e7.m_2.F0(allowedSchemes, lowerScheme)) {
                        AgentDialogsKt.openUri((Context) this.target, url);
                    }
                }
                // Every other URL is cancelled inside the WebView. This includes subframe loads
                // and schemes outside the list, which are dropped without opening anything.
                return true;
        }
    }
}
