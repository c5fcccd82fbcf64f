/*
 * Composable slot content for three places, chosen by variant: a text-button label, the terminal
 * key row, and the start button of a sheet. invoke casts its arguments to the receiver scope, the
 * Composer and the changed-flags Integer. It then either emits content, or calls skipToGroupEnd
 * when shouldExecute says the content may be skipped, so the previous output stays. In the key-row
 * variant the flag chooses between a backtab key and the sidebar button. Each key's callback is a
 * TerminalKeyAction kept in the composition, so it survives recomposition while the controller is
 * unchanged.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.TextAdapters;
import app.selbevik.herdrmobile.R;
import app.upload.PaneController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/** Composable button, key-row and sheet bodies bound to one value and one flag, selected by variant. */
public final class ComposableBlock implements Function3 {
    public final int variant;
    public final Object bound;
    public final boolean flag;

    /**
     * The caller picks the variant, so bound must match what invoke casts it to: a String for 0, a
     * PaneController for 1, and a Function0 for any other value.
     */
    public ComposableBlock(int variant, Object bound, boolean flag) {
        this.variant = variant;
        this.bound = bound;
        this.flag = flag;
    }

    /**
     * Shortcut for the key-row variant 1, with the PaneController as the bound value.
     */
    public ComposableBlock(boolean flag, PaneController controller) {
        this.variant = 1;
        this.flag = flag;
        this.bound = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                String str = (String) this.bound;
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                // shouldExecute decides from the changed flags whether the label must be emitted.
                // When it returns false, skipToGroupEnd reuses the previous output.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    // The flag picks ColorPalette.accentGreen over ColorPalette.accentYellow for the label.
                    TextAdapters.textWeight(str, null, this.flag ? ColorPalette.accentGreen : ColorPalette.accentYellow, 0, FontWeight.Companion.getSemiBold(), composer, 0);
                } else {
                    // Skipping keeps whatever label was emitted last, even if the flag has changed
                    // but the flags still allow the skip.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                PaneController controller = (PaneController) this.bound;
                RowScope rowScope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope2, "$this$KeyRow");
                // When the caller left the receiver bits (mask 6) at zero, the composer is asked:
                // 4 marks the RowScope as changed and 2 as unchanged. For example, intValue2 = 0
                // with an unchanged scope gives i2 = 2.
                int i2 = (intValue2 & 6) == 0 ? intValue2 | (composer2.changed(rowScope2) ? 4 : 2) : intValue2;
                // The mask is 19 here rather than 17, so the receiver bit derived in i2 also takes
                // part in the skip decision.
                if (composer2.shouldExecute((i2 & 19) != 18, i2 & 1)) {
                    boolean showBacktab = this.flag;
                    // Each key action is cached and rebuilt only when composer2.f reports a change
                    // for the controller or the cache holds Composer.Companion.getEmpty(). Otherwise the button keeps
                    // the same callback instance.
                    Object empty = Composer.Companion.getEmpty();
                    // Each branch opens its own replace group with a different key, so switching
                    // the flag replaces the whole leading slot instead of reusing the other
                    // branch's remembered state.
                    if (showBacktab) {
                        composer2.startReplaceGroup(987964207);
                        boolean backtabChanged = composer2.changed(controller);
                        Object backtabAction = composer2.rememberedValue();
                        if (backtabChanged || backtabAction == empty) {
                            // rememberedValue reads slots in call order. Each key keeps getting
                            // its own cached TerminalKeyAction only while the sequence of remember
                            // calls stays the same across recompositions. The codes run from 10
                            // here to 19 in row order.
                            backtabAction = new TerminalKeyAction(controller, 10);
                            composer2.updateRememberedValue(backtabAction);
                        }
                        // Only the receiver's changed bits (i2 & 14) are forwarded. The last
                        // argument differs only where a key passes a non-null or non-false extra
                        // value: 20 for CTRL, which passes ctrlActive, and 12 for the keyboard
                        // key, which passes a label. The other keys pass 28.
                        ScreenUiKt.KeyButton(rowScope2, "\u21e4", "core.key.backtab", null, false, null, (Function0) backtabAction, composer2, (i2 & 14) | 432, 28);
                    } else {
                        composer2.startReplaceGroup(987966402);
                        ScreenUiKt.SidebarButton(rowScope2, controller, composer2, i2 & 14);
                    }
                    // This closes whichever group the branch opened, so each branch must leave
                    // exactly one group open.
                    composer2.endReplaceGroup();
                    boolean escChanged = composer2.changed(controller);
                    Object escAction = composer2.rememberedValue();
                    if (escChanged || escAction == empty) {
                        escAction = new TerminalKeyAction(controller, 11);
                        composer2.updateRememberedValue(escAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "ESC", "core.key.esc", null, false, null, (Function0) escAction, composer2, (i2 & 14) | 432, 28);
                    boolean tabChanged = composer2.changed(controller);
                    Object tabAction = composer2.rememberedValue();
                    if (tabChanged || tabAction == empty) {
                        tabAction = new TerminalKeyAction(controller, 12);
                        composer2.updateRememberedValue(tabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "TAB", "core.key.tab", null, false, null, (Function0) tabAction, composer2, (i2 & 14) | 432, 28);
                    // The latch is read on every recomposition, so the button's active state
                    // follows the controller. Only the action object is cached.
                    boolean ctrlActive = controller.isCtrlLatched();
                    boolean ctrlChanged = composer2.changed(controller);
                    Object ctrlAction = composer2.rememberedValue();
                    if (ctrlChanged || ctrlAction == empty) {
                        ctrlAction = new TerminalKeyAction(controller, 13);
                        composer2.updateRememberedValue(ctrlAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "CTRL", "core.key.ctrl", null, ctrlActive, null, (Function0) ctrlAction, composer2, (i2 & 14) | 432, 20);
                    boolean ctrlCChanged = composer2.changed(controller);
                    Object ctrlCAction = composer2.rememberedValue();
                    if (ctrlCChanged || ctrlCAction == empty) {
                        ctrlCAction = new TerminalKeyAction(controller, 14);
                        composer2.updateRememberedValue(ctrlCAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "^C", "core.key.ctrlc", null, false, null, (Function0) ctrlCAction, composer2, (i2 & 14) | 432, 28);
                    boolean enterChanged = composer2.changed(controller);
                    Object enterAction = composer2.rememberedValue();
                    if (enterChanged || enterAction == empty) {
                        enterAction = new TerminalKeyAction(controller, 15);
                        composer2.updateRememberedValue(enterAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "↵", "core.key.enter", null, false, null, (Function0) enterAction, composer2, (i2 & 14) | 432, 28);
                    // The keyboard label comes from string resources, while the other keys use
                    // fixed symbols.
                    String keyboardLabel = StringResources_androidKt.stringResource(R.string.core_keyboard, composer2, 0);
                    boolean keyboardChanged = composer2.changed(controller);
                    Object keyboardAction = composer2.rememberedValue();
                    if (keyboardChanged || keyboardAction == empty) {
                        keyboardAction = new TerminalKeyAction(controller, 16);
                        composer2.updateRememberedValue(keyboardAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "⌨", "core.key.keyboard", null, false, keyboardLabel, (Function0) keyboardAction, composer2, (i2 & 14) | 432, 12);
                    boolean leftChanged = composer2.changed(controller);
                    Object leftAction = composer2.rememberedValue();
                    if (leftChanged || leftAction == empty) {
                        leftAction = new TerminalKeyAction(controller, 17);
                        composer2.updateRememberedValue(leftAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "←", "core.key.left", null, false, null, (Function0) leftAction, composer2, (i2 & 14) | 432, 28);
                    boolean downChanged = composer2.changed(controller);
                    Object downAction = composer2.rememberedValue();
                    if (downChanged || downAction == empty) {
                        downAction = new TerminalKeyAction(controller, 18);
                        composer2.updateRememberedValue(downAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "↓", "core.key.down", null, false, null, (Function0) downAction, composer2, (i2 & 14) | 432, 28);
                    boolean rightChanged = composer2.changed(controller);
                    Object rightAction = composer2.rememberedValue();
                    if (rightChanged || rightAction == empty) {
                        rightAction = new TerminalKeyAction(controller, 19);
                        composer2.updateRememberedValue(rightAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "→", "core.key.right", null, false, null, (Function0) rightAction, composer2, (i2 & 14) | 432, 28);
                    // The remaining command keys come from CommandKeyRow, which receives the same
                    // receiver bits.
                    ScreenUiKt.CommandKeyRow(rowScope2, controller, composer2, i2 & 14);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Default variant: the start button of a sheet, whose enabled state is the flag.
                Function0 onStart = (Function0) this.bound;
                RowScope rowScope3 = (RowScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope3, "$this$HmSheet");
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    // rememberComposableLambda keeps one content lambda across recompositions.
                    // TextButtonContent2 receives the same flag as the enabled parameter, and the
                    // newagent.start tag lets UI tests find the button.
                    ButtonKt.TextButton(onStart, TestTagKt.testTag(Modifier.Companion, "newagent.start"), this.flag, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-569212320, true, new TextButtonContent2(this.flag), composer3, 54), composer3, 805306416, 504);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
