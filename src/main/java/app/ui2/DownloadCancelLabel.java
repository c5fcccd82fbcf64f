package app.ui2;

import app.upload.DoneState;
import kotlin.jvm.functions.Function3;

/**
 * Kind 5 of the lambda group c8.g_2 (not in the tree) on its own: the open-in-app sheet's cancel
 * label, the close label (app.ui.ContentLambda 25) once the download is whole, the cancel label
 * (16) before.
 */
public final class DownloadCancelLabel implements Function3 {
    public final DoneState done;

    public DownloadCancelLabel(DoneState done) {
        this.done = done;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return new app.ui.ContentLambda(this.done != null ? 25 : 16).invoke(scope, composer, changed);
    }
}
