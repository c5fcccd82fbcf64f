package app.ui2;

import app.compose.Composer;
import app.selbevik.herdrmobile.R;
import app.json.JsonFields;
import app.sync.TextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Button content whose label or badge depends on isInstalled. Variant 0 shows text, and every
 * other variant shows a check mark.
 */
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
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The string resource is chosen from isInstalled at composition time.
                    TextKt.Text(JsonFields.stringResource(this.isInstalled ? R.string.core_restore : R.string.core_zoom, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Both branches open a group with a different key, and the single endGroup
                    // below closes whichever one was opened. The empty branch still needs its
                    // start call to stay balanced.
                    if (this.isInstalled) {
                        composer2.startReplaceableGroup(-2048754318);
                        TextKt.Text("✓", null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 6, 0, 262138);
                    } else {
                        composer2.startReplaceableGroup(903067820);
                    }
                    composer2.endGroup(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
