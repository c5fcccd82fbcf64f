package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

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

/**
 * One class serves four bodies, chosen by kind. Each case casts payload, scope, appState, context
 * and onAction back to the types its constructor stored. Any kind other than 0, 1 or 2 takes the
 * default branch and casts with kind-3 types.
 */
public final class MenuContentLambda implements Function3 {
    public final int kind;
    public final g2.a1_2 state;
    public final Object payload;
    public final Object scope;
    public final Object appState;
    public final Object context;
    public final Object onAction;

    /**
     * Fields are filled in the slot order the default branch reads them back in. Swapping a slot
     * breaks those casts at run time.
     */
    public MenuContentLambda(Context context, HostManager hostManager, CoroutineScope coroutineScope, PaneTerminal paneTerminal, ToastHost toastHost, g2.a1_2 mutableState) {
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
                n4.c_2 density = (n4.c_2) this.payload;
                SplitPane splitPane = (SplitPane) this.scope;
                PaneController paneController = (PaneController) this.appState;
                SessionStore sessionStore = (SessionStore) this.context;
                Function1 listener = (Function1) this.onAction;
                i1.o_2 boxScope = (i1.o_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(boxScope, "$this$BoxWithConstraints");
                // When bits 1–2 are both clear, they are filled from composer.f(boxScope): 4 if it
                // returns true, 2 otherwise.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(boxScope) ? 4 : 2;
                }
                // Mask 19 covers bits 0, 1 and 4. The body is skipped through V only when S
                // returns false.
                if (!composer.S(intValue & 1, (intValue & 19) != 18)) {
                    composer.V();
                    break;
                } else {
                    // Example: a width that converts to 1000 and a divider that converts to 8
                    // leave 1000 − 2·8 = 984 for three children. A single child subtracts nothing.
                    ArrayList children = splitPane.children;
                    // Space left for the panes once the dividers are taken off, at least 1px.
                    float f = Math.max(1.0F, density.y(splitPane.horizontal ? boxScope.b() : boxScope.a()) - density.y(SplitPaneDefaults.dividerSize) * Math.max(0, children.size() - 1));
                    g2.a1_2 weightsState = this.state;
                    List list = (List) weightsState.getValue();
                    // Stored weights are kept only when their count matches the children. Adding
                    // or removing a pane therefore replaces all weights with normalizeWeights
                    // output.
                    if (list == null || list.size() != children.size()) {
                        list = null;
                    }
                    if (list == null) {
                        list = ResponseParser.normalizeWeights(children);
                    }
                    o2.c_2 content = o2.h_2.d(-1346916081, new TabListContent(splitPane, density, weightsState, paneController, f, list, sessionStore, listener), composer);
                    // Horizontal splits use a row policy and vertical splits a column policy. Both
                    // branches must keep the same sequence: e0, node via k or o0, then policy,
                    // locals, hash and modifier.
                    if (splitPane.horizontal) {
                        composer.b0(-396809998);
                        FillElement fill = androidx.compose.foundation.layout.c_2.c;
                        i1.q0_2 rowPolicy = i1.p0_2.a(i1.i_2.a, s2.c_2.X, composer, 0);
                        int hashCode = Long.hashCode(composer.T);
                        g2.p1_2 localMap = composer.l();
                        s2.r_2 materialized = s2.a_2.c(composer, fill);
                        q3.j_2.N.getClass();
                        q3.a0_2 factory = q3.i_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        g2.b_2.u(composer, rowPolicy, q3.i_2.e);
                        g2.b_2.u(composer, localMap, q3.i_2.d);
                        q3.h_2 setHash = q3.i_2.f;
                        // The hash is written only when S is set or the stored value differs, so
                        // an unchanged hash costs no write.
                        if (composer.S || !Intrinsics.areEqual((Object) composer.P(), (Object) Integer.valueOf(hashCode))) {
                            ObjectUtils.configure(hashCode, composer, hashCode, setHash);
                        }
                        g2.b_2.u(composer, materialized, q3.i_2.c);
                    } else {
                        composer.b0(-396808459);
                        FillElement fill2 = androidx.compose.foundation.layout.c_2.c;
                        i1.r_2 columnPolicy = i1.p_2.a(i1.i_2.b, s2.c_2.a0, composer, 0);
                        int hashCode2 = Long.hashCode(composer.T);
                        g2.p1_2 localMap2 = composer.l();
                        s2.r_2 materialized2 = s2.a_2.c(composer, fill2);
                        q3.j_2.N.getClass();
                        q3.a0_2 factory2 = q3.i_2.b;
                        composer.e0();
                        if (composer.S) {
                            composer.k(factory2);
                        } else {
                            composer.o0();
                        }
                        g2.b_2.u(composer, columnPolicy, q3.i_2.e);
                        g2.b_2.u(composer, localMap2, q3.i_2.d);
                        q3.h_2 setHash2 = q3.i_2.f;
                        if (composer.S || !Intrinsics.areEqual((Object) composer.P(), (Object) Integer.valueOf(hashCode2))) {
                            ObjectUtils.configure(hashCode2, composer, hashCode2, setHash2);
                        }
                        g2.b_2.u(composer, materialized2, q3.i_2.c);
                    }
                    content.f(composer, (Number) 6);
                    // These close what b0 and e0 opened above. Both layout branches rely on them,
                    // so keep one pair per call.
                    composer.p(true);
                    composer.p(false);
                    break;
                }
            case 1:
                Function0 callback = (Function0) this.payload;
                HostManager hostManager3 = (HostManager) this.scope;
                g2.a1_2 optionalInput = (g2.a1_2) this.appState;
                g2.a1_2 secondaryInput = (g2.a1_2) this.context;
                g2.a1_2 extraInput = (g2.a1_2) this.onAction;
                i1.r0_2 dialogScope = (i1.r0_2) obj;
                g2.s_2 composer2 = (g2.s_2) obj2;
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(dialogScope, "$this$HmDialog");
                if (!composer2.S(intValue2 & 1, (intValue2 & 17) != 16)) {
                    composer2.V();
                    break;
                } else {
                    d2.y2_2.e(callback, null, false, null, null, null, AgentDialogsKt.dialogContent, composer2, 805306368, 510);
                    g2.a1_2 primaryInput = this.state;
                    // Only primaryInput and secondaryInput decide whether the connect button is
                    // enabled. optionalInput and extraInput are passed to the action but don't
                    // gate it.
                    boolean z = !StringsKt.isBlank((String) primaryInput.getValue()) && !StringsKt.isBlank((String) secondaryInput.getValue());
                    s2.r_2 connectModifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, "manual.connect");
                    // Non-short-circuit | makes every comparison run on each pass, so the composer
                    // sees the same sequence of calls.
                    boolean h = composer2.h(hostManager3) | composer2.f(primaryInput) | composer2.f(optionalInput) | composer2.f(secondaryInput) | composer2.f(extraInput) | composer2.f(callback);
                    Object remembered = composer2.P();
                    // The action is rebuilt and stored with l0 only when an input changed or
                    // nothing was remembered yet.
                    if (h || remembered == g2.n_2.a) {
                        CallbackAction callbackAction = new CallbackAction(hostManager3, callback, primaryInput, optionalInput, secondaryInput, extraInput);
                        composer2.l0(callbackAction);
                        remembered = callbackAction;
                    }
                    d2.y2_2.e((Function0) remembered, connectModifier, z, null, null, null, AgentDialogsKt.connectButtonContent, composer2, 805306416, 504);
                    break;
                }
            case 2:
                TabNode tabNode = (TabNode) this.payload;
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                HostManager hostManager2 = (HostManager) this.appState;
                WorkspaceNode workspaceNode = (WorkspaceNode) this.context;
                Function0 callback2 = (Function0) this.onAction;
                k1.d_2 itemScope = (k1.d_2) obj;
                g2.s_2 composer3 = (g2.s_2) obj2;
                int intValue3 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                if (!composer3.S(intValue3 & 1, (intValue3 & 17) != 16)) {
                    composer3.V();
                    break;
                } else {
                    // The label falls back to the id, then to "" when both are null. The tag
                    // always uses the id, so a null id yields "tree.tab.null".
                    String str = tabNode.title;
                    String str2 = tabNode.id;
                    if (str == null) {
                        if (str2 == null) {
                            str = "";
                        } else {
                            str = str2;
                        }
                    }
                    String concat = "  ".concat(str);
                    String concat2 = "tree.tab." + str2;
                    s2.r_2 tabModifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, concat2);
                    // The trailing slot shows only when marked is exactly TRUE; null counts as
                    // unmarked.
                    o2.c_2 trailing = Intrinsics.areEqual(tabNode.marked, Boolean.TRUE) ? AgentDialogsKt.SubtitleStyle : null;
                    boolean h2 = composer3.h(coroutineScope) | composer3.h(hostManager2) | composer3.h(tabNode) | composer3.h(workspaceNode) | composer3.f(callback2);
                    Object remembered2 = composer3.P();
                    if (h2 || remembered2 == g2.n_2.a) {
                        remembered2 = new CallbackAction(tabNode, workspaceNode, hostManager2, coroutineScope, this.state, callback2);
                        composer3.l0(remembered2);
                    }
                    AgentDialogsKt.ShowTitledDialogBody(concat, (String) null, tabModifier, (Function2) null, trailing, (Function0) remembered2, composer3, 0, 10);
                    break;
                }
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
                    // Each menu entry remembers its own action and rebuilds it only when the
                    // inputs checked just before it change. FocusAction indexes 0, 1, 2 and
                    // StateAction indexes 1, 2 select the behaviour.
                    Function2 inboxActions = AgentDialogsKt.getKeyboardLabel();
                    boolean h3 = composer4.changedInstance(paneTerminal);
                    Object remembered3 = composer4.rememberedValue();
                    MutableState menuState = this.state;
                    Object empty = Composer.Companion.getEmpty();
                    if (h3 || remembered3 == empty) {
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
                    Modifier copyModifier = TestTagKt.testTag(Modifier.Companion, "terminal.copy");
                    Function2 errorStyle = AgentDialogsKt.getCopyScreenLabel();
                    // The copy action is rebuilt only when scope, host, pane or context changes.
                    boolean h5 = composer4.changedInstance(coroutineScope2) | composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal) | composer4.changedInstance(context2);
                    Object remembered5 = composer4.rememberedValue();
                    if (h5 || remembered5 == empty) {
                        CopyScreenAction callbackAction2 = new CopyScreenAction(context2, hostManager4, coroutineScope2, paneTerminal, toastHost, menuState);
                        composer4.updateRememberedValue(callbackAction2);
                        remembered5 = callbackAction2;
                    }
                    // The masks 390 and 504 differ from the other entries' 6 and 508 because this
                    // entry also passes copyModifier.
                    SkikoMenu_skikoKt.DropdownMenuItem(errorStyle, (Function0) remembered5, copyModifier, null, null, false, null, null, null, composer4, 390, 504);
                    Function2 hintStyle = AgentDialogsKt.getFontLargerLabel();
                    boolean h6 = composer4.changedInstance(hostManager4) | composer4.changedInstance(paneTerminal);
                    Object remembered6 = composer4.rememberedValue();
                    if (h6 || remembered6 == empty) {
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
     * Fixes kind at 2. The default argument order differs from field order, so keep the slots
     * matching case 2's casts.
     */
    public MenuContentLambda(TabNode tabNode, WorkspaceNode workspaceNode, HostManager hostManager, CoroutineScope coroutineScope, g2.a1_2 mutableState, Function0 callback) {
        this.kind = 2;
        this.payload = tabNode;
        this.scope = coroutineScope;
        this.appState = hostManager;
        this.context = workspaceNode;
        this.onAction = callback;
        this.state = mutableState;
    }

    /**
     * Generic form for kinds 0 and 1. Note that state is the third argument here, not the first
     * field set.
     */
    public MenuContentLambda(Object payload, Object scope, g2.a1_2 mutableState, Object appState, Object context, Object onAction, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.scope = scope;
        this.state = mutableState;
        this.appState = appState;
        this.context = context;
        this.onAction = onAction;
    }
}
