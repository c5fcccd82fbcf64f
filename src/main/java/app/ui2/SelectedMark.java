package app.ui2;

import androidx.compose.runtime.Composer;
import app.compose.TextAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1 of {@link ScreenContent} on its own (that class stays out: its library kinds need
 * SaveableStateHolderImpl.saveAll(), which the library keeps private): the mark of a picked row.
 */
public final class SelectedMark implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextAdapters.text("\u2713", null, ColorPalette.accentGreen, 16, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
