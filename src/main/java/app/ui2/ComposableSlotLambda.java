/*
 * Captures every argument of one ShowTitledDialogBody call so Compose can run that call again when
 * its recompose scope is invalidated. invoke takes the composer from its first argument and
 * ignores the value of the int argument.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableSlotLambda implements Function2 {
    public final String title;
    public final String summary;
    public final Modifier modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function0 onClick;
    public final int changedBits;
    public final int flags;

    public ComposableSlotLambda(String title, String summary, Modifier modifier, Function2 leading, Function2 trailing, Function0 onClick, int changedBits, int flags) {
        this.title = title;
        this.summary = summary;
        this.modifier = modifier;
        this.leading = leading;
        this.trailing = trailing;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changedBits is passed through updateChangedFlags with its lowest bit forced on, while
        // flags goes through as stored. The argument order must match ShowTitledDialogBody.
        AgentDialogsKt.ShowTitledDialogBody(this.title, this.summary, this.modifier, this.leading, this.trailing, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flags);
        return Unit.INSTANCE;
    }
}
