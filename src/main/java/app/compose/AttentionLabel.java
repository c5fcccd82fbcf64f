package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.core.AttentionTab;
import app.ui2.AppColors;
import app.ui2.Components;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The minifier's content lambda group, by kind: 6 is the label of a sidebar tab that needs
 * attention (a row's body): its status dot, its space's name and its own.
 */
public final class AttentionLabel implements Function3 {
    public final int kind;
    public final AttentionTab tab;

    public AttentionLabel(int kind, AttentionTab tab) {
        this.kind = kind;
        this.tab = tab;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            Components.StatusDot(tab.status, 8, null, composer, 0, 4);
            TextAdapters.textStyled(tab.spaceName + " \u00b7 " + tab.tabTitle, LayoutAdapters.padding(Modifier.Companion, 8, 0.0F, 0.0F, 0.0F), AppColors.onSurface, 0, null, null, false, 1, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
