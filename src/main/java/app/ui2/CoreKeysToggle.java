package app.ui2;

import androidx.compose.runtime.MutableState;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The key rows' more-keys button (ToggleAction's last case on its own; its other cases split and
 * pick panes): flips whether the second key row shows and keeps it as the "core keys expanded"
 * setting.
 */
public final class CoreKeysToggle implements Function0 {
    public final AppSettings settings;
    public final MutableState state;

    public CoreKeysToggle(AppSettings settings, MutableState state) {
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The flag is read back after the flip, so the new value is the one kept.
        this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
        boolean enabled = ((Boolean) this.state.getValue()).booleanValue();
        this.settings.coreKeysExpanded.setValue(AppSettings.settingProperties[8], enabled);
        return Unit.INSTANCE;
    }
}
