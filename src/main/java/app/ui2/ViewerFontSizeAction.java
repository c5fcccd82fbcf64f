package app.ui2;

import app.settings.AppSettings;
import app.upload.HostManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/**
 * The viewer text size steps (FontSizeAction's kinds 0 and 1 on their own; its other kind scrolls
 * a pager): kind 0 raises and kind 1 lowers the viewer font size by one from the current size,
 * kept between 11 and 24, and stores it.
 */
public final class ViewerFontSizeAction implements Function0 {
    public final int size;
    public final int kind;
    public final HostManager host;

    public ViewerFontSizeAction(int size, int kind, HostManager host) {
        this.size = size;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object invoke() {
        AppSettings settings = this.host.settings;
        // At a bound the size stays put: 24 + 1 comes back to 24.
        int next = RangesKt.coerceIn(this.kind == 0 ? this.size + 1 : this.size - 1, 11, 24);
        settings.viewerFontSize.setValue(next);
        // The state first; apply() writes the preference in the background.
        settings.prefs.edit().putInt("viewer.fontSize", next).apply();
        return Unit.INSTANCE;
    }
}
