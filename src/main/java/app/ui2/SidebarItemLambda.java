/*
 * Supplies the per-index item body for three lists, chosen by the variant passed to the
 * constructor: attention tabs shown as selectable options, tab rows with a status indicator, name
 * and highlight, and task rows. k reads items.get(index), so index must lie inside the list. owner
 * and extra are cast per variant: a PaneController with a Function0 for 0, a PaneController with a
 * Function1 for 1, and a HostManager with a g2.h1_2 for any other value. Click handlers are cached in
 * the composer and rebuilt only when a captured input changes or nothing is stored yet.
 */
package app.ui2;

import app.compose.AttentionLabel;
import app.core.AttentionTab;
import app.core.SessionPath;
import app.core.TabInfo;
import app.core.TaskEntry;
import app.upload.HostManager;
import app.upload.PaneController;
import app.util.ObjectUtils;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SidebarItemLambda implements Function4 {
    /**
     * 0 and 1 pick the first two branches, and any other value falls through to the task-row
     * branch.
     */
    public final int variant;
    public final List items;
    public final Object owner;
    public final Object extra;

    public SidebarItemLambda(List list, Object owner, Object extra, int variant) {
        this.variant = variant;
        this.items = list;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // Function4
    public final Object invoke(Object itemScopeArg, Object indexArg, Object composerArg, Object flagsArg) {
        switch (this.variant) {
            case 0:
                k1.d_2 itemScope = (k1.d_2) itemScopeArg;
                int index = ((Number) indexArg).intValue();
                g2.s_2 composer = (g2.s_2) composerArg;
                int flags = ((Number) flagsArg).intValue();
                Function0 callback = (Function0) this.extra;
                PaneController paneController = (PaneController) this.owner;
                // Scope bits (mask 6) and index bits (mask 48) are filled in only when the caller
                // left them clear: 4 or 2 from f on the scope, 32 or 16 from d on the index. The
                // check below fails only for 146. An incoming 128 with no reported change gives
                // 128 | 2 | 16 = 146, so V is called; an incoming 0 gives 18, and the body runs.
                if ((6 & flags) == 0) {
                    flags |= composer.f(itemScope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.d(index) ? 32 : 16;
                }
                if (composer.S(flags & 1, (flags & 147) != 146)) {
                    AttentionTab attentionTab = (AttentionTab) this.items.get(index);
                    composer.b0(501451056);
                    // A row is selected when its tabId equals the controller's current tab id.
                    // equals is called on tabId, so a null tabId would throw. The test tag appends
                    // that same id, so tab id "a" yields "core.sidebar.attention.a".
                    boolean selected = attentionTab.tabId.equals(paneController.getTabId());
                    String testTag = "core.sidebar.attention.".concat(attentionTab.tabId);
                    // The handler captures the controller, the tab and the callback, so a change
                    // in any of the three rebuilds it. The tab is checked with h, while the other
                    // two use f.
                    boolean changed = composer.f(paneController) | composer.h(attentionTab) | composer.f(callback);
                    Object onSelect = composer.P();
                    if (changed || onSelect == g2.n_2.a) {
                        onSelect = new StateUpdater(paneController, attentionTab, callback, 2);
                        composer.l0(onSelect);
                    }
                    AgentDialogsKt.SelectableOption(selected, testTag, (Function0) onSelect, o2.h_2.d(-621623898, new AttentionLabel(6, attentionTab), composer), composer, 3072);
                    composer.p(false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 1:
                k1.d_2 itemScope2 = (k1.d_2) itemScopeArg;
                int index2 = ((Number) indexArg).intValue();
                g2.s_2 composer2 = (g2.s_2) composerArg;
                int flags2 = ((Number) flagsArg).intValue();
                // Variant 1 renders a tab row. extra is the selection callback, and owner is the
                // controller whose getTabId decides the highlight.
                Function1 onTabSelected = (Function1) this.extra;
                PaneController paneController2 = (PaneController) this.owner;
                if ((flags2 & 6) == 0) {
                    flags2 |= composer2.f(itemScope2) ? 4 : 2;
                }
                if ((flags2 & 48) == 0) {
                    flags2 |= composer2.d(index2) ? 32 : 16;
                }
                if (composer2.S(flags2 & 1, (flags2 & 147) != 146)) {
                    TabInfo tabInfo2 = (TabInfo) this.items.get(index2);
                    composer2.b0(1777537798);
                    boolean selected2 = tabInfo2.id.equals(paneController2.getTabId());
                    // A selected row gets a background derived from ColorPalette.tertiaryColor
                    // with 0.6f; other rows use z2.o_2.f.
                    s2.r_2 modifier2Background = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.o(androidx.compose.foundation.layout.c_2.b(s2.o_2.a, 1.0f), 48, 0.0f, 2), selected2 ? z2.o_2.b(0.6f, ColorPalette.tertiaryColor) : z2.o_2.f, z2.b0_2.a);
                    boolean changed2 = composer2.f(onTabSelected) | composer2.h(tabInfo2);
                    Object onClick = composer2.P();
                    g2.v0_2 emptyValue = g2.n_2.a;
                    if (changed2 || onClick == emptyValue) {
                        // Each row builds two handlers for this tabInfo2: TaskAction 0 over
                        // onTabSelected and TaskAction 1 over the controller. Both are handed to
                        // androidx.compose.foundation.a_2.f below.
                        onClick = new TaskAction(0, onTabSelected, tabInfo2);
                        composer2.l0(onClick);
                    }
                    boolean changed3 = composer2.f(paneController2) | composer2.h(tabInfo2);
                    Object secondaryAction = composer2.P();
                    if (changed3 || secondaryAction == emptyValue) {
                        secondaryAction = new TaskAction(1, paneController2, tabInfo2);
                        composer2.l0(secondaryAction);
                    }
                    // The tag uses the list position, not the tab id, so the first row is
                    // "core.tab.0" and a row's tag changes when tabs are reordered.
                    s2.r_2 modifier2TestTag = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.a_2.f(modifier2Background, (Function0) onClick, (Function0) secondaryAction, 239), "core.tab." + index2);
                    i1.r_2 outerPolicy = i1.p_2.a(i1.i_2.c, s2.c_2.a0, composer2, 6);
                    int hashCode = Long.hashCode(composer2.T);
                    g2.p1_2 localMap = composer2.l();
                    s2.r_2 modifier2Materialize = s2.a_2.c(composer2, modifier2TestTag);
                    q3.j_2.N.getClass();
                    q3.a0_2 nodeConstructor = q3.i_2.b;
                    // Two nested nodes are emitted with the same sequence. First e0, then k with
                    // nodeConstructor when S is true or o0 otherwise. After that come the policy,
                    // the local map, the hash and the materialized modifier, each set through
                    // g2.b_2.u or ObjectUtils.configure.
                    composer2.e0();
                    if (composer2.S) {
                        composer2.k(nodeConstructor);
                    } else {
                        composer2.o0();
                    }
                    q3.h_2 nodeSetter = q3.i_2.e;
                    g2.b_2.u(composer2, outerPolicy, nodeSetter);
                    q3.h_2 nodeSetter2 = q3.i_2.d;
                    g2.b_2.u(composer2, localMap, nodeSetter2);
                    q3.h_2 nodeSetter3 = q3.i_2.f;
                    // The hash is written only when S is true or the value returned by P differs
                    // from hashCode, so an unchanged hash is not rewritten.
                    if (composer2.S || !Intrinsics.areEqual(composer2.P(), Integer.valueOf(hashCode))) {
                        ObjectUtils.configure(hashCode, composer2, hashCode, nodeSetter3);
                    }
                    q3.h_2 nodeSetter4 = q3.i_2.c;
                    g2.b_2.u(composer2, modifier2Materialize, nodeSetter4);
                    s2.r_2 modifier2PaddingAll = androidx.compose.foundation.layout.b_2.i(i1.s_2.a(i1.s_2.a), 14, 0.0f, 2);
                    s2.i_2 alignment = s2.c_2.Y;
                    i1.q0_2 innerPolicy = i1.p0_2.a(i1.i_2.a, alignment, composer2, 48);
                    int hashCode2 = Long.hashCode(composer2.T);
                    g2.p1_2 localMap2 = composer2.l();
                    s2.r_2 modifier2Materialize2 = s2.a_2.c(composer2, modifier2PaddingAll);
                    composer2.e0();
                    if (composer2.S) {
                        composer2.k(nodeConstructor);
                    } else {
                        composer2.o0();
                    }
                    g2.b_2.u(composer2, innerPolicy, nodeSetter);
                    g2.b_2.u(composer2, localMap2, nodeSetter2);
                    if (composer2.S || !Intrinsics.areEqual(composer2.P(), Integer.valueOf(hashCode2))) {
                        ObjectUtils.configure(hashCode2, composer2, hashCode2, nodeSetter3);
                    }
                    g2.b_2.u(composer2, modifier2Materialize2, nodeSetter4);
                    // The status is looked up by the key of tabInfo2.root. SessionPath.NONE skips
                    // the indicator, and both branches call b0 with their own key before the
                    // shared p(false).
                    SessionPath sessionPath = paneController2.getSessionState().statusFor(tabInfo2.root.getKey());
                    if (sessionPath != SessionPath.NONE) {
                        composer2.b0(1038873860);
                        AgentDialogsKt.StatusIndicator(sessionPath.indicator(), 9, androidx.compose.foundation.layout.b_2.j(s2.o_2.a, 0.0f, 0.0f, 6, 0.0f, 11), composer2, 432, 0);
                    } else {
                        composer2.b0(2124070591);
                    }
                    composer2.p(false);
                    String str = tabInfo2.name;
                    // unnamed tabs show their 1-based position
                    String label = str.length() == 0 ? String.valueOf(index2 + 1) : str;
                    d2.a4_2.b(label, null, selected2 ? ColorPalette.accentRed : ColorPalette.accentYellow, h0.i_2.A(15), selected2 ? f4.k_2.S : f4.k_2.Q, f4.p_2.c, 0L, null, 0L, 0, false, 1, 0, null, composer2, 24576, 24576, 245546);
                    // The first p(true) pairs with the inner e0 and the second with the outer e0,
                    // so the element emitted between them follows the inner node inside the outer
                    // one. The final p(false) pairs with b0(1777537798).
                    composer2.p(true);
                    // Filled with accentGreen for the selected row and z2.o_2.f otherwise, so this
                    // element marks only the selected tab.
                    i1.l_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.a, 2), selected2 ? ColorPalette.accentGreen : z2.o_2.f, z2.b0_2.a), composer2, 0);
                    composer2.p(true);
                    composer2.p(false);
                } else {
                    composer2.V();
                }
                return Unit.INSTANCE;
            default:
                k1.d_2 itemScope3 = (k1.d_2) itemScopeArg;
                int index3 = ((Number) indexArg).intValue();
                g2.s_2 composer3 = (g2.s_2) composerArg;
                int flags3 = ((Number) flagsArg).intValue();
                // In the default branch, extra is a g2.h1_2 read with g on every call, so each
                // task row uses the color current at that composition.
                HostManager hostManager = (HostManager) this.owner;
                if ((flags3 & 6) == 0) {
                    flags3 |= composer3.f(itemScope3) ? 4 : 2;
                }
                if ((flags3 & 48) == 0) {
                    flags3 |= composer3.d(index3) ? 32 : 16;
                }
                if (composer3.S(flags3 & 1, (flags3 & 147) != 146)) {
                    TaskEntry taskEntry = (TaskEntry) this.items.get(index3);
                    composer3.b0(1801095227);
                    long color = ((g2.h1_2) this.extra).g();
                    // Both the host manager and the entry are compared with h, and the TaskAction
                    // built with code 6 captures exactly these two.
                    boolean changed4 = composer3.h(hostManager) | composer3.h(taskEntry);
                    Object onOpen = composer3.P();
                    if (changed4 || onOpen == g2.n_2.a) {
                        onOpen = new TaskAction(6, hostManager, taskEntry);
                        composer3.l0(onOpen);
                    }
                    TerminalScreens.taskRow(taskEntry, color, (Function0) onOpen, composer3, 0);
                    composer3.p(false);
                } else {
                    composer3.V();
                }
                return Unit.INSTANCE;
        }
    }
}
