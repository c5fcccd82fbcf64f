package app.ui2;

import androidx.compose.runtime.MutableState;
import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The terminal screen's more-keys button: flips whether the second key row shows and keeps it as
 * the "core keys expanded" setting. ToggleAction's default case does this for the board, reading
 * the settings through its PaneController's host; the terminal screen has no PaneController (the
 * board's final class, which only Screen builds; the screen holds a HostManager and a PaneTerminal),
 * so that case runs here on its own.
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
