/*
 * Restart lambda that runs the KeyPanel composable again with the stored controller, enabled flag
 * and callback.
 */
package app.ui2;

import app.upload.PaneController;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PanelLambda implements Function2 {
    public final PaneController model;
    public final boolean enabled;
    public final Function0 onDone;

    public PanelLambda(PaneController paneController, boolean enabled, Function0 callback, int flags) {
        this.model = paneController;
        this.enabled = enabled;
        this.onDone = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // The incoming flags are not read. updateChangedFlags(1) sets the lowest bit, the force
        // bit that shouldExecute receives elsewhere, so KeyPanel runs instead of skipping.
        int changedKey = RecomposeScopeImplKt.updateChangedFlags(1);
        ScreenUiKt.KeyPanel(this.model, this.enabled, this.onDone, composer, changedKey);
        return Unit.INSTANCE;
    }
}
