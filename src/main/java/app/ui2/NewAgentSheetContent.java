package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import app.core.AgentKinds;
import app.core.AgentPlacement;
import app.core.NewAgentContext;
import app.core.NewAgentRequest;
import app.selbevik.herdrmobile.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

/**
 * Sheet body for creating an agent. State holders are read on every call, so the result follows
 * their latest values. The two boolean flags are fixed when the object is built.
 */
public final class NewAgentSheetContent implements Function3 {
    public final boolean projectFlow;
    public final g2.a1_2 placementVisible;
    public final g2.a1_2 selectedPlacement;
    public final g2.a1_2 workspaceState;
    public final g2.a1_2 cwdState;
    public final g2.a1_2 nameState;
    public final d1.f1_2 scrollState;
    public final g2.a1_2 selectedKind;
    public final g2.a1_2 enabledState;
    public final boolean outdated;
    public final g2.a1_2 errorState;
    public final g2.a1_2 kindsState;
    public final g2.a1_2 kindsErrorState;

    public NewAgentSheetContent(d1.f1_2 scrollState, boolean outdated, boolean projectFlow, g2.a1_2 errorState, g2.a1_2 kindsState, g2.a1_2 selectedKind, g2.a1_2 enabledState, g2.a1_2 kindsErrorState, g2.a1_2 placementVisible, g2.a1_2 selectedPlacement, g2.a1_2 workspaceState, g2.a1_2 cwdState, g2.a1_2 nameState) {
        this.scrollState = scrollState;
        this.outdated = outdated;
        this.projectFlow = projectFlow;
        this.errorState = errorState;
        this.kindsState = kindsState;
        this.selectedKind = selectedKind;
        this.enabledState = enabledState;
        this.kindsErrorState = kindsErrorState;
        this.placementVisible = placementVisible;
        this.selectedPlacement = selectedPlacement;
        this.workspaceState = workspaceState;
        this.cwdState = cwdState;
        this.nameState = nameState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        i1.s_2 scope = (i1.s_2) obj;
        g2.s_2 composer = (g2.s_2) obj2;
        int intValue = ((Integer) obj3).intValue();
        s2.i_2 alignment = s2.c_2.X;
        Intrinsics.checkNotNullParameter(scope, "$this$HmSheet");
        // (intValue & 17) != 16 is false only when bit 4 is set and bit 0 is clear: 16 gives
        // false, while 0, 1 and 17 give true. A false result takes the V() branch and nothing is
        // drawn.
        if (composer.S(intValue & 1, (intValue & 17) != 16)) {
            FillElement fillMaxSize = androidx.compose.foundation.layout.c_2.c;
            o3.n0_2 boxPolicy = i1.l_2.d(s2.c_2.O, false);
            // Compared with P() below. The update on that branch runs when S is set or the stored
            // value differs from this hash. The column, spinner, placement and starting rows
            // repeat this pattern with their own hash.
            int helperInt = Long.hashCode(composer.T);
            g2.p1_2 boxLocals = composer.l();
            s2.r_2 boxModifier = s2.a_2.c(composer, fillMaxSize);
            q3.j_2.N.getClass();
            q3.a0_2 helperFloat = q3.i_2.b;
            composer.e0();
            if (composer.S) {
                composer.k(helperFloat);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, boxPolicy, q3.i_2.e);
            g2.b_2.u(composer, boxLocals, q3.i_2.d);
            q3.h_2 baseOp = q3.i_2.f;
            if (composer.S || !Intrinsics.areEqual(composer.P(), helperInt)) {
                a1.a_2.q(helperInt, composer, helperInt, baseOp);
            }
            g2.b_2.u(composer, boxModifier, q3.i_2.c);

            // The column scrolls with scrollState and gets 24 of padding on one side only. The
            // mask 7 keeps the other three sides at 0.
            s2.r_2 columnModifier = androidx.compose.foundation.layout.b_2.j(i1.c_2.f(h0.i_2.O(fillMaxSize, scrollState, true)), 0.0f, 0.0f, 0.0f, 24, 7);
            i1.r_2 columnPolicy = i1.p_2.a(i1.i_2.b, s2.c_2.a0, composer, 0);
            int helperInt2 = Long.hashCode(composer.T);
            g2.p1_2 columnLocals = composer.l();
            s2.r_2 columnMaterialized = s2.a_2.c(composer, columnModifier);
            composer.e0();
            if (composer.S) {
                composer.k(helperFloat);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, columnPolicy, q3.i_2.e);
            g2.b_2.u(composer, columnLocals, q3.i_2.d);
            if (composer.S || !Intrinsics.areEqual(composer.P(), helperInt2)) {
                a1.a_2.q(helperInt2, composer, helperInt2, baseOp);
            }
            g2.b_2.u(composer, columnMaterialized, q3.i_2.c);
            // On every path, each b0 key below is matched by exactly one p(false). A p(true)
            // closes a row, column or box started with e0().
            composer.b0(1511507198);
            String error = (String) errorState.getValue();
            z2.a0_2 rectShape = z2.b0_2.a;
            // A null error draws nothing. Any non-null string, even an empty one, gets the banner.
            if (error == null) {
                composer.b0(1511369649);
                composer.p(false);
            } else {
                composer.b0(1511369650);
                String message = "\u26a0 ".concat(error);
                long errorColor = ColorPalette.accentCyan;
                long fontSize = h0.i_2.A(13);
                // Tagged "newagent.error" so the banner can be located by its tag.
                d2.a4_2.b(message, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.a(g0.d_2.e(androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16), o1.e_2.b(8)), ColorPalette.secondaryColor, rectShape), 12), "newagent.error"), errorColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
                composer.p(false);
            }

