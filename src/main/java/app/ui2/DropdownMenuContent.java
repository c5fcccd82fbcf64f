/*
 * Supplies the body of a DropdownMenu, invoked with its ColumnScope, the Composer and a
 * changed-flags Integer. Kind 0 emits two split entries whose click actions are SplitLambda
 * instances 0 and 1, built around the PaneController and the selected state. Any other kind emits
 * one entry per space of the controller's session state, sorted by ComparatorChain(1, state). Each
 * such entry shows a label built from per-status terminal counts, trailing content built from the
 * space's best SessionPath, and a SpaceSelectAction as its click. Click actions are stored with
 * composer.updateRememberedValue, so later compositions reuse them while their inputs compare
 * unchanged.
 */
package app.ui2;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SkikoMenu_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import app.compose.ComparatorChain;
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownMenuContent implements Function3 {

    /**
     * 0 chooses the split entries; any other value chooses the space list.
     */
    public final int kind;
    public final PaneController state;
    public final MutableState selectedState;

    public DropdownMenuContent(PaneController paneController, MutableState selectedState, int i) {
        this.kind = i;
        this.state = paneController;
        this.selectedState = selectedState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // Unboxing the third argument throws NullPointerException if it is null.
        int intValue = (Integer) obj3;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                // When this check is false, no entries are emitted and composer.skipToGroupEnd() runs instead.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier testTag = TestTagKt.testTag(companion, "core.rail.split.right");
                    Function2 composableLambda = ScreenUiKt.getSplitRightLabel();
                    PaneController paneController = this.state;
                    boolean changed = composer.changed(paneController);
                    Object rememberedValue = composer.rememberedValue();
                    MutableState selected = this.selectedState;
                    // One empty sentinel is read once and compared by identity for both entries.
                    Object empty = Composer.Companion.getEmpty();
                    // The click action is rebuilt only when composer.changed(paneController) is true or
                    // nothing is stored yet (Composer.Companion.getEmpty()). Otherwise the stored SplitLambda is
                    // reused.
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new SplitLambda(paneController, selected, 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(composableLambda, (Function0) rememberedValue, testTag, null, null, false, null, null, null, composer, 390, 504);
                    Modifier testTag2 = TestTagKt.testTag(companion, "core.rail.split.down");
                    Function2 composableLambda2 = ScreenUiKt.getSplitDownLabel();
                    // Remembered slots are read in call order, so this second
                    // changed/rememberedValue pair must keep its place after the first for the
                    // composer to hand back the right SplitLambda.
                    boolean changed2 = composer.changed(paneController);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new SplitLambda(paneController, selected, 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    SkikoMenu_skikoKt.DropdownMenuItem(composableLambda2, (Function0) rememberedValue2, testTag2, null, null, false, null, null, null, composer, 390, 504);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(columnScope, "$this$DropdownMenu");
                // (intValue & 17) != 16 is false only when bit 4 is set and bit 0 is clear, as
                // with 16 or 48; values such as 0, 1 or 17 make it true.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    PaneController paneController3 = this.state;
                    CoreState sessionState = paneController3.getSessionState();
                    // sortedWith returns a new list, leaving sessionState.spaces in its own order.
                    for (CoreSpace space : (List<CoreSpace>) CollectionsKt.sortedWith(sessionState.spaces, new ComparatorChain(1, sessionState))) {
                        // The best path over all of the space's tab ids is passed to
                        // SpaceLabelLambda as the entry's trailing content.
                        SessionPath spaceStatus = paneController3.getSessionState().findBestPath(space.collectTabIds());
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
                            // Tab ids absent from terminals, or terminals whose status is null,
                            // add nothing, so destination can be shorter than tabIds.
                            CoreTerminal terminal = (CoreTerminal) sessionState2.terminals.get(str);
                            SessionPath status = terminal != null ? terminal.status : null;
                            if (status != null) {
                                destination.add(status);
                            }
                        }
                        // This fixed order, BLOCKED then DONE then WORKING, sets the order of the
                        // counts; statuses other than these three are not counted.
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
                                    // Each match increments count; the check throws only if the
                                    // count wraps past Integer.MAX_VALUE to a negative value.
                                    if ((SessionPath) next == status2 && ++count < 0) {
                                        throw new ArithmeticException("Count overflow has happened.");
                                    }
                                }
                            }
                            // Example: statuses [DONE, WORKING, DONE] give (BLOCKED, 0), (DONE, 2)
                            // and (WORKING, 1).
                            arrayList.add(new Pair(status2, Integer.valueOf(count)));
                        }
                        ArrayList arrayList2 = new ArrayList<>();
                        int pairCount = arrayList.size();
                        int p = 0;
                        while (p < pairCount) {
                            Object obj4 = arrayList.get(p);
                            p++;
                            // Pairs with a zero count are dropped, so the example keeps (DONE, 2)
                            // and (WORKING, 1), and a space with no known statuses hands
                            // SpaceItemLabel an empty list.
                            if (((Number) ((Pair) obj4).getSecond()).intValue() > 0) {
                                arrayList2.add(obj4);
                            }
                        }
                        // Each entry's test tag ends in the space id, e.g. core.spaces.item.abc
                        // for id abc.
                        Modifier testTag3 = TestTagKt.testTag(Modifier.Companion, "core.spaces.item.".concat(space.id));
                        Function2 rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(246817056, true, new SpaceItemLabel(space, arrayList2), composer, 54);
                        // The non-short-circuit | makes both changed calls run every time, so the
                        // composer's slot reads stay in the same order whether or not the
                        // controller changed.
                        boolean changed3 = composer.changed(paneController3) | composer.changed(space);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changed3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                            rememberedValue3 = new SpaceSelectAction(paneController3, space, this.selectedState);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        SkikoMenu_skikoKt.DropdownMenuItem(rememberComposableLambda, (Function0) rememberedValue3, testTag3, (Function2) ComposableLambdaKt.rememberComposableLambda(-977253789, true, new SpaceLabelLambda(space, paneController3, spaceStatus, 0), composer, 54), null,
                                false, null, null, null, composer, 3078, 496);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
