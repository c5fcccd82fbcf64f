/*
 * Factory that builds a WebView for a given context. It sets a white background, turns JavaScript
 * on or off from the stored flag, and turns file, content and geolocation access off. It installs
 * a FileWebViewClient carrying the page-finished callback, and loads a URL made by appending the
 * path to a fixed https base, each segment encoded.
 */
package app.ui2;

import android.content.Context;
import android.webkit.WebView;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class WebViewFactory implements Function1 {
    public final boolean javaScriptEnabled;
    public final String url;
    public final Function2 onPageFinished;

    public WebViewFactory(String url, Function2 biCallback, boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
        this.url = url;
        this.onPageFinished = biCallback;
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        Intrinsics.checkNotNullParameter(context, "context");
        WebView webView = new WebView(context);
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        webView.setBackgroundColor(-1);
        webView.getSettings().setJavaScriptEnabled(this.javaScriptEnabled);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.setWebViewClient(new FileWebViewClient(this.onPageFinished, context, 1));
        // The path is split on '/', each segment goes through Uri.encode (DispatchFunction kind 26), and the
        // segments are rejoined with '/'. Slashes therefore stay separators while the segments are
        // transformed.
        webView.loadUrl("https://files.hmob.invalid/" + CollectionsKt.joinToString(StringsKt.split(this.url, new char[]{'/'}, false, 0), "/", "", "", -1, "...", (Function1) segment -> Uri.encode((String) segment)));
        return webView;
    }
}