            s2.o_2 baseModifier = s2.o_2.a;

            // When outdated, only the hint is shown. The kind, placement, folder and name sections
            // are all skipped. The starting row below can still appear.
            if (outdated) {
                composer.b0(1511731048);
                String outdatedMsg = i3.c_2.R(R.string.new_agent_outdated, composer); // string
                AgentDialogsKt.hintText(outdatedMsg, androidx.compose.ui.platform.a_2.a(baseModifier, "newagent.outdated"), true, composer, 432, 0); // composable
                composer.p(false);
                // The second p(false) matches the b0 before the error banner. On the other branch,
                // that match is the last p(false) after the name check.
                composer.p(false);
            } else {
                composer.b0(1504414180);
                composer.p(false);
                String kindTitle = i3.c_2.R(R.string.new_agent_kind, composer); // string
                AgentDialogsKt.sectionHeader(kindTitle, composer, 0); // composable
                AgentKinds kinds = (AgentKinds) kindsState.getValue();
                g2.v0_2 emptyState = g2.n_2.a;
                if (kinds != null) {
                    List allKinds = kinds.allKinds;
                    List installedKinds = kinds.installedKinds;

                    composer.b0(1512099266);
                    // Lists installed kinds when there are any, else every kind. The note below
                    // appears only in the fallback case, and only if allKinds is non-empty. If
                    // both lists are empty, no row and no note are drawn.
                    List<String> rowKinds = installedKinds.isEmpty() ? allKinds : installedKinds;
                    boolean empty = installedKinds.isEmpty();
                    composer.b0(464420046);
                    for (String kind : rowKinds) {
                        s2.r_2 tag = androidx.compose.ui.platform.a_2.a(baseModifier, "newagent.kind." + kind);
                        // Only the kind equal to selectedKind gets the icon. A null selection
                        // marks no row.
                        o2.c_2 dismissSlot = Intrinsics.areEqual(kind, (String) selectedKind.getValue()) ? AgentDialogsKt.selectedIcon : null;
                        boolean changed = composer.f(kind);
                        Object next = composer.P();
                        // The click action is rebuilt only when f reports a new kind or the slot
                        // holds g2.n_2.a. Otherwise the stored action is reused.
                        if (changed || next == emptyState) {
                            next = new SetValueAction(kind, enabledState, selectedKind, 0);
                            composer.l0(next);
                        }
                        Function0 callback = (Function0) next;
                        AgentDialogsKt.optionRow(kind, null, tag, null, dismissSlot, callback, composer, 0, 10); // composable
                    }
                    composer.p(false);
                    if (empty && !allKinds.isEmpty()) {
                        composer.b0(464441008);
                        String note = i3.c_2.R(R.string.new_agent_all_kinds, composer); // string
                        AgentDialogsKt.hintText(note, null, false, composer, 0, 6); // composable
                    } else {
                        composer.b0(1504414180);
                    }
                    composer.p(false);
                    composer.p(false);
                } else {
                    // Reached only while kinds is null. A kinds error string replaces the spinner,
                    // and the spinner shows until either a list or an error arrives.
                    if (((String) kindsErrorState.getValue()) != null) {
                        composer.b0(1512883535);
                        String msg = (String) kindsErrorState.getValue();
                        Intrinsics.checkNotNull(msg);
                        AgentDialogsKt.hintText(msg, androidx.compose.ui.platform.a_2.a(baseModifier, "newagent.kinds.error"), true, composer, 432, 0); // composable
                        composer.p(false);
                    } else {
                        composer.b0(464448434);
                        s2.r_2 spinnerModifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16);
                        i1.q0_2 spinnerRowPolicy = i1.p0_2.a(i1.i_2.c, alignment, composer, 6);
                        int hashCode2 = Long.hashCode(composer.T);
                        g2.p1_2 spinnerLocals = composer.l();
                        s2.r_2 spinnerMaterialized = s2.a_2.c(composer, spinnerModifier);
                        composer.e0();
                        if (composer.S) {
                            composer.k(helperFloat);
                        } else {
                            composer.o0();
                        }
                        g2.b_2.u(composer, spinnerRowPolicy, q3.i_2.e);
                        g2.b_2.u(composer, spinnerLocals, q3.i_2.d);
                        if (composer.S || !Intrinsics.areEqual(composer.P(), hashCode2)) {
                            a1.a_2.q(hashCode2, composer, hashCode2, baseOp);
                        }
                        g2.b_2.u(composer, spinnerMaterialized, q3.i_2.c);
                        d2.w2_2.a(null, ColorPalette.accentGreen, 0.0f, 0L, 0, 0.0f, composer, 0, 61);
                        composer.p(true);
                        composer.p(false);
                    }
                }
                // True only if placementVisible is set and this is the project flow. The same flag
                // also picks the folder hint and the folder note further down.
                boolean showPlacement = ((Boolean) placementVisible.getValue()).booleanValue() && projectFlow;
                if (!showPlacement) {
                    composer.b0(1513317783);
                    String placementTitle = i3.c_2.R(R.string.new_agent_where, composer); // string
                    AgentDialogsKt.sectionHeader(placementTitle, composer, 0); // composable
                    s2.r_2 placementPadding = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.layout.c_2.a, 16, 0.0f, 2);
                    s2.r_2 tagModifier = androidx.compose.ui.platform.a_2.a(placementPadding, "newagent.placement");
                    i1.q0_2 placementRowPolicy = i1.p0_2.a(i1.i_2.g(8), alignment, composer, 6);
                    int hashCode3 = Long.hashCode(composer.T);
                    g2.p1_2 placementLocals = composer.l();
                    s2.r_2 placementMaterialized = s2.a_2.c(composer, tagModifier);
                    composer.e0();
                    if (composer.S) {
                        composer.k(helperFloat);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, placementRowPolicy, q3.i_2.e);
                    g2.b_2.u(composer, placementLocals, q3.i_2.d);
                    if (composer.S || !Intrinsics.areEqual(composer.P(), hashCode3)) {
                        a1.a_2.q(hashCode3, composer, hashCode3, baseOp);
                    }
                    g2.b_2.u(composer, placementMaterialized, q3.i_2.c);

