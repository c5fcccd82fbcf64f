/*
 * Stores the arguments of one composable call so that Compose can run it again. invoke receives a
 * Composer and a changed-flags Integer and, chosen by kind, calls AgentDialogsKt.TextButton (0),
 * AgentDialogsKt.actionButton (1) or AgentDialogsKt.showInbox (any other value). Every branch
 * passes the stored onAction and flag, the stored changedFlags with bit 0 set through
 * RecomposeScopeImplKt.updateChangedFlags, and extraChangedFlags unchanged, then returns
 * Unit.INSTANCE.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.upload.HostManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ActionLambda2 implements Function2 {

    /**
     * Selects the target composable; only 0 and 1 are named, so any other value, negative ones
     * included, reaches showInbox.
     */
    public final int kind;
    public final Object payload;
    public final Function0 onAction;
    public final Object value;
    public final boolean flag;
    public final int changedFlags;
    public final int extraChangedFlags;

    /**
     * Argument order differs from field order: the last int becomes kind, and the first two ints
     * are the two flag words.
     */
    public ActionLambda2(Object obj, Function0 callback, Object obj2, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.payload = obj;
        this.onAction = callback;
        this.value = obj2;
        this.flag = z;
        this.changedFlags = i;
        this.extraChangedFlags = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Kinds 0 and 1 expect payload to be a String and value a Modifier. Any other kind expects
        // a HostManager and a Function1. A mismatch makes the casts throw ClassCastException.
        switch (this.kind) {
            case 0: {
                String str = (String) this.payload;
                Modifier modifier = (Modifier) this.value;
                Composer composer2 = (Composer) composer;
                ((Integer) changedFlags).getClass();
                // Bit 0 is set before the call, so a stored 4 becomes 5; all three branches do
                // this the same way.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AgentDialogsKt.TextButton(str, this.onAction, modifier, this.flag, composer2, updateChangedFlags, this.extraChangedFlags);
                break;
            }
            case 1: {
                String str2 = (String) this.payload;
                Modifier modifier2 = (Modifier) this.value;
                Composer composer3 = (Composer) composer;
                ((Integer) changedFlags).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AgentDialogsKt.actionButton(str2, this.onAction, modifier2, this.flag, composer3, updateChangedFlags2, this.extraChangedFlags);
                break;
            }
            default: {
                HostManager hostManager = (HostManager) this.payload;
                Function1 listener = (Function1) this.value;
                Composer composer4 = (Composer) composer;
                ((Integer) changedFlags).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AgentDialogsKt.showInbox(hostManager, this.onAction, listener, this.flag, composer4, updateChangedFlags3, this.extraChangedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
