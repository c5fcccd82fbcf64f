/*
 * Two no-argument actions in one Function0, chosen by the constructor through kind. Built with an
 * UploadController, it reacts to an upload request unless an upload is running. Built with a
 * HostManager, it clears the shared state flag and writes the viewerWrap setting.
 */
package app.ui2;

import androidx.compose.runtime.MutableState;
import app.selbevik.herdrmobile.R;
import app.settings.AppSettings;
import app.upload.FailedState2;
import app.upload.HostManager;
import app.upload.ResText;
import app.upload.UploadController;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class UploadAction implements Function0 {

    /**
     * 1 means the HostManager constructor and 0 means the UploadController one; any value other
     * than 0 takes the HostManager branch.
     */
    public final int kind;
    public final boolean flag;
    public final MutableState state;
    public final Object payload;

    public UploadAction(HostManager host, boolean value, MutableState state) {
        this.kind = 1;
        this.payload = host;
        this.flag = value;
        this.state = state;
    }

    public UploadAction(boolean value, UploadController controller, MutableState state) {
        this.kind = 0;
        this.flag = value;
        this.payload = controller;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                UploadController controller = (UploadController) this.payload;
                // With no upload running, the unsupported message is shown when flag is set.
                // Otherwise the state flag is raised. A running upload is left alone in both
                // branches.
                if (this.flag) {
                    if (!controller.isBusy()) {
                        List list = ArraysKt.toList(new Object[0]);
                        // The message carries no format arguments, hence the empty list.
                        ResText res = new ResText(R.string.upload_unsupported, list);
                        controller.setState(new FailedState2(res));
                    }
                } else {
                    if (!controller.isBusy()) {
                        AgentDialogsKt.setBoolState(this.state, true);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                HostManager host = (HostManager) this.payload;
                // The state flag is cleared before the setting is written.
                AgentDialogsKt.setBoolState(this.state, false);
                AppSettings settings = host.settings;
                boolean z = !this.flag;
                // Stores the inverse of flag, so an action built with true turns viewerWrap off
                // and one built with false turns it on.
                settings.viewerWrap.setValue(AppSettings.settingProperties[9], z);
                return Unit.INSTANCE;
            }
        }
    }
}
