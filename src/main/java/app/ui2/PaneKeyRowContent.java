package app.ui2;

import app.compose.DispatchLambda;
import app.selbevik.herdrmobile.R;
import app.upload.PaneController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable content with two forms. Kind 0 fills the sheet with the sidebar, and any other kind
 * lays out the row of pane and tab key buttons.
 */
public final class PaneKeyRowContent implements Function3 {
    public final int kind;
    public final PaneController pane;
    public final Function0 action;

    public PaneKeyRowContent(PaneController controller, Function0 action, int kind) {
        this.kind = kind;
        this.pane = controller;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                i1.s_2 hmSheetScope = (i1.s_2) p1;
                g2.s_2 composer = (g2.s_2) p2;
                int intValue = (Integer) p3;
                Intrinsics.checkNotNullParameter(hmSheetScope, "$this$HmSheet");
                if (!composer.S(intValue & 1, (intValue & 17) != 16)) {
                    composer.V();
                } else {
                    s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.c,
                            "core.sidebar");
                    PaneController pane = this.pane;
                    // The lambda is rebuilt only when pane or action changed or nothing is cached
                    // yet. Otherwise the cached instance is reused, so the sidebar does not get a
                    // new callback on every pass.
                    boolean changed = composer.f(pane);
                    Function0 action = this.action;
                    changed = changed | composer.f(action);
                    Object content = composer.P();
                    if (changed || content == g2.n_2.a) {
                        content = new DispatchLambda(22, pane, action);
                        composer.l0(content);
                    }
                    a.a_2.d(modifier, null, null, null, null, null, false, null, (Function1) content, composer, 6, 510);
                }
                return Unit.INSTANCE;
            }
            default: {
                i1.r0_2 rowScope = (i1.r0_2) p1;
                g2.s_2 composer = (g2.s_2) p2;
                int intValue = (Integer) p3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$KeyRow");
                // If the caller left the rowScope change bits (mask 6) clear, they are set here: 4
                // when composer.f reports a change, otherwise 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(rowScope) ? 4 : 2;
                }
                if (!composer.S(intValue & 1, (intValue & 19) != 18)) {
                    composer.V();
                } else {
                    // Every button follows the same pattern. Its label comes from a string
                    // resource, and its TerminalKeyAction is cached and rebuilt only when pane
                    // changes. The codes 20 to 27 fix which command each button sends, so changing
                    // a code changes what that button does.
                    String prevPaneLabel = i3.c_2.R(R.string.core_key_prev_pane, composer);
                    PaneController pane = this.pane;
                    boolean prevPaneChanged = composer.f(pane);
                    Object prevPaneAction = composer.P();
                    g2.v0_2 empty = g2.n_2.a;
                    if (prevPaneChanged || prevPaneAction == empty) {
                        prevPaneAction = new TerminalKeyAction(pane, 20);
                        composer.l0(prevPaneAction);
                    }
                    // Keeps only bits 1 to 3 (mask 14) of the incoming flags and ORs in 432. All
                    // buttons in the row share this value.
                    int flags = (intValue & 14) | 432;
                    ScreenUiKt.KeyButton(rowScope, "tab", "core.key.lastpane", prevPaneLabel, false, null, (Function0) prevPaneAction, composer, flags, 24);
                    String nextPaneLabel = i3.c_2.R(R.string.core_key_next_pane, composer);
                    boolean nextPaneChanged = composer.f(pane);
                    Object nextPaneAction = composer.P();
                    if (nextPaneChanged || nextPaneAction == empty) {
                        nextPaneAction = new TerminalKeyAction(pane, 21);
                        composer.l0(nextPaneAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "o", "core.key.o", nextPaneLabel, false, null, (Function0) nextPaneAction, composer, flags, 24);
                    String prevTabLabel = i3.c_2.R(R.string.core_key_prev_tab, composer);
                    boolean prevTabChanged = composer.f(pane);
                    Object prevTabAction = composer.P();
                    if (prevTabChanged || prevTabAction == empty) {
                        prevTabAction = new TerminalKeyAction(pane, 22);
                        composer.l0(prevTabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "p", "core.key.p", prevTabLabel, false, null, (Function0) prevTabAction, composer, flags, 24);
                    String nextTabLabel = i3.c_2.R(R.string.core_key_next_tab, composer);
                    boolean nextTabChanged = composer.f(pane);
                    Object nextTabAction = composer.P();
                    if (nextTabChanged || nextTabAction == empty) {
                        nextTabAction = new TerminalKeyAction(pane, 23);
                        composer.l0(nextTabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "n", "core.key.n", nextTabLabel, false, null, (Function0) nextTabAction, composer, flags, 24);
                    String rightSplitLabel = i3.c_2.R(R.string.core_key_right_split, composer);
                    boolean rightSplitChanged = composer.f(pane);
                    Object rightSplitAction = composer.P();
                    if (rightSplitChanged || rightSplitAction == empty) {
                        rightSplitAction = new TerminalKeyAction(pane, 24);
                        composer.l0(rightSplitAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "v", "core.key.v", rightSplitLabel, false, null, (Function0) rightSplitAction, composer, flags, 24);
                    String downSplitLabel = i3.c_2.R(R.string.core_key_down_split, composer);
                    boolean downSplitChanged = composer.f(pane);
                    Object downSplitAction = composer.P();
                    if (downSplitChanged || downSplitAction == empty) {
                        downSplitAction = new TerminalKeyAction(pane, 25);
                        composer.l0(downSplitAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "-", "core.key.minus", downSplitLabel, false, null, (Function0) downSplitAction, composer, flags, 24);
                    // The label and the highlight argument both read getZoomedPane(). When a pane
                    // is zoomed the button shows the restore label and is highlighted, otherwise
                    // it shows the zoom label.
                    String zoomLabel = i3.c_2.R(pane.getZoomedPane() != null ? R.string.core_restore : R.string.core_zoom, composer);
                    boolean zoomed = pane.getZoomedPane() != null;
                    boolean zoomChanged = composer.f(pane);
                    Object zoomAction = composer.P();
                    if (zoomChanged || zoomAction == empty) {
                        zoomAction = new TerminalKeyAction(pane, 26);
                        composer.l0(zoomAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "z", "core.key.z", zoomLabel, zoomed, null, (Function0) zoomAction, composer, flags, 16);
                    String addTabLabel = i3.c_2.R(R.string.core_key_add_tab, composer);
                    boolean addTabChanged = composer.f(pane);
                    Object addTabAction = composer.P();
                    if (addTabChanged || addTabAction == empty) {
                        addTabAction = new TerminalKeyAction(pane, 27);
                        composer.l0(addTabAction);
                    }
                    ScreenUiKt.KeyButton(rowScope, "c", "core.key.c", addTabLabel, false, null, (Function0) addTabAction, composer, flags, 24);
                    // The close button uses the action given by the caller, not a cached
                    // TerminalKeyAction, so its behaviour is whatever the caller supplied.
                    ScreenUiKt.KeyButton(rowScope, "x", "core.key.x", i3.c_2.R(R.string.core_key_close, composer), false, null, this.action, composer, flags, 24);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
