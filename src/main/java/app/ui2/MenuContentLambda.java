/*
 * One composable lambda class serves four bodies, chosen by kind. Kind 0 lays out a split pane's
 * children in a Row or Column using stored weights, kind 1 draws a dialog's two text buttons, kind
 * 2 draws one tab entry of a tree, and any other kind draws a terminal pane's dropdown menu. The
 * fields are stored as Object and cast back in each case, so whoever builds an instance must place
 * the values in the roles that kind's case expects. Each case checks its changed bits to skip
 * work. It also remembers its click handlers so they are rebuilt only when a compared input
 * changes.
 */
package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.platform.TestTagKt;

import app.compose.LayoutAdapters;
import app.core.ResponseParser;
import app.core.SplitPane;
import app.core.TabNode;
import app.core.WorkspaceNode;
import app.upload.HostManager;
import app.upload.PaneController;
import app.util.ObjectUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class MenuContentLambda implements Function3 {
    /**
     * Selects the case in invoke. The two typed constructors fix it at 3 and 2, and the generic
     * constructor takes it from the caller.
     */
    public final int kind;
    public final MutableState state;
    /**
     * These fields change meaning with kind. For example, scope holds a SplitPane for kind 0, a
     * HostManager for kind 1 and a CoroutineScope for kinds 2 and 3.
     */
    public final Object payload;
    public final Object scope;
    public final Object appState;
    public final Object context;
    public final Object onAction;

    /**
     * Constructor for the kind 3 terminal menu. The ToastHost goes into onAction and the menu's
     * MutableState into state, matching the casts in the default case.
     */
    public MenuContentLambda(Context context, HostManager hostManager, CoroutineScope coroutineScope, PaneTerminal paneTerminal, ToastHost toastHost, MutableState mutableState) {
        this.kind = 3;
        this.payload = paneTerminal;
        this.scope = coroutineScope;
        this.appState = hostManager;
        this.context = context;
        this.state = mutableState;
        this.onAction = toastHost;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                Density density = (Density) this.payload;
                SplitPane splitPane = (SplitPane) this.scope;
                PaneController paneController = (PaneController) this.appState;
                SessionStore sessionStore = (SessionStore) this.context;
                Function1 listener = (Function1) this.onAction;
                BoxWithConstraintsScope boxScope = (BoxWithConstraintsScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(boxScope, "$this$BoxWithConstraints");
                // When bits 1 and 2 are both clear, the caller gave no change information for the
                // box scope, so it is compared here: a change sets 4 and no change sets 2.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(boxScope) ? 4 : 2;
                }
                // shouldExecute returns false only when the masked bits show the inputs unchanged
                // (18 here, 16 in the other cases) and bit 0 does not force a recomposition. In
                // that case the previous content is kept by skipping to the group end.
                if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // For example, a horizontal split 1000px wide with three children and a
                    // divider of, say, 4px leaves 1000 - 4 * 2 = 992px. One child subtracts
                    // nothing. The 1px floor keeps the width positive when the dividers fill the
                    // box.
                    ArrayList children = splitPane.children;
                    // Space left for the panes once the dividers are taken off, at least 1px.
                    float f = Math.max(1.0F, LayoutAdapters.toPx(density, splitPane.horizontal ? LayoutAdapters.maxWidth(boxScope) : LayoutAdapters.maxHeight(boxScope)) - LayoutAdapters.toPx(density, SplitPaneDefaults.dividerSize) * Math.max(0, children.size() - 1));
                    MutableState weightsState = this.state;
                    List list = (List) weightsState.getValue();
                    // Saved weights are used only if they exist and have one entry per child.
                    // After a child is added or removed the counts differ, and normalizeWeights
                    // rebuilds the weights from the children.
                    if (list == null || list.size() != children.size()) {
                        list = null;
                    }
                    if (list == null) {
                        list = ResponseParser.normalizeWeights(children);
                    }
                    // The children's content is remembered under a fixed key and receives the
                    // pane, the density, the weights state, the controller, the usable space f,
                    // the chosen weights, the session store and the listener. It is emitted once,
                    // inside whichever container node is built below.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-1346916081, true, new TabListContent(splitPane, density, weightsState, paneController, f, list, sessionStore, listener), composer, 54);
                    // A horizontal split lays out its children left to right in a Row, and a
                    // vertical split lays them out top to bottom in a Column. Each branch opens a
                    // replace group with its own key, so a change of orientation replaces the node
                    // instead of reusing it.
                    if (splitPane.horizontal) {
                        composer.startReplaceGroup(-396809998);
                        Modifier fill = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                        int hashCode = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, fill);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // The layout node is created on first composition (inserting) and reused
                        // afterwards. Its measure policy, composition locals and modifier are then
                        // set on it.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutAdapters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        LayoutAdapters.set(composer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The compound key hash is written only on insert or when the remembered
                        // hash differs from the current one.
                        if (composer.getInserting() || !Intrinsics.areEqual((Object) composer.rememberedValue(), (Object) Integer.valueOf(hashCode))) {
                            ObjectUtils.configure(hashCode, composer, hashCode, setHash);
                        }
                        LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    } else {
                        // Same node setup as the Row branch, using a column policy with top
                        // arrangement and start alignment.
                        composer.startReplaceGroup(-396808459);
                        Modifier fill2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int hashCode2 = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, fill2);
                        ComposeUiNode.Companion.getClass();
                        Function0 factory2 = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory2);
                        } else {
                            composer.useNode();
                        }
                        LayoutAdapters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        LayoutAdapters.set(composer, localMap2, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        Function2 setHash2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual((Object) composer.rememberedValue(), (Object) Integer.valueOf(hashCode2))) {
                            ObjectUtils.configure(hashCode2, composer, hashCode2, setHash2);
                        }
                        LayoutAdapters.set(composer, materialized2, ComposeUiNode.Companion.getSetModifier());
                    }
                    // The content runs between the node start and endNode so its children attach
                    // under this Row or Column. endNode must come before endReplaceGroup to close
                    // the groups in the order they were opened.
                    content.invoke(composer, (Integer) 6);
                    composer.endNode();
                    composer.endReplaceGroup();
                    break;
                }
            // For kind 1, this.state holds the primary input and appState, context and onAction
            // hold the other three MutableStates. payload is the callback and scope is the
            // HostManager.
            case 1:
                Function0 callback = (Function0) this.payload;
                HostManager hostManager3 = (HostManager) this.scope;
                MutableState optionalInput = (MutableState) this.appState;
                MutableState secondaryInput = (MutableState) this.context;
                MutableState extraInput = (MutableState) this.onAction;
                RowScope dialogScope = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(dialogScope, "$this$HmDialog");
                if (!composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    // The first button runs the callback directly. It is always enabled and
                    // carries no test tag.
                    ButtonKt.TextButton(callback, null, false, null, null, null, null, null, null, AgentDialogsKt.getDialogContent(), composer2, 805306368, 510);
                    MutableState primaryInput = this.state;
                    // Connect is enabled only when both the primary and the secondary input
                    // contain non-whitespace text. A primary input of three spaces keeps it
                    // disabled. The optional and extra inputs play no part in this check.
                    boolean z = !StringsKt.isBlank((String) primaryInput.getValue()) && !StringsKt.isBlank((String) secondaryInput.getValue());
                    Modifier connectModifier = TestTagKt.testTag(Modifier.Companion, "manual.connect");
                    // The checks are joined with | so every changed call runs and records its slot
                    // each time. A short-circuit || would skip the later calls and misalign the
                    // composer's stored values.
                    boolean h = composer2.changedInstance(hostManager3) | composer2.changed(primaryInput) | composer2.changed(optionalInput) | composer2.changed(secondaryInput) | composer2.changed(extraInput) | composer2.changed(callback);
                    Object remembered = composer2.rememberedValue();
                    // ManualPairAction is rebuilt when a compared input changed or nothing is
                    // remembered yet. Otherwise the stored instance is reused, so the button keeps
                    // the same callback object across recompositions.
                    if (h || remembered == Composer.Companion.getEmpty()) {
                        ManualPairAction callbackAction = new ManualPairAction(hostManager3, callback, primaryInput, optionalInput, secondaryInput, extraInput);
                        composer2.updateRememberedValue(callbackAction);
                        remembered = callbackAction;
                    }
                    // The connect button takes the "manual.connect" test tag and the enabled flag
                    // computed above.
                    ButtonKt.TextButton((Function0) remembered, connectModifier, z, null, null, null, null, null, null, AgentDialogsKt.getConnectButtonContent(), composer2, 805306416, 504);
                    break;
                }
            // For kind 2, payload is the TabNode, context the WorkspaceNode and onAction the
            // callback. The MutableState goes to TreeTabAction.
            case 2:
                TabNode tabNode = (TabNode) this.payload;
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                HostManager hostManager2 = (HostManager) this.appState;
                WorkspaceNode workspaceNode = (WorkspaceNode) this.context;
                Function0 callback2 = (Function0) this.onAction;
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if (!composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    composer3.skipToGroupEnd();
                    break;
                } else {
                    String str = tabNode.label;
                    String str2 = tabNode.tabId;
                    // The title falls back from label to tabId to the empty string. For example, a
                    // null label with tabId "t1" shows "  t1", with two leading spaces added by
                    // the concat below.
                    if (str == null) {
                        if (str2 == null) {
                            str = "";
                        } else {
                            str = str2;
                        }
                    }
                    String concat = "  ".concat(str);
                    // The test tag always uses tabId, so a null tabId gives "tree.tab.null"
                    // through string concatenation.
                    String concat2 = "tree.tab." + str2;
                    Modifier tabModifier = TestTagKt.testTag(Modifier.Companion, concat2);
                    // The trailing slot is filled only when focused is Boolean.TRUE. A null or
                    // false value leaves it null.
                    Function2 trailing = Intrinsics.areEqual(tabNode.focused, Boolean.TRUE) ? AgentDialogsKt.getSubtitleStyle() : null;
                    boolean h2 = composer3.changedInstance(coroutineScope) | composer3.changedInstance(hostManager2) | composer3.changedInstance(tabNode) | composer3.changedInstance(workspaceNode) | composer3.changed(callback2);
                    Object remembered2 = composer3.rememberedValue();
                    if (h2 || remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = new TreeTabAction(tabNode, workspaceNode, hostManager2, coroutineScope, this.state, callback2);
                        composer3.updateRememberedValue(remembered2);
                    }
                    // The title and trailing slot come from above, with no summary and no leading
                    // slot. The remembered TreeTabAction is the click handler.
                    AgentDialogsKt.ShowTitledDialogBody(concat, (String) null, tabModifier, (Function2) null, trailing, (Function0) remembered2, composer3, 0, 10);
                    break;
                }
            // Kind 3 and any other unlisted kind arrive here. payload is the PaneTerminal, context
            // the Android Context and onAction the ToastHost.
            default:
                PaneTerminal paneTerminal = (PaneTerminal) this.payload;
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                HostManager hostManager4 = (HostManager) this.appState;
                Context context2 = (Context) this.context;
                ToastHost toastHost = (ToastHost) this.onAction;
                ColumnScope menuScope = (ColumnScope) obj;
                Composer composer4 = (Composer) obj2;
                int intValue4 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(menuScope, "$this$DropdownMenu");
                if (!composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    composer4.skipToGroupEnd();
                    break;
                } else {
                    // Adds six items in this order: getKeyboardLabel, getPasteLabel,
                    // getCopyScreenLabel, getFontLargerLabel, getFontSmallerLabel and
                    // getReconnectLabel. Each handler is remembered in its own slot, and the slots
                    // are read in the same order on every recomposition.
                    Function2 inboxActions = AgentDialogsKt.getKeyboardLabel();
                    boolean h3 = composer4.changedInstance(paneTerminal);
                    Object remembered3 = composer4.rememberedValue();
                    MutableState menuState = this.state;
                    // The empty sentinel is fetched once and shared by all six remembered-value
                    // checks.
                    Object empty = Composer.Companion.getEmpty();
                    if (h3 || remembered3 == empty) {
                        // FocusAction's third argument picks its variant: 0 here, 1 for the paste
                        // item and 2 for the reconnect item. All three share menuState.
                        remembered3 = new FocusAction(paneTerminal, menuState, 0);
                        composer4.updateRememberedValue(remembered3);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(inboxActions, (Function0) remembered3, null, null, null, false, null, null, null, composer4, 6, 508);
                    Function2 codeStyle = AgentDialogsKt.getPasteLabel();
                    boolean h4 = composer4.changedInstance(paneTerminal);
                    Object remembered4 = composer4.rememberedValue();
                    if (h4 || remembered4 == empty) {
                        remembered4 = new FocusAction(paneTerminal, menuState, 1);
                        composer4.updateRememberedValue(remembered4);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(codeStyle, (Function0) remembered4, null, null, null, false, null, null, null, composer4, 6, 508);
                    // Only the copy item carries a test tag, "terminal.copy", and it is the only
                    // item given a modifier.
                    Modifier copyModifier = TestTagKt.testTag(Modifier.Companion, "terminal.copy");
                    Function2 errorStyle = AgentDialogsKt.getCopyScreenLabel();
                    // The copy action also depends on the scope, the host manager and the context,
                    // so a new instance of any of them, or of the pane, rebuilds it.
                    boolean h5 = composer4.changedInstance(coroutineScope2) | composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal) | composer4.changedInstance(context2);
                    Object remembered5 = composer4.rememberedValue();
                    if (h5 || remembered5 == empty) {
                        CopyScreenAction callbackAction2 = new CopyScreenAction(context2, hostManager4, coroutineScope2, paneTerminal, toastHost, menuState);
                        composer4.updateRememberedValue(callbackAction2);
                        remembered5 = callbackAction2;
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(errorStyle, (Function0) remembered5, copyModifier, null, null, false, null, null, null, composer4, 390, 504);
                    Function2 hintStyle = AgentDialogsKt.getFontLargerLabel();
                    boolean h6 = composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal);
                    Object remembered6 = composer4.rememberedValue();
                    if (h6 || remembered6 == empty) {
                        // StateAction variant 1 backs the larger-font item and variant 2 the
                        // smaller-font one. Both capture the host manager and the pane.
                        remembered6 = new StateAction(hostManager4, paneTerminal, 1);
                        composer4.updateRememberedValue(remembered6);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(hintStyle, (Function0) remembered6, null, null, null, false, null, null, null, composer4, 6, 508);
                    Function2 paneActionText = AgentDialogsKt.getFontSmallerLabel();
                    boolean h7 = composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal);
                    Object remembered7 = composer4.rememberedValue();
                    if (h7 || remembered7 == empty) {
                        remembered7 = new StateAction(hostManager4, paneTerminal, 2);
                        composer4.updateRememberedValue(remembered7);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(paneActionText, (Function0) remembered7, null, null, null, false, null, null, null, composer4, 6, 508);
                    Function2 homeIcon = AgentDialogsKt.getReconnectLabel();
                    boolean h8 = composer4.changedInstance(paneTerminal);
                    Object remembered8 = composer4.rememberedValue();
                    if (h8 || remembered8 == empty) {
                        remembered8 = new FocusAction(paneTerminal, menuState, 2);
                        composer4.updateRememberedValue(remembered8);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(homeIcon, (Function0) remembered8, null, null, null, false, null, null, null, composer4, 6, 508);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Constructor for kind 2. The argument order differs from the field layout: the WorkspaceNode
     * goes into context and the callback into onAction.
     */
    public MenuContentLambda(TabNode tabNode, WorkspaceNode workspaceNode, HostManager hostManager, CoroutineScope coroutineScope, MutableState mutableState, Function0 callback) {
        this.kind = 2;
        this.payload = tabNode;
        this.scope = coroutineScope;
        this.appState = hostManager;
        this.context = workspaceNode;
        this.onAction = callback;
        this.state = mutableState;
    }

    /**
     * Generic constructor, used for kinds 0 and 1. The caller must match the roles that case
     * casts: for kind 0, payload is a Density, scope a SplitPane, appState a PaneController,
     * context a SessionStore and onAction the listener.
     */
    public MenuContentLambda(Object payload, Object scope, MutableState mutableState, Object appState, Object context, Object onAction, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.scope = scope;
        this.state = mutableState;
        this.appState = appState;
        this.context = context;
        this.onAction = onAction;
    }
}
