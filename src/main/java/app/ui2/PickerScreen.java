/*
 * Restart lambda that redraws PaneHeader with the eight arguments it captured, for when the
 * composition needs to run that call again. Its integer argument is only checked for non-null and
 * the stored flags are used in its place.
 */
package app.ui2;

import app.core.CoreTerminal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerScreen implements Function2 {
    public final PaneController model;
    public final String title;
    public final CoreTerminal items;
    public final boolean focused;
    public final boolean visible;
    public final SessionStore gestures;
    public final Function1 onSelect;
    public final Function0 onLongPress;
    /**
     * The change flags from the original call, reused whenever this lambda runs.
     */
    public final int changedFlags;

    public PickerScreen(PaneController paneController, String str, CoreTerminal coreTerminal, boolean focused, boolean visible, SessionStore sessionStore, Function1 onSelect, Function0 callback, int changedFlags) {
        this.model = paneController;
        this.title = str;
        this.items = coreTerminal;
        this.focused = focused;
        this.visible = visible;
        this.gestures = sessionStore;
        this.onSelect = onSelect;
        this.onLongPress = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before the flags go through updateChangedFlags, so PaneHeader always
        // receives them with that bit on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PaneHeaderKt.PaneHeader(this.model, this.title, this.items, this.focused, this.visible, this.gestures, this.onSelect, this.onLongPress, composer, changed);
        return Unit.INSTANCE;
    }
}
