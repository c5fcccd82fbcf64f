package app.sync;

import androidx.compose.runtime.MutableState;
import app.core.ServerConfig;
import app.settings.AppSettings;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Case 9 of {@link MultiAction} on its own (that class also holds cases of the Compose runtime and
 * foundation): a host picked in the host picker is selected and its session opened.
 */
public final class ConnectHostAction implements Function0 {
    public final Object owner;
    public final Object state;
    public final Object arg;

    /**
     * Stored by position: first in state, second in arg, third in owner.
     */
    public ConnectHostAction(Object owner, Object state, Object arg) {
        this.state = owner;
        this.arg = state;
        this.owner = arg;
    }

    @Override
    public final Object invoke() {
                HostManager this$0 = (HostManager) this.state;
                ServerConfig entry4 = (ServerConfig) this.arg;
                MutableState hostEditDialog = (MutableState) this.owner;
                hostEditDialog.setValue(false);
                String onHost = entry4.uid;
                this$0.selectHost(onHost);
                // The session id is "default" unless the setting read through delegated property 7
                // is true.
                this$0.setSessionId(!this$0.settings.tuiNative.getValue(AppSettings.settingProperties[7]) ? "default" : "tui:herdr");
                this$0.reconnectPending = true;
                this$0.sessionActive = true;
                this$0.setNewAgentPending(true);
                return Unit.INSTANCE;
    }
}
