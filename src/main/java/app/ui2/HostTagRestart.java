package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 2 of {@link ComposableDispatcher} on its own (its kind 3 is the restart of foundation's
 * DefaultCursorHandle, which the library keeps internal): the restart of TerminalScreens.hostTag.
 */
public final class HostTagRestart implements Function2 {
    public final int changedFlags;
    public final Object value;

    public HostTagRestart(int changedFlags, int unusedFlags, String text) {
        this.changedFlags = changedFlags;
        this.value = text;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
                String text = (String) this.value;
                Composer composer4 = (Composer) composer;
                ((Integer) changedFlags).getClass();
                // The stored int goes to hostTag as an ordinary parameter (the host's place in
                // the list). The flags argument is built from 1 alone.
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                TerminalScreens.hostTag(text, this.changedFlags, composer4, changedFlags2);
        return Unit.INSTANCE;
    }
}
