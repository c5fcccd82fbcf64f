/*
 * Every invoke, whatever the id, calls TerminalScreens.connectionBanner with the stored terminal
 * and the given composer.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRecomposer implements Function2 {
    public final int id;
    public final PaneTerminal terminal;

    /**
     * The changed argument is dropped and only id and terminal are kept, so the flags always come
     * from the constant in invoke.
     */
    public ContentRecomposer(PaneTerminal terminal, int changed, int id) {
        this.id = id;
        this.terminal = terminal;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int action = id;
        Composer composer = (Composer) composerArg;
        switch (action) {
            case 0:
                {
                    // changedArg is never read, and the flags are always derived from 1.
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    TerminalScreens.connectionBanner(terminal, composer, updated);
                    break;
                }
            default:
                {
                    int updated = RecomposeScopeImplKt.updateChangedFlags(1);
                    TerminalScreens.connectionBanner(terminal, composer, updated);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
