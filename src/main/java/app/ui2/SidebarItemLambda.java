/*
 * Supplies the per-index item body for three lists, chosen by the variant passed to the
 * constructor: attention tabs shown as selectable options, tab rows with a status indicator, name
 * and highlight, and task rows. k reads items.get(index), so index must lie inside the list. owner
 * and extra are cast per variant: a PaneController with a Function0 for 0, a PaneController with a
 * Function1 for 1, and a HostManager with a g2.h1_2 for any other value. Click handlers are cached in
 * the composer and rebuilt only when a captured input changes or nothing is stored yet.
 */
package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.AttentionLabel;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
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
                LazyItemScope itemScope = (LazyItemScope) itemScopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();
                Function0 callback = (Function0) this.extra;
                PaneController paneController = (PaneController) this.owner;
                // Scope bits (mask 6) and index bits (mask 48) are filled in only when the caller
                // left them clear: 4 or 2 from f on the scope, 32 or 16 from d on the index. The
                // check below fails only for 146. An incoming 128 with no reported change gives
                // 128 | 2 | 16 = 146, so V is called; an incoming 0 gives 18, and the body runs.
                if ((6 & flags) == 0) {
                    flags |= composer.changed(itemScope) ? 4 : 2;
                }
                if ((flags & 48) == 0) {
                    flags |= composer.changed(index) ? 32 : 16;
                }
                if (composer.shouldExecute((flags & 147) != 146, flags & 1)) {
                    AttentionTab attentionTab = (AttentionTab) this.items.get(index);
                    composer.startReplaceGroup(501451056);
                    // A row is selected when its tabId equals the controller's current tab id.
                    // equals is called on tabId, so a null tabId would throw. The test tag appends
                    // that same id, so tab id "a" yields "core.sidebar.attention.a".
                    boolean selected = attentionTab.tabId.equals(paneController.getTabId());
                    String testTag = "core.sidebar.attention.".concat(attentionTab.tabId);
                    // The handler captures the controller, the tab and the callback, so a change
                    // in any of the three rebuilds it. The tab is checked with h, while the other
                    // two use f.
                    boolean changed = composer.changed(paneController) | composer.changedInstance(attentionTab) | composer.changed(callback);
                    Object onSelect = composer.rememberedValue();
                    if (changed || onSelect == Composer.Companion.getEmpty()) {
                        onSelect = new StateUpdater(paneController, attentionTab, callback, 2);
                        composer.updateRememberedValue(onSelect);
                    }
                    AgentDialogsKt.SelectableOption(selected, testTag, (Function0) onSelect, (Function3) ComposableLambdaKt.rememberComposableLambda(-621623898, true, new AttentionLabel(6, attentionTab), composer, 54), composer, 3072);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                LazyItemScope itemScope2 = (LazyItemScope) itemScopeArg;
                int index2 = ((Number) indexArg).intValue();
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Number) flagsArg).intValue();
                // Variant 1 renders a tab row. extra is the selection callback, and owner is the
                // controller whose getTabId decides the highlight.
                Function1 onTabSelected = (Function1) this.extra;
                PaneController paneController2 = (PaneController) this.owner;
                if ((flags2 & 6) == 0) {
                    flags2 |= composer2.changed(itemScope2) ? 4 : 2;
                }
                if ((flags2 & 48) == 0) {
                    flags2 |= composer2.changed(index2) ? 32 : 16;
                }
                if (composer2.shouldExecute((flags2 & 147) != 146, flags2 & 1)) {
                    TabInfo tabInfo2 = (TabInfo) this.items.get(index2);
                    composer2.startReplaceGroup(1777537798);
                    boolean selected2 = tabInfo2.id.equals(paneController2.getTabId());
                    // A selected row gets a background derived from ColorPalette.tertiaryColor
                    // with 0.6f; other rows use z2.o_2.f.
                    Modifier modifier2Background = GraphicsAdapters.background(LayoutAdapters.widthIn(SizeKt.fillMaxHeight(Modifier.Companion, 1.0f), 48), selected2 ? GraphicsAdapters.copyAlpha(0.6f, ColorPalette.tertiaryColor) : GraphicsAdapters.transparent(), RectangleShapeKt.getRectangleShape());
                    boolean changed2 = composer2.changed(onTabSelected) | composer2.changedInstance(tabInfo2);
                    Object onClick = composer2.rememberedValue();
                    Object emptyValue = Composer.Companion.getEmpty();
                    if (changed2 || onClick == emptyValue) {
                        // Each row builds two handlers for this tabInfo2: TaskAction 0 over
                        // onTabSelected and TaskAction 1 over the controller. Both are handed to
                        // androidx.compose.foundation.a_2.f below.
                        onClick = new TaskRowAction(0, onTabSelected, tabInfo2);
                        composer2.updateRememberedValue(onClick);
                    }
                    boolean changed3 = composer2.changed(paneController2) | composer2.changedInstance(tabInfo2);
                    Object secondaryAction = composer2.rememberedValue();
                    if (changed3 || secondaryAction == emptyValue) {
                        secondaryAction = new TaskRowAction(1, paneController2, tabInfo2);
                        composer2.updateRememberedValue(secondaryAction);
                    }
                    // The tag uses the list position, not the tab id, so the first row is
                    // "core.tab.0" and a row's tag changes when tabs are reordered.
                    Modifier modifier2TestTag = TestTagKt.testTag(LayoutAdapters.combinedClickable(modifier2Background, (Function0) onClick, (Function0) secondaryAction), "core.tab." + index2);
                    androidx.compose.ui.layout.MeasurePolicy outerPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getStart(), composer2, 6);
                    int hashCode = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
                    Modifier modifier2Materialize = ComposedModifierKt.materializeModifier(composer2, modifier2TestTag);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    // Two nested nodes are emitted with the same sequence. First e0, then k with
                    // nodeConstructor when S is true or o0 otherwise. After that come the policy,
                    // the local map, the hash and the materialized modifier, each set through
                    // g2.b_2.u or ObjectUtils.configure.
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    Function2 nodeSetter = ComposeUiNode.Companion.getSetMeasurePolicy();
                    LayoutAdapters.set(composer2, outerPolicy, nodeSetter);
                    Function2 nodeSetter2 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    LayoutAdapters.set(composer2, localMap, nodeSetter2);
                    Function2 nodeSetter3 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is written only when S is true or the value returned by P differs
                    // from hashCode, so an unchanged hash is not rewritten.
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(hashCode))) {
                        ObjectUtils.configure(hashCode, composer2, hashCode, nodeSetter3);
                    }
                    Function2 nodeSetter4 = ComposeUiNode.Companion.getSetModifier();
                    LayoutAdapters.set(composer2, modifier2Materialize, nodeSetter4);
                    Modifier modifier2PaddingAll = LayoutAdapters.padding(ColumnScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0f, true), 14, 0.0f);
                    Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                    androidx.compose.ui.layout.MeasurePolicy innerPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer2, 48);
                    int hashCode2 = composer2.getCompoundKeyHash();
                    CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
                    Modifier modifier2Materialize2 = ComposedModifierKt.materializeModifier(composer2, modifier2PaddingAll);
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(nodeConstructor);
                    } else {
                        composer2.useNode();
                    }
                    LayoutAdapters.set(composer2, innerPolicy, nodeSetter);
                    LayoutAdapters.set(composer2, localMap2, nodeSetter2);
                    if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), Integer.valueOf(hashCode2))) {
                        ObjectUtils.configure(hashCode2, composer2, hashCode2, nodeSetter3);
                    }
                    LayoutAdapters.set(composer2, modifier2Materialize2, nodeSetter4);
                    // The status is looked up by the key of tabInfo2.root. SessionPath.NONE skips
                    // the indicator, and both branches call b0 with their own key before the
                    // shared p(false).
                    SessionPath sessionPath = paneController2.getSessionState().findBestPath(tabInfo2.root.collectIds());
                    if (sessionPath != SessionPath.NONE) {
                        composer2.startReplaceGroup(1038873860);
                        Components.StatusDot(sessionPath, 9, LayoutAdapters.padding(Modifier.Companion, 0.0f, 0.0f, 6, 0.0f), composer2, 432, 0);
                    } else {
                        composer2.startReplaceGroup(2124070591);
                    }
                    composer2.endReplaceGroup();
                    String str = tabInfo2.name;
                    // unnamed tabs show their 1-based position
                    String label = str.length() == 0 ? String.valueOf(index2 + 1) : str;
                    TextAdapters.textStyled(label, null, selected2 ? ColorPalette.accentRed : ColorPalette.accentYellow, 15, selected2 ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getMedium(), FontFamily.Companion.getMonospace(), false, 1, composer2, 0);
                    // The first p(true) pairs with the inner e0 and the second with the outer e0,
                    // so the element emitted between them follows the inner node inside the outer
                    // one. The final p(false) pairs with b0(1777537798).
                    composer2.endNode();
                    // Filled with accentGreen for the selected row and z2.o_2.f otherwise, so this
                    // element marks only the selected tab.
                    BoxKt.Box(GraphicsAdapters.background(LayoutAdapters.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 2), selected2 ? ColorPalette.accentGreen : GraphicsAdapters.transparent(), RectangleShapeKt.getRectangleShape()), composer2, 0);
                    composer2.endNode();
                    composer2.endReplaceGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                LazyItemScope itemScope3 = (LazyItemScope) itemScopeArg;
                int index3 = ((Number) indexArg).intValue();
                Composer composer3 = (Composer) composerArg;
                int flags3 = ((Number) flagsArg).intValue();
                // In the default branch, extra is a g2.h1_2 read with g on every call, so each
                // task row uses the color current at that composition.
                HostManager hostManager = (HostManager) this.owner;
                if ((flags3 & 6) == 0) {
                    flags3 |= composer3.changed(itemScope3) ? 4 : 2;
                }
                if ((flags3 & 48) == 0) {
                    flags3 |= composer3.changed(index3) ? 32 : 16;
                }
                if (composer3.shouldExecute((flags3 & 147) != 146, flags3 & 1)) {
                    TaskEntry taskEntry = (TaskEntry) this.items.get(index3);
                    composer3.startReplaceGroup(1801095227);
                    long color = ((MutableLongState) this.extra).getLongValue();
                    // Both the host manager and the entry are compared with h, and the TaskAction
                    // built with code 6 captures exactly these two.
                    boolean changed4 = composer3.changedInstance(hostManager) | composer3.changedInstance(taskEntry);
                    Object onOpen = composer3.rememberedValue();
                    if (changed4 || onOpen == Composer.Companion.getEmpty()) {
                        onOpen = new TaskRowAction(6, hostManager, taskEntry);
                        composer3.updateRememberedValue(onOpen);
                    }
                    TerminalScreens.taskRow(taskEntry, color, (Function0) onOpen, composer3, 0);
                    composer3.endReplaceGroup();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
