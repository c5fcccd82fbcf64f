package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kinds 1 to 3 of SlotContent (not in the tree) on their own: the file menu's rendered (1) and page
 * (2) labels, marked while their state is on, and the scripts item's mark (3).
 */
public final class ViewerMenuLabel implements Function2 {
    public final MutableState state;
    public final int kind;

    public ViewerMenuLabel(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            String mark = Boolean.TRUE.equals(this.state.getValue()) ? "✓" : "";
            if (this.kind == 3) {
                TextAdapters.textPlain(mark, composer, 0);
            } else {
                String label = StringResources_androidKt.stringResource(this.kind == 1 ? R.string.viewer_rendered : R.string.viewer_page, composer, 0);
                TextAdapters.textPlain(mark.isEmpty() ? label : label + " " + mark, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
