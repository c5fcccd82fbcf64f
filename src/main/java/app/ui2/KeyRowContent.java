/*
 * Renders one of five Compose content blocks chosen by kind, reading three constructor-held
 * objects whose types depend on that kind. The blocks are a row of terminal keys for a pane
 * controller, a review send control, an inbox error item with a retry action, a pairing dialog's
 * dismiss and confirm buttons, and a pane tree row with files and pane buttons. Each block
 * null-checks its scope receiver and may be skipped depending on the change flags. Its click
 * actions are kept in composer slots and rebuilt only when the inputs they are keyed on change.
 */
package app.ui2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.TextAdapters;
import app.util.ObjectUtils;
import app.core.PaneNode;
import app.core.ResponseParser;
import app.core.Review;
import app.upload.HostManager;
import app.upload.PaneController;
import app.upload.PendingPairing;
import app.upload.UiText;

/**
 * The cast applied to first, second and third inside invoke depends on kind, so pairing a kind
 * with arguments of other types fails with a ClassCastException at composition time rather than at
 * construction.
 */
public final class KeyRowContent implements Function3 {
    /**
     * Values 0 to 3 select the first four cases; any other value, negative included, falls to the
     * pane tree row in the default branch.
     */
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

    /**
     * The first argument is the scope receiver, cast to RowScope or LazyItemScope per case; the
     * second is the Composer; the third is the boxed change-flag int passed down by the caller.
     */
    @Override
    public final Object invoke(Object $this$KeyRow, Object $composer, Object $changed) {
        // Each case returns Unit.INSTANCE whether it drew its content or took the else branch.
        switch (this.kind) {
            case 0:
                {
                    PaneController pane = (PaneController) this.first;
                    Function0 scrollCallback = (Function0) this.second;
                    MutableState snap = (MutableState) this.third;
                    RowScope $this$KeyRow2 = (RowScope) $this$KeyRow;
                    Composer $composer2 = (Composer) $composer;
                    int $changed2 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$KeyRow2, "$this$KeyRow");
                    // When the receiver's flag bits are still zero, the composer is asked whether
                    // the scope changed, and 4 (changed) or 2 (unchanged) is recorded so the skip
                    // test below works on a definite value.
                    if (($changed2 & 6) == 0) {
                        $changed2 |= $composer2.changed($this$KeyRow2) ? 4 : 2;
                    }
                    // The body runs whenever the low force bit is set or the masked flags differ
                    // from 18; only at exactly 18 may the composer skip to the group end.
                    if ($composer2.shouldExecute(($changed2 & 0x13) != 18, $changed2 & 1)) {
                        // Each key action is remembered and only recreated when the pane changes.
                        boolean changedTilde = $composer2.changed(pane);
                        // rememberedValue reads the next slot in order, so these eight remember
                        // blocks must run in the same order on every composition; reordering or
                        // conditionally skipping one would hand later buttons another button's
                        // action.
                        Object tildeAction = $composer2.rememberedValue();
                        // Empty marks a slot that was never written, which is why the first
                        // composition always builds each action even when the pane is unchanged.
                        Object empty = Composer.Companion.getEmpty();
                        if (changedTilde || tildeAction == empty) {
                            tildeAction = new TerminalKeyAction(pane, 28);
                            $composer2.updateRememberedValue(tildeAction);
                        }
                        // scopeChanged keeps only the receiver's flag bits 1 to 3; keyChanged adds
                        // 0x1b0, which is 0x30 plus 0x180, putting the static state 0b011 into the
                        // slots of the two string literal arguments.
                        int scopeChanged = $changed2 & 0xe;
                        int keyChanged = scopeChanged | 0x1b0;
                        // The trailing 28 sets default bits 2, 3 and 4, so the three arguments
                        // after the test tag take KeyButton's own defaults.
                        ScreenUiKt.KeyButton($this$KeyRow2, "~", "core.key.tilde", null, false, null, (Function0) tildeAction, $composer2, keyChanged, 28);
                        boolean changedSlash = $composer2.changed(pane);
                        Object slashAction = $composer2.rememberedValue();
                        if (changedSlash || slashAction == empty) {
                            slashAction = new TerminalKeyAction(pane, 29);
                            $composer2.updateRememberedValue(slashAction);
                        }
                        ScreenUiKt.KeyButton($this$KeyRow2, "/", "core.key.slash", null, false, null, (Function0) slashAction, $composer2, keyChanged, 28);
                        boolean changedPipe = $composer2.changed(pane);
                        Object pipeAction = $composer2.rememberedValue();
                        if (changedPipe || pipeAction == empty) {
                            pipeAction = new TerminalMenuAction(pane, 1);
                            $composer2.updateRememberedValue(pipeAction);
                        }
                        ScreenUiKt.KeyButton($this$KeyRow2, "|", "core.key.pipe", null, false, null, (Function0) pipeAction, $composer2, keyChanged, 28);
                        // The shift latch is read during this composition and passed as the
                        // button's active flag; the action itself is keyed only on the pane, so a
                        // latch change does not rebuild it.
                        boolean shiftActive = pane.isShiftLatched();
                        boolean changedShift = $composer2.changed(pane);
                        Object shiftAction = $composer2.rememberedValue();
                        if (changedShift || shiftAction == empty) {
                            shiftAction = new TerminalMenuAction(pane, 2);
                            $composer2.updateRememberedValue(shiftAction);
                        }
                        // Default mask 20 is 28 without bit 3, so the shiftActive value is used
                        // instead of the active-flag default.
                        ScreenUiKt.KeyButton($this$KeyRow2, "SHF", "core.key.shift", null, shiftActive, null, (Function0) shiftAction, $composer2, keyChanged, 20);
                        boolean altActive = pane.isAltLatched();
                        boolean changedAlt = $composer2.changed(pane);
                        Object altAction = $composer2.rememberedValue();
                        if (changedAlt || altAction == empty) {
                            altAction = new TerminalMenuAction(pane, 3);
                            $composer2.updateRememberedValue(altAction);
                        }
                        // Like shift, mask 20 lets altActive through as the active flag instead of
                        // the default.
                        ScreenUiKt.KeyButton($this$KeyRow2, "ALT", "core.key.alt", null, altActive, null, (Function0) altAction, $composer2, keyChanged, 20);
                        boolean changedPageUp = $composer2.changed(pane);
                        Object pageUpAction = $composer2.rememberedValue();
                        if (changedPageUp || pageUpAction == empty) {
                            pageUpAction = new TerminalMenuAction(pane, 4);
                            $composer2.updateRememberedValue(pageUpAction);
                        }
                        ScreenUiKt.KeyButton($this$KeyRow2, "pUp", "core.key.pgup", null, false, null, (Function0) pageUpAction, $composer2, keyChanged, 28);
                        boolean changedPageDown = $composer2.changed(pane);
                        Object pageDownAction = $composer2.rememberedValue();
                        if (changedPageDown || pageDownAction == empty) {
                            pageDownAction = new TerminalMenuAction(pane, 5);
                            $composer2.updateRememberedValue(pageDownAction);
                        }
                        ScreenUiKt.KeyButton($this$KeyRow2, "pDn", "core.key.pgdn", null, false, null, (Function0) pageDownAction, $composer2, keyChanged, 28);
                        boolean changedBackspace = $composer2.changed(pane);
                        Object backspaceAction = $composer2.rememberedValue();
                        if (changedBackspace || backspaceAction == empty) {
                            backspaceAction = new TerminalMenuAction(pane, 6);
                            $composer2.updateRememberedValue(backspaceAction);
                        }
                        ScreenUiKt.KeyButton($this$KeyRow2, "⌫", "core.key.backspace", null, false, null, (Function0) backspaceAction, $composer2, keyChanged, 28);
                        boolean changedUp = $composer2.changed(pane);
                        Object upAction = $composer2.rememberedValue();
                        if (changedUp || upAction == empty) {
                            upAction = new TerminalMenuAction(pane, 7);
                            $composer2.updateRememberedValue(upAction);
                        }
                        ScreenUiKt.KeyButton($this$KeyRow2, "↑", "core.key.up", null, false, null, (Function0) upAction, $composer2, keyChanged, 28);
                        // MoreKeysButton gets the current snap value and the scroll callback, with
                        // only the receiver's flag bits as its change flags.
                        ScreenUiKt.MoreKeysButton($this$KeyRow2, (Boolean) snap.getValue(), scrollCallback, $composer2, scopeChanged);
                    } else {
                        // Skipping leaves the previously composed buttons in place; no remembered
                        // action is read or replaced.
                        $composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Review review = (Review) this.first;
                    Function0 onSend = (Function0) this.second;
                    MutableState sendingState = (MutableState) this.third;
                    RowScope $this$HmSheet = (RowScope) $this$KeyRow;
                    Composer $composer3 = (Composer) $composer;
                    int $changed3 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$HmSheet, "$this$HmSheet");
                    // Unlike case 0 the receiver is not probed, so only the incoming flags decide
                    // whether the body may be skipped.
                    if ($composer3.shouldExecute(($changed3 & 0x11) != 16, $changed3 & 1)) {
                        // Reading the state during composition makes this block recompose when
                        // sending flips, switching between spinner and button.
                        boolean sending = (Boolean) sendingState.getValue();
                        Modifier modifier = Modifier.Companion;
                        if (sending) {
                            // The two branches use distinct replace-group keys, so switching
                            // branches replaces the group instead of reusing the other branch's
                            // slots.
                            $composer3.startReplaceGroup(-486067851);
                            long color = ColorPalette.accentGreen;
                            // The spinner in accentGreen sits on a modifier padded by 12 and
                            // bounded by heightIn 20.
                            MaterialAdapters.circularProgress(LayoutAdapters.heightIn(LayoutAdapters.padding(modifier,
                                    12), 20), color, 2, $composer3, 0);
                            $composer3.endReplaceGroup();
                        } else {
                            $composer3.startReplaceGroup(-485913037);
                            // Send stays disabled while the review is empty.
                            boolean enabled = !review.isEmpty();
                            // The label lambda is remembered under a fixed key and wraps a
                            // ReviewSendLabel built from the review, so the button text can
                            // reflect the review's content.
                            ButtonKt.TextButton(onSend, TestTagKt.testTag(modifier, "review.send"), enabled, null, null, null, null, null, null,
                                    (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(2088608466, true, new ReviewSendLabel(3, review), $composer3, 54), $composer3, 805306416, 504);
                            $composer3.endReplaceGroup();
                        }
                    } else {
                        $composer3.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    UiText step = (UiText) this.first;
                    CoroutineScope scope = (CoroutineScope) this.second;
                    HostManager mgr = (HostManager) this.third;
                    LazyItemScope $this$item = (LazyItemScope) $this$KeyRow;
                    Composer $composer5 = (Composer) $composer;
                    int $changed4 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$item, "$this$item");
                    if ($composer5.shouldExecute(($changed4 & 0x11) != 16, $changed4 & 1)) {
                        // The full-width item is padded by 24 in its second padding argument and
                        // tagged inbox.error for tests.
                        Modifier modifier = TestTagKt.testTag(LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                0.0F, 24, 0.0F, 0.0F), "inbox.error");
                        Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
                        // Children stack in a column centred horizontally with 10 between them.
                        androidx.compose.ui.layout.MeasurePolicy m = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(10), alignment, $composer5, 54);
                        int hash = $composer5.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap = $composer5.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier($composer5, modifier);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // The node is created on first insertion and reused afterwards; every path
                        // must reach endNode below to balance startReusableNode.
                        $composer5.startReusableNode();
                        if ($composer5.getInserting()) {
                            $composer5.createNode(factory);
                        } else {
                            $composer5.useNode();
                        }
                        LayoutAdapters.set($composer5, m, ComposeUiNode.Companion.getSetMeasurePolicy());
                        LayoutAdapters.set($composer5, currentCompositionLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The composite key hash is applied only on insertion or when it differs
                        // from the remembered one, so an unchanged hash causes no write.
                        if ($composer5.getInserting() || !Intrinsics.areEqual($composer5.rememberedValue(), hash)) {
                            ObjectUtils.configure(hash, $composer5, hash, setCompositeKeyHash);
                        }
                        LayoutAdapters.set($composer5, materialized, ComposeUiNode.Companion.getSetModifier());
                        TextAdapters.text(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.inbox_read_failed, $composer5, 0), null, ColorPalette.accentRed,
                                13, $composer5, 0);
                        // The step text is resolved against the Context read from LocalContext and
                        // shown in accentYellow at size 12 below the red failure line.
                        TextAdapters.text(step.resolve((android.content.Context) $composer5.consume(AndroidCompositionLocals_androidKt.getLocalContext())), null, ColorPalette.accentYellow, 12, $composer5, 0);
                        String str = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.inbox_retry, $composer5, 0);
                        long j = ColorPalette.accentGreen;
                        int j2 = 13;
                        FontWeight fontWeight = FontWeight.Companion.getMedium();
                        // Modifiers apply in order: clip to an 8-rounded shape, fill with the
                        // tertiary colour, make clickable, then pad 14 and 8, so the padding lies
                        // inside the click area.
                        androidx.compose.ui.graphics.Shape shape = GraphicsAdapters.roundedCornerShape(8);
                        Modifier background = GraphicsAdapters.background(ClipKt.clip(Modifier.Companion, shape), ColorPalette.tertiaryColor,
                                RectangleShapeKt.getRectangleShape());
                        // The non-short-circuit | makes both changedInstance calls run; each uses
                        // a composer slot, and skipping the second would shift every later slot.
                        boolean changedRetry = $composer5.changedInstance(scope) | $composer5.changedInstance(mgr);
                        Object retryAction = $composer5.rememberedValue();
                        if (changedRetry || retryAction == Composer.Companion.getEmpty()) {
                            // RetryAction is rebuilt only when the scope or manager instance
                            // changes, so repeated recompositions reuse one click handler.
                            retryAction = new RetryAction(scope, mgr, 0);
                            $composer5.updateRememberedValue(retryAction);
                        }
                        TextAdapters.textWeight(str,
                                TestTagKt.testTag(LayoutAdapters.padding(LayoutAdapters.clickable(background,
                                (Function0) retryAction), 14, 8), "inbox.retry"), j, j2, fontWeight, $composer5, 0);
                        $composer5.endNode();
                    } else {
                        $composer5.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    HostManager mgr2 = (HostManager) this.first;
                    PendingPairing pairing = (PendingPairing) this.second;
                    MutableState hostInput = (MutableState) this.third;
                    RowScope $this$HmDialog = (RowScope) $this$KeyRow;
                    Composer $composer6 = (Composer) $composer;
                    int $changed5 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$HmDialog, "$this$HmDialog");
                    if ($composer6.shouldExecute(($changed5 & 0x11) != 16, $changed5 & 1)) {
                        // The dismiss action is keyed on the manager instance alone.
                        boolean changedDismiss = $composer6.changedInstance(mgr2);
                        Object callback = $composer6.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (changedDismiss || callback == empty) {
                            callback = new ShellActions(mgr2, 7);
                            $composer6.updateRememberedValue(callback);
                        }
                        // The dismiss button uses the shared dismiss label from AgentDialogsKt and
                        // carries no test tag.
                        ButtonKt.TextButton((Function0) callback, null, false, null, null, null, null, null, null, AgentDialogsKt.getDismissLabel(), $composer6, 805306368, 510);
                        // The confirm action is keyed on the manager, the pairing and the
                        // hostInput state; | again runs all three checks so slot positions stay
                        // fixed.
                        boolean changedConfirm = $composer6.changedInstance(mgr2) | $composer6.changedInstance(pairing) | $composer6.changed(hostInput);
                        Object callback2 = $composer6.rememberedValue();
                        if (changedConfirm || callback2 == empty) {
                            // PairConfirmAction receives the hostInput state holder itself rather
                            // than a snapshot of its value.
                            callback2 = new app.sync.PairConfirmAction(mgr2, pairing, hostInput);
                            $composer6.updateRememberedValue(callback2);
                        }
                        ButtonKt.TextButton((Function0) callback2, TestTagKt.testTag(Modifier.Companion, "pair.confirm"), false,
                                null, null, null, null, null, null, AgentDialogsKt.getConfirmLabel(), $composer6, 805306416, 508);
                    } else {
                        $composer6.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The pane node supplies id, status and names; both callbacks take one
                    // argument and are bound to the pane id below.
                    PaneNode view = (PaneNode) this.first;
                    Function1 onFilesClick = (Function1) this.second;
                    Function1 onPaneClick = (Function1) this.third;
                    LazyItemScope $this$item2 = (LazyItemScope) $this$KeyRow;
                    Composer $composer8 = (Composer) $composer;
                    int $changed6 = (Integer) $changed;
                    Intrinsics.checkNotNullParameter($this$item2, "$this$item");
                    if ($composer8.shouldExecute(($changed6 & 0x11) != 16, $changed6 & 1)) {
                        Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                        float spacing = 8;
                        // The full-width row is padded with 40, 0, 8, 0; spacing 8 is also reused
                        // as the status dot size argument and the spacer width.
                        Modifier modifier2 = LayoutAdapters.padding(fill, 40, 0.0F, spacing, 0.0F);
                        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                        androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, $composer8, 48);
                        int hash2 = $composer8.getCompoundKeyHash();
                        CompositionLocalMap currentCompositionLocalMap2 = $composer8.getCurrentCompositionLocalMap();
                        Modifier materialized2 = ComposedModifierKt.materializeModifier($composer8, modifier2);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        $composer8.startReusableNode();
                        if ($composer8.getInserting()) {
                            $composer8.createNode(factory);
                        } else {
                            $composer8.useNode();
                        }
                        LayoutAdapters.set($composer8, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        LayoutAdapters.set($composer8, currentCompositionLocalMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if ($composer8.getInserting() || !Intrinsics.areEqual($composer8.rememberedValue(), hash2)) {
                            ObjectUtils.configure(hash2, $composer8, hash2, setCompositeKeyHash2);
                        }
                        LayoutAdapters.set($composer8, materialized2, ComposeUiNode.Companion.getSetModifier());
                        String paneId = view.paneId;
                        String agentStatus = view.agentStatus;
                        // The status dot's value is looked up from the agentStatus text through
                        // ResponseParser.findByValue.
                        UiParts.statusDot(ResponseParser.findByValue(agentStatus), spacing, null, $composer8, 48, 4);
                        Modifier modifier3 = Modifier.Companion;
                        SpacerKt.Spacer(LayoutAdapters.width(modifier3, spacing), $composer8, 0);
                        // Title falls back from agent to label to pane id.
                        String title = view.agent;
                        if (title == null) {
                            title = view.label;
                            if (title == null) {
                                // Example: agent and label null with paneId p3 gives the title p3;
                                // agent, label and paneId all null give the empty string.
                                if (paneId == null) {
                                    title = "";
                                } else {
                                    title = paneId;
                                }
                            }
                        }
                        long j3 = ColorPalette.accentYellow;
                        int j4 = 14;
                        // Weight 1 with fill true gives the title the width left after the dot,
                        // the spacer and any buttons.
                        TextAdapters.text(title, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true), j3, j4, $composer8, 0);
                        // Buttons appear only when a pane id exists, and the id also forms their
                        // test tags tree.files.<id> and tree.pane.<id>.
                        if (paneId != null) {
                            // Both branches open a replace group under different keys, so the
                            // single endReplaceGroup below always closes the group that was
                            // opened.
                            $composer8.startReplaceGroup(2007342645);
                            // The files action is rebuilt when the callback or the pane id
                            // changes; kind 1 here and kind 2 below select the two PaneIdAction
                            // behaviours.
                            boolean changed = $composer8.changed(onFilesClick) | $composer8.changed(paneId);
                            Object filesAction = $composer8.rememberedValue();
                            Object empty = Composer.Companion.getEmpty();
                            if (changed || filesAction == empty) {
                                filesAction = new PaneIdAction(onFilesClick, paneId, 1);
                                $composer8.updateRememberedValue(filesAction);
                            }
                            ButtonKt.TextButton((Function0) filesAction, TestTagKt.testTag(modifier3, "tree.files.".concat(paneId)),
                                    false, null, null, null, null, null, null, UiParts.getFilesLabel(), $composer8, 805306368, 508);
                            boolean changed2 = $composer8.changed(onPaneClick) | $composer8.changed(paneId);
                            Object paneAction = $composer8.rememberedValue();
                            if (changed2 || paneAction == empty) {
                                paneAction = new PaneIdAction(onPaneClick, paneId, 2);
                                $composer8.updateRememberedValue(paneAction);
                            }
                            ButtonKt.TextButton((Function0) paneAction, TestTagKt.testTag(modifier3, "tree.pane.".concat(paneId)),
                                    false, null, null, null, null, null, null, UiParts.getPaneLabel(), $composer8, 805306368, 508);
                        } else {
                            $composer8.startReplaceGroup(1999110440);
                        }
                        $composer8.endReplaceGroup();
                        // endNode closes the row node opened by startReusableNode, after the
                        // replace group has been closed.
                        $composer8.endNode();
                    } else {
                        $composer8.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
