package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.sync.PairConfirmAction;
import app.upload.HostManager;
import app.upload.PendingPairing;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 of {@link KeyRowContent} on its own (its other kinds need the pane screens): the buttons
 * of the pairing confirmation dialog. first is the HostManager, second the pending pairing, third
 * the name input state.
 */
public final class PairConfirmButtons implements Function3 {
    public final Object first;
    public final Object second;
    public final Object third;

    public PairConfirmButtons(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object $this$KeyRow, Object $composer, Object $changed) {
                    HostManager mgr2 = (HostManager) this.first;
                    PendingPairing pairing = (PendingPairing) this.second;
                    MutableState hostInput = (MutableState) this.third;
                    RowScope $this$HmDialog = (RowScope) $this$KeyRow;
                    Composer $composer6 = (Composer) $composer;
                    int $changed5 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$HmDialog, "$this$HmDialog");
                    if ($composer6.shouldExecute(($changed5 & 0x11) != 16, $changed5 & 1)) {
                        boolean changedDismiss = $composer6.changedInstance(mgr2);
                        Object callback = $composer6.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // Dismiss depends only on the manager, so it survives changes to the
                        // pairing or input.
                        if (changedDismiss || callback == empty) {
                            callback = new ShellActions(mgr2, 7);
                            $composer6.updateRememberedValue(callback);
                        }
                        ButtonKt.TextButton((Function0) callback, null, false, null, null, null, null, null, null, AgentDialogsKt.getDismissLabel(), $composer6, 805306368, 510);
                        // Confirm captures all three values, so a change to any of them rebuilds
                        // the action; | keeps every check running each pass.
                        boolean changedConfirm = $composer6.changedInstance(mgr2) | $composer6.changedInstance(pairing) | $composer6.changed(hostInput);
                        Object callback2 = $composer6.rememberedValue();
                        if (changedConfirm || callback2 == empty) {
                            callback2 = new PairConfirmAction(mgr2, pairing, hostInput);
                            $composer6.updateRememberedValue(callback2);
                        }
                        ButtonKt.TextButton((Function0) callback2, TestTagKt.testTag(Modifier.Companion, "pair.confirm"), false,
                                null, null, null, null, null, null, AgentDialogsKt.getConfirmLabel(), $composer6, 805306416, 508);
                    } else {
                        $composer6.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
    }
}
