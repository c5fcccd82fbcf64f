/*
 * Zero-argument callbacks for the viewer. Kinds 0 and 1 write a font size derived from delta and
 * persist it; any other kind scrolls the viewer pager to delta.
 */
package app.ui2;

import app.compose.ViewerScope;
import app.settings.AppSettings;
import app.upload.HostManager;
import kotlin.ranges.RangesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FontSizeAction implements Function0 {
    public final int kind;
    public final Object owner;
    public final int delta;

    public FontSizeAction(int delta, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.delta = delta;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                HostManager hm = (HostManager) owner;
                AppSettings settings = hm.settings;
                // The size is delta plus one, clamped to 11..24: delta 14 stores 15, and delta 24
                // stays 24. The state and the SharedPreferences key "viewer.fontSize" get the same
                // value, and apply() writes the preference asynchronously.
                int size = RangesKt.coerceIn(delta + 1, 11, 24);
                settings.viewerFontSize.setValue(size);
                settings.prefs.edit().putInt("viewer.fontSize", size).apply();
                return Unit.INSTANCE;
            }
            case 1: {
                HostManager hm = (HostManager) owner;
                AppSettings settings = hm.settings;
                // Same clamp in the other direction: delta 11 gives 11, not 10.
                int size = RangesKt.coerceIn(delta - 1, 11, 24);
                settings.viewerFontSize.setValue(size);
                settings.prefs.edit().putInt("viewer.fontSize", size).apply();
                return Unit.INSTANCE;
            }
            default: {
                ViewerScope vs = (ViewerScope) owner;
                // Returns whatever scrollTo returns rather than Unit.
                return vs.pager.scroller.scrollTo(delta);
            }
        }
    }
}
