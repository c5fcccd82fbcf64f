/*
 * Draws the label of a row-based text button: the new_agent_start string resource, in
 * ColorPalette.accentGreen when primary is set and ColorPalette.accentYellow otherwise. Like the
 * other composable adapters, it either draws or tells the composer to skip to the group end.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TextButtonContent2 implements Function3 {
    public final boolean primary;

    public TextButtonContent2(boolean primary) {
        this.primary = primary;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        RowScope r0Scope = (RowScope) scope;
        Composer p02 = (Composer) composer;
        int p1 = (Integer) changed;
        Intrinsics.checkNotNullParameter(r0Scope, "$this$TextButton");
        // When (changed & 17) equals 16, the first argument is false. For example, 16 gives false
        // with low bit 0, letting the composer skip, while 17 gives true and 1.
        if (p02.shouldExecute((p1 & 17) != 16, p1 & 1)) {
            long color = this.primary ? ColorPalette.accentGreen : ColorPalette.accentYellow;
            String text = StringResources_androidKt.stringResource(R.string.new_agent_start, p02, 0);
            TextAdapters.text(text, null, color, 0, p02, 0);
        } else {
            p02.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
