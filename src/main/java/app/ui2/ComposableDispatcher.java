/*
 * Stores one value and a flag word so that Compose can rerun one of four composables: kind 0 calls
 * ScreenUiKt.ConnectionStatus with a PaneController, kind 1 TerminalScreens.stateBadge with an
 * InboxGroup, kind 2 TerminalScreens.hostTag with a String, and any other kind p1.c_2.b with an
 * s2.r_2. The value is cast to the type its kind expects, so a mismatch throws ClassCastException.
 */
package app.ui2;

import app.core.InboxGroup;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {

    public final int kind;
    public final int changedFlags;
    public final Object value;

    public ComposableDispatcher(int changedFlags, int kind, Object value) {
        this.kind = kind;
        this.changedFlags = changedFlags;
        this.value = value;
    }

    /**
     * Java picks this overload whenever the third argument's static type is String, which fixes
     * kind at 2 and drops the second int; a String held in an Object variable goes to the first
     * constructor instead.
     */
    public ComposableDispatcher(int changedFlags, int unusedFlags, String text) {
        this.kind = 2;
        this.changedFlags = changedFlags;
        this.value = text;
    }

    /**
     * Fixes kind at 3; here the third int, not the first, becomes changedFlags.
     */
    public ComposableDispatcher(s2.r_2 modifier, int unusedFlags, int changedFlags) {
        this.kind = 3;
        this.changedFlags = changedFlags;
        this.value = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0: {
                PaneController paneController = (PaneController) this.value;
                g2.s_2 composer2 = (g2.s_2) composer;
                ((Integer) changedFlags).intValue();
                ScreenUiKt.ConnectionStatus(paneController, composer2, g2.b_2.x(this.changedFlags | 1));
                break;
            }
            case 1: {
                InboxGroup state = (InboxGroup) this.value;
                g2.s_2 composer3 = (g2.s_2) composer;
                ((Integer) changedFlags).getClass();
                TerminalScreens.stateBadge(state, composer3, g2.b_2.x(this.changedFlags | 1));
                break;
            }
            case 2: {
                String text = (String) this.value;
                g2.s_2 composer4 = (g2.s_2) composer;
                ((Integer) changedFlags).getClass();
                // Kinds 2 and 3 pass the constant 1 where kinds 0 and 1 pass changedFlags | 1, and
                // they hand changedFlags over as a separate argument.
                int changedFlags2 = g2.b_2.x(1);
                TerminalScreens.hostTag(text, this.changedFlags, composer4, changedFlags2);
                break;
            }
            default: {
                s2.r_2 modifier = (s2.r_2) this.value;
                g2.s_2 composer5 = (g2.s_2) composer;
                ((Integer) changedFlags).getClass();
                p1.c_2.b(modifier, composer5, g2.b_2.x(1), this.changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
