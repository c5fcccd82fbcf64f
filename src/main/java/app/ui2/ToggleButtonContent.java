/*
 * Composable content in two variants chosen at construction: 0 shows a restore or zoom label
 * depending on isInstalled, and any other value shows a green check mark only when isInstalled is
 * true.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleButtonContent implements Function2 {
    public final int variant;
    public final boolean isInstalled;

    public ToggleButtonContent(int variant, boolean isInstalled) {
        this.variant = variant;
        this.isInstalled = isInstalled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Runs unless the changed mask's low two bits equal 2, so 2 skips while 3 and 0
                // run; skipped calls jump to the group end.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    TextAdapters.text(StringResources_androidKt.stringResource(this.isInstalled ? R.string.core_restore : R.string.core_zoom, composer, 0), null, 16L /* Color.Unspecified: the default colour */, 0, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Each branch opens a replaceable group with its own key, and the single
                    // endReplaceableGroup after the branches closes whichever one was opened, so
                    // group nesting stays balanced. The uninstalled case leaves an empty group.
                    if (this.isInstalled) {
                        composer2.startReplaceableGroup(-2048754318);
                        TextAdapters.text("✓", null, ColorPalette.accentGreen, 0, composer2, 0);
                    } else {
                        composer2.startReplaceableGroup(903067820);
                    }
                    composer2.endReplaceableGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
