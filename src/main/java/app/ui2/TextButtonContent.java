/*
 * Supplies the row content of a Compose TextButton in two variants, both drawn in the accent
 * green: 0 shows the add-host string prefixed with a plus sign, and any other value shows the
 * reconnect string.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function3;
import app.selbevik.herdrmobile.R;
import app.compose.TextAdapters;
import app.util.ObjectUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TextButtonContent implements Function3 {
    public final int variant;

    public TextButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // A null row scope throws before anything is drawn.
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // The body runs unless the changed mask has bit 16 set and bit 1 clear, so 16
                // skips while 17 and 0 run. When the body is skipped, skipToGroupEnd keeps the
                // composer's position in step.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // Passes 13 where the reconnect variant passes 0.
                    TextAdapters.text(ObjectUtils.concat("＋ ", StringResources_androidKt.stringResource(R.string.add_host, composer, 0)), null, ColorPalette.accentGreen, 13, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope2, "$this$TextButton");
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.reconnect, composer2, 0), null, ColorPalette.accentGreen, 0, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
