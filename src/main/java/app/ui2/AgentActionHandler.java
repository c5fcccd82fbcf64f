/*
 * Adapts one composable call to the two-argument function shape, picking what to draw from the
 * mode fixed at construction: mode 0 draws the label as text in ColorPalette.accentYellow, mode 1
 * as plain text, mode 2 through AgentDialogsKt.HeaderText, and any other mode through
 * AgentDialogsKt.SubtitleText. The first argument is always cast to Composer, and every mode
 * returns Unit.INSTANCE.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.TextAdapters;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AgentActionHandler implements Function2 {
    public final int mode;
    public final String label;

    /**
     * The leading int is not stored; the object is built from mode and label, as with the
     * two-argument constructor.
     */
    public AgentActionHandler(int unused, int mode, String label) {
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                // When (changed & 3) equals 2, the first argument is false, so together with the
                // low bit the composer may skip the text and jump to the group end instead. For
                // example, changed 2 gives false and 0, while changed 3 gives true and 1.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    long color = ColorPalette.accentYellow;
                    TextAdapters.text(this.label, null, color, 0, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                int changed = (Integer) o1;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    TextAdapters.textPlain(this.label, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                // Modes 2 and above ignore the incoming changed value and pass on flags computed
                // from the constant 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                AgentDialogsKt.HeaderText(this.label, composer, flags);
                break;
            }
            default: {
                Composer composer = (Composer) o;
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                AgentDialogsKt.SubtitleText(this.label, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public AgentActionHandler(int mode, String label) {
        this.mode = mode;
        this.label = label;
    }
}
