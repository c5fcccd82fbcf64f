package app.ui2;

import app.core.HerdrSessionInfo;
import app.settings.AppSettings;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Case 4 of {@link TaskAction} on its own (that class also holds OkHttp's HTTP/2 reader loop): a
 * herdr session of the selected host, picked from its sessions, is opened.
 */
public final class HerdrSessionAction implements Function0 {
    public final HostManager target;
    public final HerdrSessionInfo arg;

    public HerdrSessionAction(HostManager target, HerdrSessionInfo arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        HostManager hostManager = this.target;
        HerdrSessionInfo herdrSessionInfo = this.arg;
        // isDefault may be null. The name check then still catches "default".
        Boolean isDefault = herdrSessionInfo.isDefault;
        String sessionName = herdrSessionInfo.name;
        // The default session maps to the TUI session when that setting is on.
        if (Intrinsics.areEqual(isDefault, Boolean.TRUE) || sessionName.equals("default")) {
            sessionName = hostManager.settings.tuiNative.getValue(AppSettings.settingProperties[7]) ? "tui:herdr" : "default";
        }
        hostManager.setSessionId(sessionName);
        return Unit.INSTANCE;
    }
}
