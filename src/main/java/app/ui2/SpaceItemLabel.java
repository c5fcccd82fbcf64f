package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.core.CoreSpace;
import app.core.SessionPath;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A space's label in the spaces dropdown (the lambda group a2.e3_2 kind 7, not in the tree, on its
 * own): its name, then its non-zero status counts.
 */
public final class SpaceItemLabel implements Function2 {
    public final CoreSpace space;
    public final List counts;

    public SpaceItemLabel(CoreSpace space, List counts) {
        this.space = space;
        this.counts = counts;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The name, then each count in its status colour, in a row.
            RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (Function3) (scope, rowComposer, rowChanged) -> {
                Composer c = (Composer) rowComposer;
                TextAdapters.textStyled(this.space.name != null ? this.space.name : this.space.id, null, GraphicsAdapters.unspecified(), 0, null, null, true, 1, c, 0);
                for (Object item : this.counts) {
                    Pair pair = (Pair) item;
                    SessionPath status = (SessionPath) pair.getFirst();
                    long color = status == SessionPath.BLOCKED ? ColorPalette.getErrorColor() : status == SessionPath.DONE ? ColorPalette.accentCyan : ColorPalette.accentYellow;
                    TextAdapters.textStyled(pair.getSecond() + " " + status.name().toLowerCase(), LayoutAdapters.padding(Modifier.Companion, 6f, 0f, 0f, 0f), color, 0, null, null, false, 1, c, 0);
                }
                return Unit.INSTANCE;
            }, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
