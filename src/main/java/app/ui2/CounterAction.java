/*
 * Changes one app setting by one step when invoked: kinds 0 and 1 lower and raise the download
 * limit, kind 2 lowers the UI font size, and any other kind raises it.
 */
package app.ui2;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {
    public final int kind;
    public final AppSettings settings;

    public CounterAction(AppSettings settings, int kind) {
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                settings.adjustDownloadLimit(-1);
                break;
            case 1:
                settings.adjustDownloadLimit(1);
                break;
            case 2:
                // The new size is the current value minus one, so 14 becomes 13; no bound is
                // applied in this class.
                settings.setUiFontSize(settings.uiFontSize.getIntValue() - 1);
                break;
            default:
                settings.setUiFontSize(settings.uiFontSize.getIntValue() + 1);
                break;
        }
        return Unit.INSTANCE;
    }
}
