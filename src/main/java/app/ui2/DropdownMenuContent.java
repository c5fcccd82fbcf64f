package app.ui2;

import app.core.CoreSpace;
import app.core.CoreState;
import app.core.CoreTerminal;
import app.core.SessionPath;
import app.upload.PaneController;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two menu bodies, chosen by kind. 0 gives the split-right and split-down entries. Any other value
 * lists one entry per space.
 */
public final class DropdownMenuContent implements Function3 {

    public final int kind;
    public final PaneController state;
    public final g2.a1_2 selectedState;

    public DropdownMenuContent(PaneController paneController, g2.a1_2 selectedState, int i) {
        this.kind = i;
        this.state = paneController;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        i1.s_2 columnScope = (i1.s_2) obj;
        g2.s_2 composer = (g2.s_2) obj2;
        int intValue = (Integer) obj3;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                // When this check is false, no entries are emitted and composer.V() runs instead.
                if (composer.S(intValue & 1, (intValue & 17) != 16)) {
                    s2.o_2 companion = s2.o_2.a;
                    s2.r_2 testTag = androidx.compose.ui.platform.a_2.a(companion, "core.rail.split.right");
                    o2.c_2 composableLambda = AgentDialogsKt.confirmContent2;
                    PaneController paneController = this.state;
                    boolean changed = composer.f(paneController);
                    Object rememberedValue = composer.P();
                    g2.a1_2 selected = this.selectedState;
                    g2.v0_2 empty = g2.n_2.a;
                    // The click action is rebuilt only when composer.f(paneController) is true or
                    // nothing is stored yet (g2.n_2.a). Otherwise the stored SplitLambda is
                    // reused.
                    if (changed || rememberedValue == empty) {
                        // The last SplitLambda argument separates the entries: 0 for
                        // "split.right", 1 for "split.down".
                        rememberedValue = new SplitLambda(paneController, selected, 0);
                        composer.l0(rememberedValue);
                    }
                    d2.e_2.b(composableLambda, (Function0) rememberedValue, testTag, null, null, false, null, null, composer, 390, 504);
                    s2.r_2 testTag2 = androidx.compose.ui.platform.a_2.a(companion, "core.rail.split.down");
                    o2.c_2 composableLambda2 = AgentDialogsKt.dealDialogSlot;
                    boolean changed2 = composer.f(paneController);
                    Object rememberedValue2 = composer.P();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new SplitLambda(paneController, selected, 1);
                        composer.l0(rememberedValue2);
                    }
                    d2.e_2.b(composableLambda2, (Function0) rememberedValue2, testTag2, null, null, false, null, null, composer, 390, 504);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                if (composer.S(intValue & 1, (intValue & 17) != 16)) {
                    PaneController paneController3 = this.state;
                    CoreState sessionState = paneController3.getSessionState();
                    for (CoreSpace space : (List<CoreSpace>) CollectionsKt.sortedWith(sessionState.spaces, new a2.v1_2(1, sessionState))) {
                        SessionPath spaceStatus = paneController3.getSessionState().statusOf(space.collectTabIds());
                        CoreState sessionState2 = paneController3.getSessionState();
                        ArrayList tabIds = space.collectTabIds();
                        sessionState2.getClass();

                        // Collect the known statuses of this space's terminals.
                        ArrayList destination = new ArrayList<>();
                        int tabCount = tabIds.size();
                        int t = 0;
                        while (t < tabCount) {
                            Object tabObj = tabIds.get(t);
                            t++;
                            String str = (String) tabObj;
                            // Tab ids with no terminal, or whose terminal has a null status, are
                            // dropped. This makes destination possibly shorter than tabIds.
                            CoreTerminal terminal = (CoreTerminal) sessionState2.terminals.get(str);
                            SessionPath status = terminal != null ? terminal.status : null;
                            if (status != null) {
                                destination.add(status);
                            }
                        }
                        // Only these three statuses are counted, in this order. Other statuses in
                        // destination are ignored.
                        Iterable asList = CollectionsKt.listOf(new SessionPath[]{
                                SessionPath.BLOCKED,
                                SessionPath.DONE,
                                SessionPath.WORKING
                        });
                        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(asList, 10));
                        for (SessionPath status2 : (Iterable<SessionPath>) asList) {
                            int count;
                            if (destination.isEmpty()) {
                                count = 0;
                            } else {
                                int destinationSize = destination.size();
                                count = 0;
                                int k = 0;
                                while (k < destinationSize) {
                                    Object next = destination.get(k);
                                    k++;
                                    // Example: destination [DONE, WORKING, DONE] gives BLOCKED 0,
                                    // DONE 2, WORKING 1. If the count wraps negative, an
                                    // ArithmeticException is thrown.
                                    if ((SessionPath) next == status2 && ++count < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                            arrayList.add(new Pair(status2, Integer.valueOf(count)));
                        }
                        ArrayList arrayList2 = new ArrayList<>();
                        int pairCount = arrayList.size();
                        int p = 0;
                        while (p < pairCount) {
                            Object obj4 = arrayList.get(p);
                            p++;
                            // Zero counts are filtered out, so the example passes only DONE 2 and
                            // WORKING 1 to the label. If no status matches, the list is empty.
                            if (((Number) ((Pair) obj4).getSecond()).intValue() > 0) {
                                arrayList2.add(obj4);
                            }
                        }
                        // Each entry gets its own test tag. For example, space id "a1" becomes
                        // "core.spaces.item.a1".
                        s2.r_2 testTag3 = androidx.compose.ui.platform.a_2.a(s2.o_2.a, "core.spaces.item.".concat(space.id));
                        o2.c_2 rememberComposableLambda = o2.h_2.d(246817056, new a2.e3_2(7, space, arrayList2), composer);
                        // The non-short-circuit | makes both checks run on every pass. If either
                        // returns true, the click action is rebuilt.
                        boolean changed3 = composer.f(paneController3) | composer.h(space);
                        Object rememberedValue3 = composer.P();
                        if (changed3 || rememberedValue3 == g2.n_2.a) {
                            rememberedValue3 = new d2.s1_2(paneController3, space, this.selectedState, 3);
                            composer.l0(rememberedValue3);
                        }
                        d2.e_2.b(rememberComposableLambda, (Function0) rememberedValue3, testTag3, o2.h_2.d(-977253789, new SpaceLabelLambda(space, paneController3, spaceStatus, 0), composer), null,
                                false, null, null, composer, 3078, 496);
                    }
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
        }
    }
}
