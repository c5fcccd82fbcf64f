/*
 * Holds the arguments of one ActionRenderer.render call and replays that call when it is invoked
 * as a two-argument callback with a Composer, returning Unit. The stored fields are passed through
 * as they are, except the first flag word.
 */
package app.sync;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.Composer;
import runtime.ComposerUtil;
import ui.Modifier2;

public final class ActionInvoker implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final boolean enabled;
    public final InteractionSource interactionSource;
    public final Function1 onClick;
    public final boolean selected;
    public final Modifier2 modifier;

    /**
     * The boolean first parameter is stored in enabled and the Function1 second parameter in
     * onClick, so callers must pass them by type and position, not by parameter name.
     */
    public ActionInvoker(boolean onClick, Function1 enabled, Modifier2 modifier, boolean selected, InteractionSource interactionSource, int changedFlags, int changedFlags2) {
        this.enabled = onClick;
        this.onClick = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ActionInvoker actionInvoker$render$1 = this;
            // Bit 0 of changedFlags is set before updateChangedFlags; for example, 4 becomes 5.
            // changedFlags2 goes to render exactly as stored.
            int z = ComposerUtil.updateChangedFlags(actionInvoker$render$1.changedFlags | 1);
        Function1 agentReadyListener = actionInvoker$render$1.onClick;
        Modifier2 modifier2 = actionInvoker$render$1.modifier;
        boolean z2 = actionInvoker$render$1.selected;
        ActionRenderer.render((boolean) actionInvoker$render$1.enabled, agentReadyListener, modifier2, z2, actionInvoker$render$1.interactionSource, composer2, z, actionInvoker$render$1.changedFlags2);
        return Unit.INSTANCE;
    }
}
