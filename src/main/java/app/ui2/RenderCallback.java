package app.ui2;

import android.webkit.ValueCallback;
import kotlin.jvm.functions.Function0;

/** Runs the render's callback once the page has run window.hmob.render. */
public final class RenderCallback implements ValueCallback<String> {
    public final Function0 callback;
    public final int kind;

    public RenderCallback(Function0 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(String value) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
