package app.ui2;

import app.core.HeaderState;
import app.upload.HostManager;
import composition.Composer;
import composition.ComposerUtil;
import functions.BiCallback;
import functions.Callback;
import functions.UnaryCallback;
import runtime.Unit;

/**
 * Holds the arguments of one HeaderSheet call so it can be run again with a Composer. The second
 * invoke argument is ignored.
 */
public final class FilesScreenBinder implements BiCallback {

    public final HeaderState changed;

    public final int extra;

    public final int fourth;

    public final HostManager host;

    public final Callback onClose;

    public final UnaryCallback callback;

    public FilesScreenBinder(HostManager host, Callback onClose, HeaderState changed, UnaryCallback callback, int extra, int fourth) {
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
        // Bit 0 is set before the flags are adjusted. FilesScreen.Content reads that same bit as
        // the force argument of shouldExecute.
        int flags = ComposerUtil.updateChangedFlags(this.extra | 1);

        AgentDialogsKt.HeaderSheet(host, onClose, changed, callback, composer, flags, this.fourth);
        return Unit.INSTANCE;
    }
}
