package app.ui2;

import app.actions.ActionLambdas;
import app.compose.PairLambdas;
import app.core.Annotation;
import app.core.LayoutNode;
import app.core.LayoutPane;
import app.core.UnitRect;
import app.upload.HostManager;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * One class holding four bodies chosen by kind: 0 dialog buttons, 1 pane minimap, 2 annotation
 * dialog buttons, 3 top bar icons. Field types differ per kind, so each constructor's assignments
 * must match the casts in e.
 */
public final class PickerLambda implements Function3 {
    public final int kind;
    public final Object first;
    public final Object state;
    public final Object model;
    public final Object handler;

    public PickerLambda(Function0 callback, Function1 listener, g2.a1_2 stateHolder, String str) {
        this.kind = 0;
        this.first = callback;
        this.handler = listener;
        this.state = stateHolder;
        this.model = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0: {
                Function0 callback = (Function0) this.first;
                Function1 listener = (Function1) this.handler;
                g2.a1_2 stateHolder = (g2.a1_2) this.state;
                String text = (String) this.model;
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$HmDialog");
                if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                    d2.y2_2.e(callback, null, false, null, null, null, AgentDialogsKt.dismissLabel, composer, 805306368, 510);
                    // With a single |, both checks run every pass. stateHolder is not checked, so
                    // a change to it alone keeps the stored confirm action.
                    boolean argsChanged = composer.f(listener) | composer.f(callback);
                    Object confirm = composer.P();
                    if (argsChanged || confirm == g2.n_2.a) {
                        confirm = new d2.s1_2(listener, callback, stateHolder, 2);
                        composer.l0(confirm);
                    }
                    d2.y2_2.e((Function0) confirm, androidx.compose.ui.platform.a_2.a(s2.o_2.a, "dialog.confirm"), false,
                            null, null, null, o2.h_2.d(395966625, new TextLambdas(2, text), composer), composer, 805306416, 508);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LayoutNode layoutNode = (LayoutNode) this.first;
                Map map = (Map) this.state;
                String selectedId = (String) this.model;
                Function1 onSelect = (Function1) this.handler;
                i1.o_2 constraints = (i1.o_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(constraints, "$this$BoxWithConstraints");
                // If bits 1 and 2 carry no information yet, the code records 4 when constraints
                // reports a change and 2 when it does not.
                if ((changed & 6) == 0) {
                    changed |= composer.f(constraints) ? 4 : 2;
                }
                // This case tests the 0x13 mask against 18, unlike the 0x11 and 16 test in the
                // other cases.
                if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                    // Every pane opens with key 1488386352 and closes with composer.p(false),
                    // including panes that are skipped.
                    for (LayoutPane layoutPane : (List<LayoutPane>) layoutNode.getPanes()) {
                        composer.b0(1488386352);
                        String paneId = layoutPane.id;
                        UnitRect rect = (UnitRect) map.get(paneId);
                        // Panes with no rect in the map are not drawn. The group is still closed
                        // before continue so opens and closes stay paired.
                        if (rect == null) {
                            composer.p(false);
                            continue;
                        }
                        // Offsets are the rect scaled by the box plus 1. For example, a box width
                        // of 200 and rect.x of 0.25 give a left of 51.
                        float left = constraints.b() * (float) rect.x;
                        float one = 1;
                        s2.r_2 offsetModifier = androidx.compose.foundation.layout.b_2.e(left + one, constraints.a() * (float) rect.y + one);
                        // Pane size scaled to the box, never below the minimum
                        float minSize = 4;
                        n4.f_2 width = new n4.f_2(minSize);
                        float scaledWidth = constraints.b() * (float) rect.width;
                        float gap = 2;
                        n4.f_2 paneWidth = new n4.f_2(scaledWidth - gap);
                        // Width is the larger of 4 and scaled width minus 2. For example, 200 ×
                        // 0.5 gives 98, while 200 × 0.01 gives 0 and falls back to 4.
                        if (width.compareTo(paneWidth) < 0) {
                            width = paneWidth;
                        }
                        n4.f_2 height = new n4.f_2(minSize);
                        float scaledHeight = constraints.a() * (float) rect.height - gap;
                        n4.f_2 paneHeight = new n4.f_2(scaledHeight);
                        if (height.compareTo(paneHeight) < 0) {
                            height = paneHeight;
                        }
                        float heightValue = height.O;
                        // Only the pane whose id equals selectedId gets the accent colour; the
                        // corner radius reuses the 2-unit gap.
                        s2.r_2 paneModifier = androidx.compose.foundation.a_2.a(g0.d_2.e(androidx.compose.foundation.layout.c_2.l(offsetModifier,
                                width.O, heightValue), o1.e_2.b(gap)), Intrinsics.areEqual(paneId, selectedId) ? AppColors.accent : AppColors.paneBackground, z2.b0_2.a);
                        // The click action is rebuilt when onSelect or the pane reports a change.
                        boolean argsChanged = composer.f(onSelect) | composer.h(layoutPane);
                        Object click = composer.P();
                        if (argsChanged || click == g2.n_2.a) {
                            click = new PairLambdas(17, onSelect, layoutPane);
                            composer.l0(click);
                        }
                        i1.l_2.a(androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.a_2.e(paneModifier, false,
                                null, null, (Function0) click, 15), "core.minimap." + paneId), composer, 0);
                        composer.p(false);
                    }
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 callback = (Function0) this.first;
                Function1 listener = (Function1) this.handler;
                Annotation annotation = (Annotation) this.model;
                g2.a1_2 textState = (g2.a1_2) this.state;
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$HmDialog");
                if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                    d2.y2_2.e(callback, null, false, null, null, null, AgentDialogsKt.annotationDismissLabel, composer, 805306368, 510);
                    // Save is enabled only while StringsKt.isBlank is false for the current text.
                    boolean canSave = !StringsKt.isBlank((String) textState.getValue());
                    s2.r_2 saveModifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, "annotation.save");
                    // All four checks run on every pass; a change in any one rebuilds the save
                    // action.
                    boolean argsChanged = composer.f(listener) | composer.h(annotation) | composer.f(textState) | composer.f(callback);
                    Object save = composer.P();
                    if (argsChanged || save == g2.n_2.a) {
                        ActionLambdas saveAction = new ActionLambdas(listener, annotation, callback, textState, 6);
                        composer.l0(saveAction);
                        save = saveAction;
                    }
                    d2.y2_2.e((Function0) save, saveModifier, canSave, null, null, null, o2.h_2.d(494439843, new StateContentLambdas(textState, 0), composer), composer,
                            805306416, 504);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                HostManager hostManager = (HostManager) this.handler;
                CoroutineScope scope = (CoroutineScope) this.model;
                Function0 onSettings = (Function0) this.first;
                g2.a1_2 inboxState = (g2.a1_2) this.state;
                i1.r0_2 rowScope = (i1.r0_2) obj;
                g2.s_2 composer = (g2.s_2) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$HmTopBar");
                if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                    // The inbox count is read once per pass and drives only the badge.
                    int inboxCount = hostManager.getInbox().size();
                    o3.n0_2 boxPolicy = i1.l_2.d(s2.c_2.O, false);
                    int keyHash = Long.hashCode(composer.T);
                    g2.p1_2 locals = composer.l();
                    s2.o_2 modifier = s2.o_2.a;
                    s2.r_2 materialized = s2.a_2.c(composer, modifier);
                    q3.j_2.N.getClass();
                    q3.a0_2 constructor = q3.i_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.k(constructor);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, boxPolicy, q3.i_2.e);
                    g2.b_2.u(composer, locals, q3.i_2.d);
                    q3.h_2 setKeyHash = q3.i_2.f;
                    if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                        a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
                    }
                    g2.b_2.u(composer, materialized, q3.i_2.c);
                    Object inboxClick = composer.P();
                    g2.v0_2 empty = g2.n_2.a;
                    // No inputs are checked here, so the action built on the first pass is kept
                    // even if inboxState changes.
                    if (inboxClick == empty) {
                        inboxClick = new StateLambdas(inboxState, 7);
                        composer.l0(inboxClick);
                    }
                    Function0 onInbox = (Function0) inboxClick;
                    s2.r_2 inboxModifier = androidx.compose.ui.platform.a_2.a(modifier, "picker.inbox");
                    d2.y2_2.b(1572918, null, composer, onInbox, AgentDialogsKt.inboxIcon, inboxModifier, null, false);
                    // Badge with the inbox count
                    if (inboxCount > 0) {
                        // The badge appears only for a positive count. Both branches end at the
                        // shared composer.p(false).
                        composer.b0(-1329487276);
                        String countText = String.valueOf(inboxCount);
                        long textColor = AppColors.textPrimary;
                        long fontSize = h0.i_2.A(10);
                        s2.j_2 topEnd = s2.c_2.Q;
                        float badgeOffset;
                        d2.a4_2.b(countText,
                                androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.a_2.a(g0.d_2.e(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.a_2.a.a(modifier,
                                topEnd), 0.0F, badgeOffset = 6, badgeOffset, 0.0F, 9), o1.e_2.a), AppColors.badge, z2.b0_2.a), 5, 1), textColor, fontSize, null,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                    } else {
                        composer.b0(-1332000756);
                    }
                    composer.p(false);
                    // This closes the box around the inbox button and badge, so refresh and
                    // settings sit outside it.
                    composer.p(true);
                    boolean argsChanged = composer.h(scope) | composer.h(hostManager);
                    Object refreshClick = composer.P();
                    if (argsChanged || refreshClick == empty) {
                        refreshClick = new ScopeLambdas(scope, hostManager, 1);
                        composer.l0(refreshClick);
                    }
                    Function0 onRefresh = (Function0) refreshClick;
                    s2.r_2 refreshModifier = androidx.compose.ui.platform.a_2.a(modifier, "picker.refresh");
                    d2.y2_2.b(1572912, null, composer, onRefresh, AgentDialogsKt.refreshIcon, refreshModifier, null, false);
                    s2.r_2 settingsModifier = androidx.compose.ui.platform.a_2.a(modifier, "picker.settings");
                    d2.y2_2.b(1572912, null, composer, onSettings, AgentDialogsKt.settingsIcon, settingsModifier, null, false);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2: first is the dismiss callback, handler the save listener, model the annotation,
     * state the text.
     */
    public PickerLambda(Function0 callback, Function1 listener, Annotation annotation, g2.a1_2 stateHolder) {
        this.kind = 2;
        this.first = callback;
        this.handler = listener;
        this.model = annotation;
        this.state = stateHolder;
    }

    /**
     * Kind 1: first is the layout, state the map from pane id to rect, model the selected id,
     * handler the click listener.
     */
    public PickerLambda(LayoutNode layoutNode, Map map, String str, Function1 listener) {
        this.kind = 1;
        this.first = layoutNode;
        this.state = map;
        this.model = str;
        this.handler = listener;
    }

    /**
     * Kind 3: handler is the host manager, model the scope, first the settings callback, state the
     * inbox state.
     */
    public PickerLambda(HostManager hostManager, CoroutineScope scope, Function0 callback, g2.a1_2 stateHolder) {
        this.kind = 3;
        this.handler = hostManager;
        this.model = scope;
        this.first = callback;
        this.state = stateHolder;
    }
}
