package app.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import app.model.AgentStatus;
import app.core.PaneNode;
import app.core.ResponseParser;
import app.core.Review;
import app.upload.HostManager;
import app.upload.PaneController;
import app.upload.PendingPairing;
import app.upload.UiText;

/**
 * Renders one of five layouts chosen by kind; what first, second and third hold depends on kind,
 * and a mismatched object throws ClassCastException on the cast. Kinds 0 to 3 are listed below,
 * and any other value, including negatives, draws a pane tree row.
 */
public final class KeyRowContent implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public KeyRowContent(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object $this$KeyRow, Object $composer, Object $changed) {
        // Each case returns Unit.INSTANCE whether it drew its content or took the else branch.
        switch (this.kind) {
            // Key row: first is the PaneController, second the callback passed to the trailing
            // toggle, third the state whose Boolean that toggle shows.
            case 0:
                {
                    PaneController pane = (PaneController) this.first;
                    Function0 scrollCallback = (Function0) this.second;
                    g2.r2_2 snap = (g2.a1_2) this.third;
                    i1.r0_2 $this$KeyRow2 = (i1.r0_2) $this$KeyRow;
                    g2.s_2 $composer2 = (g2.s_2) $composer;
                    int $changed2 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$KeyRow2, "$this$KeyRow");
                    // When bits 1 and 2 are both clear, one of them is filled in from the row
                    // scope (4 or 2) before the mask test below.
                    if (($changed2 & 6) == 0) {
                        $changed2 |= $composer2.f($this$KeyRow2) ? 4 : 2;
                    }
                    // The body is eligible to be skipped only when bits 0x13 equal 18; the else
                    // branch then emits none of the keys.
                    if ($composer2.S($changed2 & 1, ($changed2 & 0x13) != 18)) {
                        // Each key action is remembered and only recreated when the pane changes.
                        boolean changedTilde = $composer2.f(pane);
                        Object tildeAction = $composer2.P();
                        g2.v0_2 empty = g2.n_2.a;
                        if (changedTilde || tildeAction == empty) {
                            tildeAction = new KeyPressAction(pane, 28);
                            $composer2.l0(tildeAction);
                        }
                        // keyChanged reuses the scope bits and adds 0x1b0; with scopeChanged 4
                        // every key gets 0x1b4.
                        int scopeChanged = $changed2 & 0xe;
                        int keyChanged = scopeChanged | 0x1b0;
                        ScreenUiKt.keyButton($this$KeyRow2, "~", "core.key.tilde", null, false, null, (Function0) tildeAction, $composer2, keyChanged, 28);
                        boolean changedSlash = $composer2.f(pane);
                        Object slashAction = $composer2.P();
                        if (changedSlash || slashAction == empty) {
                            slashAction = new KeyPressAction(pane, 29);
                            $composer2.l0(slashAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "/", "core.key.slash", null, false, null, (Function0) slashAction, $composer2, keyChanged, 28);
                        boolean changedPipe = $composer2.f(pane);
                        Object pipeAction = $composer2.P();
                        if (changedPipe || pipeAction == empty) {
                            pipeAction = new KeyTapAction(pane, 1);
                            $composer2.l0(pipeAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "|", "core.key.pipe", null, false, null, (Function0) pipeAction, $composer2, keyChanged, 28);
                        // Shift and Alt state are read on every pass so their buttons reflect the
                        // pane's current modifier state; they also pass 20 rather than 28 as the
                        // last argument.
                        boolean shiftActive = pane.isShiftActive();
                        boolean changedShift = $composer2.f(pane);
                        Object shiftAction = $composer2.P();
                        if (changedShift || shiftAction == empty) {
                            shiftAction = new KeyTapAction(pane, 2);
                            $composer2.l0(shiftAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "SHF", "core.key.shift", null, shiftActive, null, (Function0) shiftAction, $composer2, keyChanged, 20);
                        boolean altActive = pane.isAltActive();
                        boolean changedAlt = $composer2.f(pane);
                        Object altAction = $composer2.P();
                        if (changedAlt || altAction == empty) {
                            altAction = new KeyTapAction(pane, 3);
                            $composer2.l0(altAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "ALT", "core.key.alt", null, altActive, null, (Function0) altAction, $composer2, keyChanged, 20);
                        boolean changedPageUp = $composer2.f(pane);
                        Object pageUpAction = $composer2.P();
                        if (changedPageUp || pageUpAction == empty) {
                            pageUpAction = new KeyTapAction(pane, 4);
                            $composer2.l0(pageUpAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "pUp", "core.key.pgup", null, false, null, (Function0) pageUpAction, $composer2, keyChanged, 28);
                        boolean changedPageDown = $composer2.f(pane);
                        Object pageDownAction = $composer2.P();
                        if (changedPageDown || pageDownAction == empty) {
                            pageDownAction = new KeyTapAction(pane, 5);
                            $composer2.l0(pageDownAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "pDn", "core.key.pgdn", null, false, null, (Function0) pageDownAction, $composer2, keyChanged, 28);
                        boolean changedBackspace = $composer2.f(pane);
                        Object backspaceAction = $composer2.P();
                        if (changedBackspace || backspaceAction == empty) {
                            backspaceAction = new KeyTapAction(pane, 6);
                            $composer2.l0(backspaceAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "⌫", "core.key.backspace", null, false, null, (Function0) backspaceAction, $composer2, keyChanged, 28);
                        boolean changedUp = $composer2.f(pane);
                        Object upAction = $composer2.P();
                        if (changedUp || upAction == empty) {
                            upAction = new KeyTapAction(pane, 7);
                            $composer2.l0(upAction);
                        }
                        ScreenUiKt.keyButton($this$KeyRow2, "↑", "core.key.up", null, false, null, (Function0) upAction, $composer2, keyChanged, 28);
                        // The toggle is drawn after all keys and gets only the scope bits, not
                        // keyChanged.
                        ScreenUiKt.toggleKey($this$KeyRow2, (Boolean) snap.getValue(), scrollCallback, $composer2, scopeChanged);
                    } else {
                        $composer2.V();
                    }
                    return Unit.INSTANCE;
                }
            // Review sheet: first is the Review, second the send callback, third the state holding
            // the sending flag.
            case 1:
                {
                    Review review = (Review) this.first;
                    Function0 onSend = (Function0) this.second;
                    g2.r2_2 sendingState = (g2.a1_2) this.third;
                    i1.r0_2 $this$HmSheet = (i1.r0_2) $this$KeyRow;
                    g2.s_2 $composer3 = (g2.s_2) $composer;
                    int $changed3 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$HmSheet, "$this$HmSheet");
                    if ($composer3.S($changed3 & 1, ($changed3 & 0x11) != 16)) {
                        boolean sending = (Boolean) sendingState.getValue();
                        s2.o_2 modifier = s2.o_2.a;
                        // While sending, the button is replaced by the green element; each branch
                        // opens its own group and closes it with p(false).
                        if (sending) {
                            $composer3.b0(-486067851);
                            long color = ColorPalette.accentGreen;
                            d2.w2_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.b_2.g(modifier,
                                    12), 0.0F, 20, 1), color, 2, 0L, 0, 0.0F, $composer3, 390, 56);
                            $composer3.p(false);
                        } else {
                            $composer3.b0(-485913037);
                            // The send button stays visible but disabled while the review is busy.
                            boolean enabled = !review.isBusy();
                            d2.y2_2.e(onSend, androidx.compose.ui.platform.a_2.a(modifier, "review.send"), enabled, null, null, null,
                                    o2.h_2.d(2088608466, new c8.g_2(3, review), $composer3), $composer3, 805306416, 504);
                            $composer3.p(false);
                        }
                    } else {
                        $composer3.V();
                    }
                    return Unit.INSTANCE;
                }
            // Inbox error: first is the step text, second the scope and third the HostManager
            // handed to the retry action.
            case 2:
                {
                    UiText step = (UiText) this.first;
                    CoroutineScope scope = (CoroutineScope) this.second;
                    HostManager mgr = (HostManager) this.third;
                    k1.d_2 $this$item = (k1.d_2) $this$KeyRow;
                    g2.s_2 $composer5 = (g2.s_2) $composer;
                    int $changed4 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$item, "$this$item");
                    if ($composer5.S($changed4 & 1, ($changed4 & 0x11) != 16)) {
                        s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.c_2.a,
                                0.0F, 24, 0.0F, 0.0F, 13), "inbox.error");
                        s2.h_2 alignment = s2.c_2.b0;
                        i1.r_2 m = i1.p_2.a(i1.i_2.g(10), alignment, $composer5, 54);
                        int hash = Long.hashCode($composer5.T);
                        g2.p1_2 currentCompositionLocalMap = $composer5.l();
                        s2.r_2 materialized = s2.a_2.c($composer5, modifier);
                        q3.j_2.N.getClass();
                        Function0 factory = q3.i_2.b;
                        // Opens the column node; it is closed by p(true) after the retry text, so
                        // everything between becomes its children.
                        $composer5.e0();
                        if ($composer5.S) {
                            $composer5.k(factory);
                        } else {
                            $composer5.o0();
                        }
                        g2.b_2.u($composer5, m, q3.i_2.e);
                        g2.b_2.u($composer5, currentCompositionLocalMap, q3.i_2.d);
                        Function2 setCompositeKeyHash = q3.i_2.f;
                        // The composite key hash is applied on first insertion or when it differs
                        // from the value stored for this slot.
                        if ($composer5.S || !Intrinsics.areEqual($composer5.P(), hash)) {
                            a1.a_2.q(hash, $composer5, hash, setCompositeKeyHash);
                        }
                        g2.b_2.u($composer5, materialized, q3.i_2.c);
                        d2.a4_2.b(i3.c_2.R(app.selbevik.herdrmobile.R.string.inbox_read_failed, $composer5), null, ColorPalette.accentRed,
                                h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer5, 24576, 0, 262122);
                        d2.a4_2.b(h0.i_2.T(step, $composer5), null, ColorPalette.accentYellow, h0.i_2.A(12), null, null, 0L,
                                new m4.k_2(3), 0L, 0, false, 0, 0, null, $composer5, 24576, 0, 261098);
                        String str = i3.c_2.R(app.selbevik.herdrmobile.R.string.inbox_retry, $composer5);
                        long j = ColorPalette.accentGreen;
                        long j2 = h0.i_2.A(13);
                        f4.k_2 fontWeight = f4.k_2.R;
                        o1.d_2 shape = o1.e_2.a();
                        s2.r_2 background = androidx.compose.foundation.a_2.a(g0.d_2.e(s2.o_2.a, shape), ColorPalette.tertiaryColor,
                                z2.b0_2.a);
                        // The non-short-circuit | makes both checks run on every pass, so the same
                        // sequence of calls happens whatever the first one reports.
                        boolean changedRetry = $composer5.h(scope) | $composer5.h(mgr);
                        Object retryAction = $composer5.P();
                        if (changedRetry || retryAction == g2.n_2.a) {
                            // Retry is rebuilt when either the scope or the manager changes, since
                            // the action holds both.
                            retryAction = new RetryAction(scope, mgr, 0);
                            $composer5.l0(retryAction);
                        }
                        d2.a4_2.b(str,
                                androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.a_2.e(background,
                                false, null, null, (Function0) retryAction, 15), 14, 8), "inbox.retry"), j, j2, fontWeight, null, 0L,
                                null, 0L, 0, false, 0, 0, null, $composer5, 1597440, 0, 262056);
                        $composer5.p(true);
                    } else {
                        $composer5.V();
                    }
                    return Unit.INSTANCE;
                }
            // Pairing dialog: first is the HostManager, second the pending pairing, third the host
            // input state.
            case 3:
                {
                    HostManager mgr2 = (HostManager) this.first;
                    PendingPairing pairing = (PendingPairing) this.second;
                    g2.a1_2 hostInput = (g2.a1_2) this.third;
                    i1.r0_2 $this$HmDialog = (i1.r0_2) $this$KeyRow;
                    g2.s_2 $composer6 = (g2.s_2) $composer;
                    int $changed5 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$HmDialog, "$this$HmDialog");
                    if ($composer6.S($changed5 & 1, ($changed5 & 0x11) != 16)) {
                        boolean changedDismiss = $composer6.h(mgr2);
                        Object callback = $composer6.P();
                        g2.v0_2 empty = g2.n_2.a;
                        // Dismiss depends only on the manager, so it survives changes to the
                        // pairing or input.
                        if (changedDismiss || callback == empty) {
                            callback = new HostAction(mgr2, 7);
                            $composer6.l0(callback);
                        }
                        d2.y2_2.e((Function0) callback, null, false, null, null, null, UiParts.dismissLabel, $composer6, 805306368, 510);
                        // Confirm captures all three values, so a change to any of them rebuilds
                        // the action; | keeps every check running each pass.
                        boolean changedConfirm = $composer6.h(mgr2) | $composer6.h(pairing) | $composer6.f(hostInput);
                        Object callback2 = $composer6.P();
                        if (changedConfirm || callback2 == empty) {
                            callback2 = new d2.s1_2(mgr2, pairing, hostInput, 11);
                            $composer6.l0(callback2);
                        }
                        d2.y2_2.e((Function0) callback2, androidx.compose.ui.platform.a_2.a(s2.o_2.a, "pair.confirm"), false,
                                null, null, null, UiParts.confirmLabel, $composer6, 805306416, 508);
                    } else {
                        $composer6.V();
                    }
                    return Unit.INSTANCE;
                }
            // Pane tree row: first is the PaneNode, second the files click handler, third the pane
            // click handler, both called with the pane id.
            default:
                {
                    PaneNode view = (PaneNode) this.first;
                    Function1 onFilesClick = (Function1) this.second;
                    Function1 onPaneClick = (Function1) this.third;
                    k1.d_2 $this$item2 = (k1.d_2) $this$KeyRow;
                    g2.s_2 $composer8 = (g2.s_2) $composer;
                    int $changed6 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                    if ($composer8.S($changed6 & 1, ($changed6 & 0x11) != 16)) {
                        FillElement fill = androidx.compose.foundation.layout.c_2.a;
                        float spacing = 8;
                        // The 8 dp spacing is shared by the status dot size and the gap after it.
                        s2.r_2 modifier2 = androidx.compose.foundation.layout.b_2.j(fill, 40, 0.0F, spacing, 0.0F, 10);
                        s2.i_2 alignment = s2.c_2.Y;
                        i1.q0_2 rowMeasurePolicy = i1.p0_2.a(i1.i_2.a, alignment, $composer8, 48);
                        int hash2 = Long.hashCode($composer8.T);
                        g2.p1_2 currentCompositionLocalMap2 = $composer8.l();
                        s2.r_2 materialized2 = s2.a_2.c($composer8, modifier2);
                        q3.j_2.N.getClass();
                        Function0 factory = q3.i_2.b;
                        $composer8.e0();
                        if ($composer8.S) {
                            $composer8.k(factory);
                        } else {
                            $composer8.o0();
                        }
                        g2.b_2.u($composer8, rowMeasurePolicy, q3.i_2.e);
                        g2.b_2.u($composer8, currentCompositionLocalMap2, q3.i_2.d);
                        Function2 setCompositeKeyHash2 = q3.i_2.f;
                        if ($composer8.S || !Intrinsics.areEqual($composer8.P(), hash2)) {
                            a1.a_2.q(hash2, $composer8, hash2, setCompositeKeyHash2);
                        }
                        g2.b_2.u($composer8, materialized2, q3.i_2.c);
                        String paneId = view.paneId;
                        String agentStatus = view.agentStatus;
                        AgentStatus.Companion.getClass();
                        UiParts.statusDot(ResponseParser.parseStatus(agentStatus), spacing, null, $composer8, 48, 4);
                        s2.o_2 modifier3 = s2.o_2.a;
                        i1.c_2.b($composer8, androidx.compose.foundation.layout.c_2.n(modifier3, spacing));
                        // Title falls back from agent to label to pane id.
                        String title = view.agent;
                        if (title == null) {
                            title = view.label;
                            if (title == null) {
                                // With agent, label and pane id all null the title is an empty
                                // string.
                                if (paneId == null) {
                                    title = "";
                                } else {
                                    title = paneId;
                                }
                            }
                        }
                        long j3 = ColorPalette.accentYellow;
                        long j4 = h0.i_2.A(14);
                        if (!(1.0F > 0.0)) {
                            j1.a_2.a("invalid weight; must be greater than zero");
                        }
                        d2.a4_2.b(title, new LayoutWeightElement(1.0F, true), j3, j4, null, null, 0L, null, 0L, 0, false, 0,
                                0, null, $composer8, 24576, 0, 262120);
                        // The files and pane buttons are built only with a pane id, since both
                        // their actions and test tags use it; for id "p1" the tags are
                        // "tree.files.p1" and "tree.pane.p1".
                        if (paneId != null) {
                            $composer8.b0(2007342645);
                            // Rebuilt when either the handler or the pane id changes; kind 1
                            // routes to the files handler, kind 2 below to the pane handler.
                            boolean changed = $composer8.f(onFilesClick) | $composer8.f(paneId);
                            Object filesAction = $composer8.P();
                            g2.v0_2 empty = g2.n_2.a;
                            if (changed || filesAction == empty) {
                                filesAction = new PaneIdAction(onFilesClick, paneId, 1);
                                $composer8.l0(filesAction);
                            }
                            d2.y2_2.e((Function0) filesAction, androidx.compose.ui.platform.a_2.a(modifier3, "tree.files.".concat(paneId)),
                                    false, null, null, null, UiParts.filesLabel, $composer8, 805306368, 508);
                            boolean changed2 = $composer8.f(onPaneClick) | $composer8.f(paneId);
                            Object paneAction = $composer8.P();
                            if (changed2 || paneAction == empty) {
                                paneAction = new PaneIdAction(onPaneClick, paneId, 2);
                                $composer8.l0(paneAction);
                            }
                            d2.y2_2.e((Function0) paneAction, androidx.compose.ui.platform.a_2.a(modifier3, "tree.pane.".concat(paneId)),
                                    false, null, null, null, UiParts.paneLabel, $composer8, 805306368, 508);
                        } else {
                            // The no-id branch opens a group under a different key, so switching
                            // between having and not having an id is seen as a different layout.
                            $composer8.b0(1999110440);
                        }
                        // Closes the group opened in either branch above; the following p(true)
                        // then closes the row node, and the two must stay in this order.
                        $composer8.p(false);
                        $composer8.p(true);
                    } else {
                        $composer8.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
