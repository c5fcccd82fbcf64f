package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Cases 10 and 16 to 19 of app.ui.ContentLambda on their own (its cases 0 and 1 read the Dp
 * constants of the lost SpacerKeys): the hosts list's first-run hint (10), the manual pairing
 * form's cancel and connect labels (16, 17) and the pairing confirmation's cancel and pair labels
 * (18, 19).
 */
public final class HostScreenLabels implements Function3 {

    public final int index;

    public HostScreenLabels(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 10: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Passing a modifier as well moves the trailing ints to 24624 and 262120, the
                    // same pair the label calls in cases 11 and 12 use.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.hosts_footer, composer, 0), LayoutAdapters.padding(Modifier.Companion, 16), ColorPalette.accentYellow, 12, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Passing f4.k_2.S also moves the trailing ints to 1572864 and 262074. Case 19
                    // uses the same combination.
                    TextAdapters.textWeight(StringResources_androidKt.stringResource(R.string.connect, composer, 0), null, ColorPalette.accentGreen, 0, FontWeight.Companion.getSemiBold(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.textWeight(StringResources_androidKt.stringResource(R.string.pair_action, composer, 0), null, ColorPalette.accentGreen, 0, FontWeight.Companion.getSemiBold(), composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
