/*
 * Composable restart lambda that re-invokes AgentDialogsKt.HeaderSheet with the host, close
 * action, header state and callback captured at construction. The Composer arrives as the first
 * argument, and the second argument is ignored.
 */
package app.ui2;

import app.core.HeaderState;
import app.upload.HostManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FilesScreenBinder implements Function2 {

    public final HeaderState changed;

    public final int extra;

    /**
     * Passed unchanged as the last argument to HeaderSheet.
     */
    public final int fourth;

    public final HostManager host;

    public final Function0 onClose;

    public final Function1 callback;

    public FilesScreenBinder(HostManager host, Function0 onClose, HeaderState changed, Function1 callback, int extra, int fourth) {
        this.host = host;
        this.onClose = onClose;
        this.changed = changed;
        this.callback = callback;
        this.extra = extra;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer)obj;
        // ORing 1 sets the force bit before updateChangedFlags adjusts the captured flags for this
        // re-invocation.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.extra | 1);

        AgentDialogsKt.HeaderSheet(host, onClose, changed, callback, composer, flags, this.fourth);
        return Unit.INSTANCE;
    }
}