                    composer.b0(868062759);
                    // Buttons are drawn in this order: tab, split right, split down. Each label is
                    // read from the paired string resource.
                    Iterator it = CollectionsKt.listOf(new Pair[]{
                        new Pair(AgentPlacement.TAB, Integer.valueOf(R.string.new_agent_tab)),
                        new Pair(AgentPlacement.SPLIT_RIGHT, Integer.valueOf(R.string.new_agent_split_right)),
                        new Pair(AgentPlacement.SPLIT_DOWN, Integer.valueOf(R.string.new_agent_split_down))}).iterator();
                    while (it.hasNext()) {
                        Pair pair = (Pair) it.next();
                        AgentPlacement placement = (AgentPlacement) pair.getFirst();
                        String label = i3.c_2.R(((Number) pair.getSecond()).intValue(), composer); // string
                        boolean selected = ((AgentPlacement) selectedPlacement.getValue()) == placement;
                        // Every button gets weight 1.0, so the three share the row equally. The
                        // check that follows never reports for a constant 1.0.
                        s2.r_2 row = new LayoutWeightElement(1.0f, true);
                        if (!(1.0f > 0.0d)) j1.a_2.a("invalid weight; must be greater than zero");
                        s2.r_2 tag2 = androidx.compose.ui.platform.a_2.a(row, "newagent.placement.".concat(placement.key));
                        // The click action is keyed on the placement ordinal, so it is rebuilt
                        // only when the ordinal seen for this slot changes.
                        boolean changed2 = composer.d(placement.ordinal());
                        Object next2 = composer.P();
                        if (changed2 || next2 == emptyState) {
                            next2 = new d2.s1_2(placement, enabledState, selectedPlacement, 10);
                            composer.l0(next2);
                        }
                        AgentDialogsKt.choiceButton(label, selected, tag2, (Function0) next2, composer, 0); // composable
                    }
                    composer.p(false);
                    composer.p(true);
                    AgentPlacement currentPlacement = (AgentPlacement) selectedPlacement.getValue();
                    // Throws NullPointerException when no placement is selected, before the
                    // comparisons below.
                    currentPlacement.getClass();
                    // The no-pane hint appears only for the two split placements when the
                    // workspace context has no paneId. TAB never shows it.
                    if ((currentPlacement == AgentPlacement.SPLIT_RIGHT || currentPlacement == AgentPlacement.SPLIT_DOWN) && ((NewAgentContext) workspaceState.getValue()).paneId == null) {
                        composer.b0(464491758);
                        String msg2 = i3.c_2.R(R.string.new_agent_no_pane, composer); // string
                        AgentDialogsKt.hintText(msg2, null, false, composer, 0, 6); // composable
                        composer.p(false);
                    } else {
                        composer.b0(1504414180);
                        composer.p(false);
                    }
                    composer.p(false);
                } else {
                    composer.b0(1504414180);
                    composer.p(false);
                }

                String cwdLabel = i3.c_2.R(R.string.new_agent_cwd, composer); // string
                AgentDialogsKt.sectionHeader(cwdLabel, composer, 0); // composable
                String cwdValue = (String) cwdState.getValue();
                Object next3 = composer.P();
                // Unlike the keyed click actions, this change handler is created once, while the
                // slot still holds g2.n_2.a, and then reused.
                if (next3 == g2.n_2.a) {
                    next3 = new a2.m0_2(cwdState, 10);
                    composer.l0(next3);
                }
                Function1 onValueChange = (Function1) next3;
                String cwdHint = i3.c_2.R(showPlacement ? R.string.new_agent_cwd_required : R.string.new_agent_cwd_default, composer); // string
                s2.r_2 tag4 = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.i(baseModifier, 16, 0.0f, 2), "newagent.cwd");
                // Receives the negation of enabledState. That same flag being true is what shows
                // the starting row at the bottom.
                AgentDialogsKt.textField(cwdValue, onValueChange, cwdHint, tag4, 0, false, 0, !((Boolean) enabledState.getValue()).booleanValue(), composer, 3120, 112); // composable
                composer.b0(464508914);
                String currentDir = ((NewAgentContext) workspaceState.getValue()).currentDir;
                List<String> others = ((NewAgentContext) workspaceState.getValue()).others;
                Intrinsics.checkNotNullParameter(others, "others");
                ArrayList uniqueDirs = new ArrayList();
                // Candidates start with currentDir when it is non-null, then the others.
                List candidates = CollectionsKt.plus(CollectionsKt.plus(currentDir != null ? CollectionsKt.listOf(currentDir) : EmptyList.INSTANCE, CollectionsKt.toList(others)), "~");
                for (Object candidate : candidates) {
                    String dir = (String) candidate;
                    // Keeps first-seen order and drops empty strings and repeats. Example: "/a",
                    // "/a", "", "/b" becomes "/a", "/b".
                    if (dir.length() > 0 && !uniqueDirs.contains(dir)) {
                        uniqueDirs.add(dir);
                    }
                }
                Iterator it2 = uniqueDirs.iterator();
                int index = 0;
                while (it2.hasNext()) {
                    Object next5 = it2.next();
                    int nextIndex = index + 1;
                    // index counts up from 0, so this branch fires only after wrapping past
                    // Integer.MAX_VALUE.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String path = (String) next5;
                    // The folder equal to the current cwd gets no shortcut row. index still
                    // advances, so tags can skip numbers: for [a, b, c] with cwd b, the tags are
                    // ".0" and ".2".
                    if (!Intrinsics.areEqual(path, (String) cwdState.getValue())) {
                        composer.b0(-152940387);
                        String label2 = "\ud83d\udcc1  ".concat(path);
                        long folderColor = ColorPalette.accentGreen;
                        long folderFontSize = h0.i_2.A(13);
                        s2.r_2 clickArea = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.a, 40, 0.0f, 2);
                        boolean changed3 = composer.f(path);
                        Object onPick = composer.P();
                        if (changed3 || onPick == emptyState) {
                            // Picking a shortcut writes the path into cwdState through mode 1 of
                            // SetValueAction.
                            onPick = new SetValueAction(path, enabledState, cwdState, 1);
                            composer.l0(onPick);
                        }
                        s2.r_2 row2 = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.a_2.e(clickArea, false, null, null, (Function0) onPick, 15), 16, 10);
                        s2.r_2 tag5 = androidx.compose.ui.platform.a_2.a(row2, "newagent.cwd." + index);
                        f4.m_2 monoFont = f4.p_2.c;
                        d2.a4_2.b(label2, tag5, folderColor, folderFontSize, null, monoFont, 0L, null, 0L, 4, false, 1, 0, null, composer, 24576, 24960, 241512); // composable
                    } else {
                        composer.b0(-163490710);
                    }
                    composer.p(false);
                    index = nextIndex;
                }
                composer.p(false);
                // The note is picked in order: home note when showPlacement is true, project note
                // for the project flow, general note otherwise.
                String cwdNote = i3.c_2.R(showPlacement ? R.string.new_agent_cwd_home_note : projectFlow ? R.string.new_agent_cwd_project_note : R.string.new_agent_cwd_note, composer); // string
                AgentDialogsKt.hintText(cwdNote, null, false, composer, 0, 6); // composable

                String nameLabel = i3.c_2.R(R.string.new_agent_name, composer); // string
                AgentDialogsKt.sectionHeader(nameLabel, composer, 0); // composable
                String nameValue = (String) nameState.getValue();
                Object next6 = composer.P();
                if (next6 == g2.n_2.a) {
                    next6 = new a2.m0_2(nameState, 11);
                    composer.l0(next6);
                }
                Function1 onValueChange2 = (Function1) next6;
                String nameHint = i3.c_2.R(R.string.new_agent_name_optional, composer); // string
                s2.r_2 namePadding = androidx.compose.foundation.layout.b_2.i(baseModifier, 16, 0.0f, 2);
                s2.r_2 tag6 = androidx.compose.ui.platform.a_2.a(namePadding, "newagent.name");
                AgentDialogsKt.textField(nameValue, onValueChange2, nameHint, tag6, 0, false, 0, !((Boolean) enabledState.getValue()).booleanValue(), composer, 3120, 112); // composable

                // An empty name skips the check, so no rule hint is shown for it.
                if (((String) nameState.getValue()).length() > 0) {
                    Regex nameRule = NewAgentRequest.nameRegex;
                    String name = (String) nameState.getValue();
                    Intrinsics.checkNotNullParameter(name, "name");
                    Regex regex = NewAgentRequest.nameRegex;
                    regex.getClass();
                    // matches() requires the whole name to fit nameRegex. A match on only part of
                    // the name still shows the rule hint.
                    if (!regex.toPattern().matcher(name).matches()) {
                        composer.b0(1516210331);
                        String ruleMsg = i3.c_2.R(R.string.new_agent_name_rule, composer); // string
                        AgentDialogsKt.hintText(ruleMsg, null, true, composer, 384, 2); // composable
                    } else {
                        composer.b0(1504414180);
                    }
                } else {
                    composer.b0(1504414180);
                }
                composer.p(false);
                composer.p(false);
            }
            composer.p(true);

            // While enabledState is true, a spinner row naming the selected kind is drawn below
            // the form.
            if (((Boolean) enabledState.getValue()).booleanValue()) {
                composer.b0(308817035);
                s2.j_2 verticalCenter = s2.c_2.S;
                s2.r_2 background = androidx.compose.foundation.a_2.a(g0.d_2.e(androidx.compose.foundation.layout.a_2.a.a(baseModifier, verticalCenter), o1.e_2.b(12)), ColorPalette.tertiaryColor, rectShape);
                s2.r_2 tag7 = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(background, 20), "newagent.starting");
                s2.h_2 verticalAlignment = s2.c_2.b0;
                i1.r_2 rowPolicy = i1.p_2.a(i1.i_2.g(10), verticalAlignment, composer, 54);
                int helperInt9 = Long.hashCode(composer.T);
                g2.p1_2 startingLocals = composer.l();
                s2.r_2 modifier = s2.a_2.c(composer, tag7);
                composer.e0();
                if (composer.S) {
                    composer.k(helperFloat);
                } else {
                    composer.o0();
                }
                g2.b_2.u(composer, rowPolicy, q3.i_2.e);
                g2.b_2.u(composer, startingLocals, q3.i_2.d);
                if (composer.S || !Intrinsics.areEqual(composer.P(), helperInt9)) {
                    a1.a_2.q(helperInt9, composer, helperInt9, baseOp);
                }
                g2.b_2.u(composer, modifier, q3.i_2.c);
                d2.w2_2.a(null, ColorPalette.accentGreen, 0.0f, 0L, 0, 0.0f, composer, 0, 61);
                String value1 = (String) selectedKind.getValue();
                // A null selectedKind is formatted as an empty string, so the text never contains
                // "null".
                String startingText = i3.c_2.S(R.string.new_agent_starting, new Object[]{value1 == null ? "" : value1}, composer); // string
                d2.a4_2.b(startingText, null, ColorPalette.accentRed, h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122); // composable
                composer.p(true);
            } else {
                composer.b0(296844494);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
