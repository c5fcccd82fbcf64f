package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart of {@link ToastHost#ShowToast} (the first commit's merged restart group that held it
 * is missing): draws the toast again with the same host and modifier.
 */
public final class ToastRestart implements Function2 {
    public final ToastHost host;
    public final Modifier modifier;
    public final int changed;

    public ToastRestart(ToastHost host, Modifier modifier, int changed) {
        this.host = host;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        host.ShowToast(modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
