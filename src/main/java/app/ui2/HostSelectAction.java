/*
 * Click action for choosing a host, branching on kind. Kind 0 connects at once when the host list
 * has exactly one entry: it selects that host, picks one of two session ids from a stored setting,
 * and raises the reconnect, session and new-agent flags. With zero or several hosts it sets the
 * state to true instead. Any other kind sets the state to ScreenMode.NONE and clears sessionActive
 * on the host manager.
 */
package app.ui2;

import app.core.ServerConfig;
import app.settings.AppSettings;
import app.upload.HostManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class HostSelectAction implements Function0 {
    public final int kind;
    public final HostManager viewModel;
    public final MutableState showError;

    public HostSelectAction(HostManager hostManager, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.viewModel = hostManager;
        this.showError = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HostManager hostManager = this.viewModel;
                List hostList = hostManager.getHostList();
                Intrinsics.checkNotNullParameter(hostList, "<this>");
                // Connect directly only when exactly one host is known
                ServerConfig serverConfig = hostList.size() == 1 ? (ServerConfig) hostList.get(0) : null;
                if (serverConfig != null) {
                    String uid = serverConfig.uid;
                    Intrinsics.checkNotNullParameter(uid, "onHost");
                    hostManager.selectHost(uid);
                    // The flag at settings property index 7 chooses between the two session ids.
                    // The session id is set before the pending and active flags are raised.
                    hostManager.setSessionId(hostManager.settings.tuiNative.getValue(AppSettings.settingProperties[7]) ? "tui:herdr" : "default");
                    hostManager.reconnectPending = true;
                    hostManager.sessionActive = true;
                    hostManager.setNewAgentPending(true);
                } else {
                    Boolean bool = Boolean.TRUE;
                    this.showError.setValue(bool);
                }
                break;
            default:
                // This state receives a ScreenMode here but a Boolean in kind 0, so each kind
                // needs a state of the matching type.
                this.showError.setValue(ScreenMode.NONE);
                this.viewModel.sessionActive = false;
                break;
        }
        return Unit.INSTANCE;
    }
}
