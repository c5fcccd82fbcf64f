/*
 * Holds the arguments of one TerminalScreens.toolbarButton call and replays them when invoked with
 * a Composer and an Integer, so the call can be run again later as a two-argument function.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {

    public final String text;
    public final long duration;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;
    public final String label;
    public final String tag;
    public final int iconIndex;

    public ComposableWrapper(String text, String label, String tag, int iconIndex, long duration, Function0 onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.label = label;
        this.tag = tag;
        this.iconIndex = iconIndex;
        this.duration = duration;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // On every replay the stored changed flags are OR-ed with 1 and passed through
        // updateChangedFlags; the incoming Integer is only cast and null-checked, never used.
        TerminalScreens.toolbarButton(text, label, tag, iconIndex, duration, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
