package app.ui2;

import androidx.compose.runtime.MutableState;
import app.core.ServerConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An item of a host's menu: closes the menu and hands the host to the state of the dialog that the
 * item opens. Kind 0 is rename, kind 1 remove; both work the same, on their own state.
 */
public final class HostMenuAction implements Function0 {
    public final ServerConfig host;
    public final MutableState menuState;
    public final MutableState target;
    public final int kind;

    public HostMenuAction(ServerConfig host, MutableState menuState, MutableState target, int kind) {
        this.host = host;
        this.menuState = menuState;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.menuState.setValue(Boolean.FALSE);
        this.target.setValue(this.host);
        return Unit.INSTANCE;
    }
}
