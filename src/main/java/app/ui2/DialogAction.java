/*
 * Replays FilesScreen.Content with the captured host, title and dismiss callback whenever the
 * composer invokes it. Both switch branches make the same call, so the stored variant does not
 * change what renders, and the second invoke argument is not read.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import app.upload.HostManager;

/**
 * Recomposition callback for the files dialog content.
 */
public final class DialogAction implements Function2 {
    /**
     * Read only in invoke(), where every value leads to the same FilesScreen.Content call.
     */
    public final int variant;
    public final HostManager host;
    public final String title;
    public final Function0 onDismiss;

    public DialogAction(HostManager host, String title, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.host = host;
        this.title = title;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int variant = this.variant;
        Composer composer = (Composer) arg1;
        switch (variant) {
            case 0:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    FilesScreen.Content(host, title, onDismiss, composer, updated);
                    break;
                }
            default:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    FilesScreen.Content(host, title, onDismiss, composer, updated);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
