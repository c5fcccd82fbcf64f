package app.ui2;

import androidx.compose.foundation.layout.RowScope;

import app.compose.Composer;
import kotlin.jvm.functions.Function3;
import app.selbevik.herdrmobile.R;
import app.json.JsonFields;
import app.strings.StringHelpers;
import app.sync.TextKt;
import app.text.ResultHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row content for text buttons. Variant 0 draws the add-host label, and every other variant draws
 * the reconnect label.
 */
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
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // When shouldExecute says no, the group must be skipped rather than left open.
                // Otherwise the composer's group structure no longer matches.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    // Prefixes the localized label with "＋ " and draws it in accent green at 13
                    // dp.
                    TextKt.Text(StringHelpers.concat("＋ ", JsonFields.stringResource(R.string.add_host, composer)), null, ColorPalette.accentGreen, ResultHelper.dp(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                RowScope rowScope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope2, "$this$TextButton");
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // Same accent colour but default text size. Only the string resource differs.
                    TextKt.Text(JsonFields.stringResource(R.string.reconnect, composer2), null, ColorPalette.accentGreen, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262138);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
