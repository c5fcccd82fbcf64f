package app.ui2;

import android.content.Context;
import android.webkit.WebView;

import app.core.DispatchFunction;
import checks.Intrinsics;
import collections.ListUtils;
import functions.AgentReadyListener;
import functions.BiCallback;
import text.StringUtils;

/**
 * Builds a WebView for the given context. File access, content access and geolocation are off, and
 * JavaScript follows the flag.
 */
public final class WebViewFactory implements AgentReadyListener {
    public final boolean javaScriptEnabled;
    public final String url;
    public final BiCallback onPageFinished;

    public WebViewFactory(String url, BiCallback biCallback, boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
        this.url = url;
        this.onPageFinished = biCallback;
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        Intrinsics.checkNotNullParameter(context, "context");
        WebView webView = new WebView(context);
        // -1 is 0xFFFFFFFF, opaque white.
        webView.setBackgroundColor(-1);
        webView.getSettings().setJavaScriptEnabled(this.javaScriptEnabled);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setGeolocationEnabled(false);
        webView.setWebViewClient(new FileWebViewClient(this.onPageFinished, context, 1));
        // The path is split on '/', each segment goes through DispatchFunction(26), and the
        // segments are rejoined with '/'. Slashes therefore stay separators while the segments are
        // transformed.
        webView.loadUrl("https://files.viewer.example/" + ListUtils.joinToString(StringUtils.split(this.url, new char[]{'/'}), "/", null, null, new DispatchFunction(26), 30));
        return webView;
    }
}
