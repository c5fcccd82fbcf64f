/*
 * Writes a Boolean into one of seven boolean settings of an AppSettings instance, chosen by the
 * index fixed at construction, so one class can serve as the change callback for several switches.
 * Each branch calls setValue on its setting with an entry of AppSettings.settingProperties and
 * then returns Unit.
 */
package app.ui2;

import app.settings.AppSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BooleanSettingAction implements Function1 {
    public final int index;
    public final AppSettings settings;

    public BooleanSettingAction(AppSettings settings, int index) {
        this.index = index;
        this.settings = settings;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.index;
        // The argument has to be a Boolean: any other type fails the cast, and null fails on
        // unboxing.
        boolean booleanValue = ((Boolean) value).booleanValue();
        switch (i) {
            case 0:
                AppSettings appSettings = this.settings;
                // The switch index and the settingProperties slot are paired by hand in each case;
                // for example index 0 writes slot 2 and index 4 writes slot 0.
                appSettings.herdrSingleColumn.setValue(AppSettings.settingProperties[2], booleanValue);
                break;
            case 1:
                AppSettings appSettings2 = this.settings;
                appSettings2.notifyBlocked.setValue(AppSettings.settingProperties[4], booleanValue);
                break;
            case 2:
                AppSettings appSettings3 = this.settings;
                appSettings3.notifyDone.setValue(AppSettings.settingProperties[5], booleanValue);
                break;
            case 3:
                AppSettings appSettings4 = this.settings;
                appSettings4.showCacheDirs.setValue(AppSettings.settingProperties[3], booleanValue);
                break;
            case 4:
                AppSettings appSettings5 = this.settings;
                appSettings5.keepAwake.setValue(AppSettings.settingProperties[0], booleanValue);
                break;
            case 5:
                AppSettings appSettings6 = this.settings;
                appSettings6.toolbarExpanded.setValue(AppSettings.settingProperties[1], booleanValue);
                break;
            // Every index outside 0 to 5, negatives included, lands here and writes tuiNative with
            // slot 7.
            default:
                AppSettings appSettings7 = this.settings;
                appSettings7.tuiNative.setValue(AppSettings.settingProperties[7], booleanValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
