package app.ui2;

import androidx.compose.runtime.MutableState;
import app.settings.AppSettings;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The viewer file menu's wrap item (UploadAction's kind 1 on its own; its kind 0 needs the upload
 * screens): closes the menu and stores the viewer wrap setting as the inverse of the wrap state
 * that the menu was built with.
 */
public final class WrapToggleAction implements Function0 {
    public final HostManager host;
    public final boolean flag;
    public final MutableState state;

    public WrapToggleAction(HostManager host, boolean value, MutableState state) {
        this.host = host;
        this.flag = value;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        AgentDialogsKt.setBoolState(this.state, false);
        AppSettings settings = this.host.settings;
        settings.viewerWrap.setValue(AppSettings.settingProperties[9], !this.flag);
        return Unit.INSTANCE;
    }
}
