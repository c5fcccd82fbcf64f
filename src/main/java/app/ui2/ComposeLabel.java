package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 6 of {@link ScreenContent} on its own (that class stays out: its library kinds need
 * SaveableStateHolderImpl.saveAll(), which the library keeps private): the compose text field's
 * label.
 */
public final class ComposeLabel implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextAdapters.text(StringResources_androidKt.stringResource(R.string.compose_placeholder, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
