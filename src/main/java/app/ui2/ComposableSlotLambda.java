package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Captures all arguments of one ShowTitledDialogBody call so it can be re-run later.
 */
public final class ComposableSlotLambda implements Function2 {
    public final String title;
    public final String summary;
    public final s2.r_2 modifier;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function0 onClick;
    public final int changedBits;
    public final int flags;

    public ComposableSlotLambda(String title, String summary, s2.r_2 modifier, Function2 leading, Function2 trailing, Function0 onClick, int changedBits, int flags) {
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
        g2.s_2 composer = (g2.s_2) obj;
        ((Number) obj2).intValue();
        // Only changedBits gets its lowest bit forced on; flags passes through as stored. Keep the
        // argument order identical to ShowTitledDialogBody's.
        AgentDialogsKt.ShowTitledDialogBody(this.title, this.summary, this.modifier, this.leading, this.trailing, this.onClick, composer, g2.b_2.x(this.changedBits | 1), this.flags);
        return Unit.INSTANCE;
    }
}
