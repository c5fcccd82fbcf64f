package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 of {@link ScreenContent} on its own (that class stays out: its library kinds need
 * SaveableStateHolderImpl.saveAll(), which the library keeps private): the host menu's remove
 * label, in the danger colour.
 */
public final class RemoveLabel implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // (changed & 3) != 2 is false only when the low two bits are exactly 10. For
        // example, changed 2 or 6 gives false, and 0, 1 or 3 gives true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextAdapters.text(StringResources_androidKt.stringResource(R.string.remove, composer, 0), null, ColorPalette.accentRed, 0, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
