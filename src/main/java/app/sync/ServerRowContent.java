package app.sync;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.core.ServerConfig;
import app.ui2.AgentDialogsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The trailing slot of a host row: the host's menu button, whose menu renames or removes the host.
 * The two states receive the host whose rename or remove dialog is to open. {@code kind} is the
 * case of the lambda group this body came from; only case 3, the host menu, is used.
 */
public final class ServerRowContent implements Function2 {
    public final ServerConfig server;
    public final MutableState renameTarget;
    public final MutableState removeTarget;
    public final int kind;

    public ServerRowContent(ServerConfig server, MutableState renameTarget, MutableState removeTarget, int kind) {
        this.server = server;
        this.renameTarget = renameTarget;
        this.removeTarget = removeTarget;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) flagsArg).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            AgentDialogsKt.HostMenuButton(this.server, this.renameTarget, this.removeTarget, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
