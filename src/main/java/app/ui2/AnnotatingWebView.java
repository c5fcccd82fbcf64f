/*
 * WebView that, in both startActionMode overloads, passes every non-null action-mode callback
 * through an ActionModeCallbackWrapper bound to this view; a null callback reaches WebView
 * unchanged.
 */
package app.ui2;

import android.content.Context;
import android.view.ActionMode;
import android.webkit.WebView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotatingWebView extends WebView {
    public final String annotateLabel;
    /**
     * Neither this field nor annotateLabel is read in this class; both are left public for other
     * code.
     */
    public Function0 actionModeHandler;

    public AnnotatingWebView(Context context, String annotateLabel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(annotateLabel, "annotateLabel");
        this.annotateLabel = annotateLabel;
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback cb) {
        return super.startActionMode(cb != null ? new ActionModeCallbackWrapper(this, cb) : null);
    }

    @Override
    public final ActionMode startActionMode(ActionMode.Callback cb, int type) {
        return super.startActionMode(cb != null ? new ActionModeCallbackWrapper(this, cb) : null, type);
    }
}
