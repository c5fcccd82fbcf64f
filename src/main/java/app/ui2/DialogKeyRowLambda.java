/*
 * Renders one of two UI bodies through invoke, picked by the variant that each constructor fixes.
 * Variant 0 emits two dialog buttons: one runs action directly, the other runs the target callback
 * and then action, with a label built from the string and flag. Variant 1 emits a row of key
 * buttons wired to a PaneController. Each click handler is read back from the composer with P and
 * is rebuilt and stored with l0 only when f reports a change in a captured input or P returns
 * Composer.Companion.getEmpty(), so unchanged inputs reuse the same handler object.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.selbevik.herdrmobile.R;
import app.upload.PaneController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DialogKeyRowLambda implements Function3 {
    /**
     * Holds 0 or 1 and is set only by the two constructors. invoke switches on it, and the casts in
     * each branch rely on the constructor having stored matching types in target and extra.
     */
    public final int variant;
    public final Function0 action;
    public final Object target;
    public final Object extra;
    public final boolean flag;

    /**
     * Variant 0. target holds a second Function0 and extra a String, and invoke casts both back to those
     * types. Both buttons end up running action.
     */
    public DialogKeyRowLambda(Function0 action, Function0 target, String extra, boolean flag) {
        this.variant = 0;
        this.action = action;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    /**
     * Variant 1. target holds the PaneController behind every key, and action goes to
     * MoreKeysButton. extra is a MutableState whose getValue is cast to Boolean on each call, so it
     * must hold a Boolean.
     */
    public DialogKeyRowLambda(boolean flag, PaneController paneController, Function0 callback, MutableState state) {
        this.variant = 1;
        this.flag = flag;
        this.target = paneController;
        this.action = callback;
        this.extra = state;
    }

    @Override // Function3
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        Object dismissAction;
        Object escAction;
        Object tabAction;
        Object ctrlAction;
        Object ctrlCAction;
        switch (this.variant) {
            case 0:
                RowScope layoutScope = (RowScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(layoutScope, "$this$HmDialog");
                // The body runs only when S returns true. Its second argument is false only when
                // bit 16 is set and bit 1 is clear: flags 16 gives 16 & 17 == 16, while 17 gives
                // 17 and 0 gives 0. Otherwise V is called and nothing is emitted.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    Function0 callback = (Function0) this.target;
                    boolean flagValue = this.flag;
                    String str = (String) this.extra;
                    dismissAction = this.action;
                    // The first button receives dismissAction unwrapped, so clicking it runs only
                    // that action.
                    ButtonKt.TextButton((Function0) dismissAction, null, false, null, null, null, null, null, null, AgentDialogsKt.getDismissLabel(), composer, 805306368, 510);
                    // Both captured callbacks are checked with | rather than ||, so f is called on
                    // each of them on every pass.
                    boolean changed = composer.changed(callback) | composer.changed(dismissAction);
                    Object confirmAction = composer.rememberedValue();
                    if (changed || confirmAction == Composer.Companion.getEmpty()) {
                        // runs the confirm callback, then the dismiss callback
                        confirmAction = new SequentialAction(callback, (Function0) dismissAction, 0);
                        composer.updateRememberedValue(confirmAction);
                    }
                    // The button content comes from ComposableBlock variant 0 over str and
                    // flagValue. Since confirmAction depends on both callbacks, replacing either
                    // one yields a new combined handler.
                    ButtonKt.TextButton((Function0) confirmAction, TestTagKt.testTag(Modifier.Companion, "dialog.confirm"), false, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1956349726, true, new ComposableBlock(0, str, flagValue), composer, 54), composer, 805306416, 508);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                RowScope layoutScope2 = (RowScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) flagsArg).intValue();
                Intrinsics.checkNotNullParameter(layoutScope2, "$this$KeyRow");
                // When bits 2 and 4 (mask 6) are both clear, one of them is filled in from f on
                // the scope: 4 if it reports a change, 2 otherwise. For example, an incoming 16
                // with f false becomes 18, and 18 & 19 == 18 makes the check below pass false.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer2.changed(layoutScope2) ? 4 : 2;
                }
                if (composer2.shouldExecute((intValue2 & 19) != 18, intValue2 & 1)) {
                    PaneController paneController = (PaneController) this.target;
                    // With flag false, the SidebarButton is emitted ahead of the keys; with flag
                    // true it is left out. Each branch calls b0 with its own key, and the single
                    // p(false) after the if follows either call.
                    if (!this.flag) {
                        composer2.startReplaceGroup(-2075143853);
                        ScreenUiKt.SidebarButton(layoutScope2, paneController, composer2, intValue2 & 14);
                    } else {
                        composer2.startReplaceGroup(57469474);
                    }
                    composer2.endReplaceGroup();
                    boolean changed2 = composer2.changed(paneController);
                    // Every key gets a TerminalMenuAction over the same paneController with its
                    // own code. Each handler is keyed only on paneController, so switching
                    // controllers rebuilds all of them.
                    escAction = composer2.rememberedValue();
                    if (changed2 || escAction == Composer.Companion.getEmpty()) {
                        escAction = new TerminalMenuAction(paneController, 9);
                        composer2.updateRememberedValue(escAction);
                    }
                    // The & 14 keeps only the scope bits worked out above and forwards them with
                    // each key button.
                    ScreenUiKt.KeyButton(layoutScope2, "ESC", "core.key.esc", null, false, null, (Function0) escAction, composer2, (intValue2 & 14) | 432, 28);
                    boolean changed3 = composer2.changed(paneController);
                    tabAction = composer2.rememberedValue();
                    if (changed3 || tabAction == Composer.Companion.getEmpty()) {
                        tabAction = new TerminalMenuAction(paneController, 10);
                        composer2.updateRememberedValue(tabAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "TAB", "core.key.tab", null, false, null, (Function0) tabAction, composer2, (intValue2 & 14) | 432, 28);
                    // Read on every call, so CTRL's enabled argument follows the controller's
                    // current state; every other key passes false in that position.
                    boolean ctrlActive = paneController.isCtrlLatched();
                    boolean changed4 = composer2.changed(paneController);
                    ctrlAction = composer2.rememberedValue();
                    if (changed4 || ctrlAction == Composer.Companion.getEmpty()) {
                        ctrlAction = new TerminalMenuAction(paneController, 11);
                        composer2.updateRememberedValue(ctrlAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "CTRL", "core.key.ctrl", null, ctrlActive, null, (Function0) ctrlAction, composer2, (intValue2 & 14) | 432, 20);
                    boolean changed5 = composer2.changed(paneController);
                    ctrlCAction = composer2.rememberedValue();
                    if (changed5 || ctrlCAction == Composer.Companion.getEmpty()) {
                        ctrlCAction = new TerminalMenuAction(paneController, 13);
                        composer2.updateRememberedValue(ctrlCAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "^C", "core.key.ctrlc", null, false, null, (Function0) ctrlCAction, composer2, (intValue2 & 14) | 432, 28);
                    boolean changed6 = composer2.changed(paneController);
                    Object upAction = composer2.rememberedValue();
                    if (changed6 || upAction == Composer.Companion.getEmpty()) {
                        upAction = new TerminalMenuAction(paneController, 14);
                        composer2.updateRememberedValue(upAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "↑", "core.key.up", null, false, null, (Function0) upAction, composer2, (intValue2 & 14) | 432, 28);
                    boolean changed7 = composer2.changed(paneController);
                    Object downAction = composer2.rememberedValue();
                    if (changed7 || downAction == Composer.Companion.getEmpty()) {
                        downAction = new TerminalMenuAction(paneController, 15);
                        composer2.updateRememberedValue(downAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "↓", "core.key.down", null, false, null, (Function0) downAction, composer2, (intValue2 & 14) | 432, 28);
                    boolean changed8 = composer2.changed(paneController);
                    Object enterAction = composer2.rememberedValue();
                    if (changed8 || enterAction == Composer.Companion.getEmpty()) {
                        enterAction = new TerminalMenuAction(paneController, 16);
                        composer2.updateRememberedValue(enterAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "↵", "core.key.enter", null, false, null, (Function0) enterAction, composer2, (intValue2 & 14) | 432, 28);
                    // keyboardLabel is the only text passed as the sixth KeyButton argument; every
                    // other key passes null there.
                    String keyboardLabel = StringResources_androidKt.stringResource(R.string.core_keyboard, composer2, 0);
                    boolean changed9 = composer2.changed(paneController);
                    Object keyboardAction = composer2.rememberedValue();
                    if (changed9 || keyboardAction == Composer.Companion.getEmpty()) {
                        keyboardAction = new TerminalMenuAction(paneController, 17);
                        composer2.updateRememberedValue(keyboardAction);
                    }
                    ScreenUiKt.KeyButton(layoutScope2, "⌨", "core.key.keyboard", null, false, keyboardLabel, (Function0) keyboardAction, composer2, (intValue2 & 14) | 432, 12);
                    // After the fixed keys, CommandKeyRow and MoreKeysButton close the row.
                    // MoreKeysButton gets the current Boolean from extra and uses action as its
                    // callback.
                    ScreenUiKt.CommandKeyRow(layoutScope2, paneController, composer2, intValue2 & 14);
                    ScreenUiKt.MoreKeysButton(layoutScope2, (Boolean) ((MutableState) this.extra).getValue(), this.action, composer2, intValue2 & 14);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
