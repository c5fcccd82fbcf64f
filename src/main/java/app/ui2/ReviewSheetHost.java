/*
 * Stores every argument of AgentDialogsKt.StatusGroupRow so the row can be run again later as a
 * callback that takes a Composer and an int. invoke sets bit 0 of the stored change flags with
 * changed | 1, passes that through updateChangedFlags, and forwards status, mode, modifier,
 * checked, onClick and defaultFlags unchanged.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.core.InboxGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewSheetHost implements Function2 {
    public final InboxGroup status;
    public final int mode;
    public final Modifier modifier;
    public final Boolean checked;
    public final Function0 onClick;
    public final int changed;
    /**
     * Passed as the last argument, after the updated flags, exactly as the constructor received
     * it.
     */
    public final int defaultFlags;

    public ReviewSheetHost(InboxGroup status, int mode, Modifier modifier, Boolean checked, Function0 onClick, int changed, int defaultFlags) {
        this.status = status;
        this.mode = mode;
        this.modifier = modifier;
        this.checked = checked;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AgentDialogsKt.StatusGroupRow(this.status, this.mode, this.modifier, this.checked, this.onClick, composer, updatedChanged, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
