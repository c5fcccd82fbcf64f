package app.ui2;

import app.core.JsonFields;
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
     * Variant 0 draws a button label, 1 a terminal key row and any other value a sheet start
     * button. The bound value must match the type its variant casts to, or the cast throws.
     */
    public ComposableBlock(int variant, Object bound, boolean flag) {
        this.variant = variant;
        this.bound = bound;
        this.flag = flag;
    }

    /**
     * Selects variant 1, where the flag chooses the backtab key over the sidebar button.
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
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                // Unboxing throws if the third argument is null.
                int intValue = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (composer.S(intValue & 1, (intValue & 17) != 16)) {
                    // The flag picks ColorPalette.active over ColorPalette.inactive for the label.
                    d2.a4_2.b(str, null, this.flag ? ColorPalette.active : ColorPalette.inactive, 0L, f4.k_2.S, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 262074);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                PaneController controller = (PaneController) this.bound;
                i1.r0_2 rowScope2 = (i1.r0_2) obj;
                g2.s_2 composer2 = (g2.s_2) obj2;
                int intValue2 = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope2, "$this$KeyRow");
                // When the caller leaves the scope bits at 0, they are filled from composer2.f: 4
                // when it returns true, 2 otherwise.
                int i2 = (intValue2 & 6) == 0 ? intValue2 | (composer2.f(rowScope2) ? 4 : 2) : intValue2;
                // Unlike variant 0, the mask 19 includes the scope bits just computed.
                if (composer2.S(i2 & 1, (i2 & 19) != 18)) {
                    boolean showBacktab = this.flag;
                    // Each key action is cached and rebuilt only when composer2.f reports a change
                    // for the controller or the cache holds g2.n_2.a. Otherwise the button keeps
                    // the same callback instance.
                    g2.v0_2 empty = g2.n_2.a;
                    if (showBacktab) {
                        // Both branches call b0 once and share the single p(false) that follows,
                        // so an added branch needs the same shape.
                        composer2.b0(987964207);
                        boolean backtabChanged = composer2.f(controller);
                        Object backtabAction = composer2.P();
                        if (backtabChanged || backtabAction == empty) {
                            // Action codes run 10 to 19 in button order: backtab, ESC, TAB, CTRL,
                            // ^C, enter, keyboard, left, down, right.
                            backtabAction = new TerminalKeyAction(controller, 10);
                            composer2.l0(backtabAction);
                        }
                        ScreenUiKt.KeyButton(rowScope2, "\u21e4", "core.key.backtab", null, false, null, (Function0) backtabAction, composer2, (i2 & 14) | 432, 28);
                    } else {
                        composer2.b0(987966402);
                        ScreenUiKt.SidebarButton(rowScope2, controller, composer2, i2 & 14);
                    }
                    composer2.p(false);
                    boolean escChanged = composer2.f(controller);
                    Object escAction = composer2.P();
                    if (escChanged || escAction == empty) {
                        escAction = new TerminalKeyAction(controller, 11);
                        composer2.l0(escAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "ESC", "core.key.esc", null, false, null, (Function0) escAction, composer2, (i2 & 14) | 432, 28);
                    boolean tabChanged = composer2.f(controller);
                    Object tabAction = composer2.P();
                    if (tabChanged || tabAction == empty) {
                        tabAction = new TerminalKeyAction(controller, 12);
                        composer2.l0(tabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "TAB", "core.key.tab", null, false, null, (Function0) tabAction, composer2, (i2 & 14) | 432, 28);
                    // CTRL alone passes live state to its button, read from the controller on
                    // every pass.
                    boolean ctrlActive = controller.isCtrlActive();
                    boolean ctrlChanged = composer2.f(controller);
                    Object ctrlAction = composer2.P();
                    if (ctrlChanged || ctrlAction == empty) {
                        ctrlAction = new TerminalKeyAction(controller, 13);
                        composer2.l0(ctrlAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "CTRL", "core.key.ctrl", null, ctrlActive, null, (Function0) ctrlAction, composer2, (i2 & 14) | 432, 20);
                    boolean ctrlCChanged = composer2.f(controller);
                    Object ctrlCAction = composer2.P();
                    if (ctrlCChanged || ctrlCAction == empty) {
                        ctrlCAction = new TerminalKeyAction(controller, 14);
                        composer2.l0(ctrlCAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "^C", "core.key.ctrlc", null, false, null, (Function0) ctrlCAction, composer2, (i2 & 14) | 432, 28);
                    boolean enterChanged = composer2.f(controller);
                    Object enterAction = composer2.P();
                    if (enterChanged || enterAction == empty) {
                        enterAction = new TerminalKeyAction(controller, 15);
                        composer2.l0(enterAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "↵", "core.key.enter", null, false, null, (Function0) enterAction, composer2, (i2 & 14) | 432, 28);
                    // The keyboard button is the only one given a label string.
                    String keyboardLabel = JsonFields.stringResource(R.string.core_keyboard, composer2);
                    boolean keyboardChanged = composer2.f(controller);
                    Object keyboardAction = composer2.P();
                    if (keyboardChanged || keyboardAction == empty) {
                        keyboardAction = new TerminalKeyAction(controller, 16);
                        composer2.l0(keyboardAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "⌨", "core.key.keyboard", null, false, keyboardLabel, (Function0) keyboardAction, composer2, (i2 & 14) | 432, 12);
                    boolean leftChanged = composer2.f(controller);
                    Object leftAction = composer2.P();
                    if (leftChanged || leftAction == empty) {
                        leftAction = new TerminalKeyAction(controller, 17);
                        composer2.l0(leftAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "←", "core.key.left", null, false, null, (Function0) leftAction, composer2, (i2 & 14) | 432, 28);
                    boolean downChanged = composer2.f(controller);
                    Object downAction = composer2.P();
                    if (downChanged || downAction == empty) {
                        downAction = new TerminalKeyAction(controller, 18);
                        composer2.l0(downAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "↓", "core.key.down", null, false, null, (Function0) downAction, composer2, (i2 & 14) | 432, 28);
                    boolean rightChanged = composer2.f(controller);
                    Object rightAction = composer2.P();
                    if (rightChanged || rightAction == empty) {
                        rightAction = new TerminalKeyAction(controller, 19);
                        composer2.l0(rightAction);
                    }
                    ScreenUiKt.KeyButton(rowScope2, "→", "core.key.right", null, false, null, (Function0) rightAction, composer2, (i2 & 14) | 432, 28);
                    // The command row is appended after the arrows, with the same scope bits.
                    ScreenUiKt.CommandKeyRow(rowScope2, controller, composer2, i2 & 14);
                } else {
                    composer2.V();
                }
                return Unit.INSTANCE;
            default:
                Function0 onStart = (Function0) this.bound;
                i1.r0_2 rowScope3 = (i1.r0_2) obj;
                g2.s_2 composer3 = (g2.s_2) obj2;
                int intValue3 = (Integer) obj3;
                // The flag is passed both to the button and to its content, so the two always
                // agree.
                Intrinsics.checkNotNullParameter(rowScope3, "$this$HmSheet");
                if (composer3.S(intValue3 & 1, (intValue3 & 17) != 16)) {
                    d2.y2_2.e(onStart, androidx.compose.ui.platform.a_2.a(s2.o_2.a, "newagent.start"), this.flag, null, null, null, o2.h_2.d(-569212320, new TextButtonContent2(this.flag), composer3), composer3, 805306416, 504);
                } else {
                    composer3.V();
                }
                return Unit.INSTANCE;
        }
    }
}
