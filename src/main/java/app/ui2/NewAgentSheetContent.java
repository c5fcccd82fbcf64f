/*
 * Composes the body of the new-agent sheet from shared MutableState holders. It draws an error
 * banner, then either an outdated notice or the form: kind picker, placement buttons,
 * working-directory field with suggested folders, and name field. All of this sits in a scrolling
 * column inside a full-size box, and a centred progress row is drawn over it while enabledState is
 * true. Clicks and text edits write back to the states through remembered SetValueAction,
 * PickAction and StateUpdater objects. Every startReplaceGroup, startReusableNode and endNode pair
 * must stay balanced in each branch, because the composer matches groups by position and key.
 */
package app.ui2;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.GenericFontFamily;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.StateUpdater;
import app.compose.TextAdapters;
import app.util.ObjectUtils;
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
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class NewAgentSheetContent implements Function3 {
    /**
     * Read together with placementVisible; it picks the directory hint and note texts and whether
     * the placement section is drawn.
     */
    public final boolean projectFlow;
    public final MutableState placementVisible;
    public final MutableState selectedPlacement;
    public final MutableState workspaceState;
    public final MutableState cwdState;
    public final MutableState nameState;
    public final ScrollState scrollState;
    public final MutableState selectedKind;
    /**
     * Also handed to every click action. While it holds true, both text fields receive its
     * negation and the starting row is drawn over the form.
     */
    public final MutableState enabledState;
    /**
     * When true, the outdated hint takes the place of the whole form below the error banner.
     */
    public final boolean outdated;
    public final MutableState errorState;
    public final MutableState kindsState;
    public final MutableState kindsErrorState;

    /**
     * Nothing is checked here, but invoke casts each state's value. errorState, kindsErrorState
     * and selectedKind must hold a String or null, and kindsState an AgentKinds or null.
     * placementVisible and enabledState must hold a Boolean, selectedPlacement a non-null
     * AgentPlacement, workspaceState a NewAgentContext, and cwdState and nameState a String.
     */
    public NewAgentSheetContent(ScrollState scrollState, boolean outdated, boolean projectFlow, MutableState errorState, MutableState kindsState, MutableState selectedKind, MutableState enabledState, MutableState kindsErrorState, MutableState placementVisible, MutableState selectedPlacement, MutableState workspaceState, MutableState cwdState, MutableState nameState) {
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
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        // The changed-flags bitmask passed in by the caller's composable call.
        int intValue = ((Integer) obj3).intValue();
        Alignment.Vertical alignment = Alignment.Companion.getTop();
        Intrinsics.checkNotNullParameter(scope, "$this$HmSheet");
        // The first argument is false only when bit 4 is set and bit 0 is clear, for example flags
        // 16, and then the composer may skip to the group end below; with 17 or 0 it is true and
        // the body runs.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0f);
            // The outer box places its children at top start and does not propagate minimum
            // constraints, so the starting row can centre itself with align.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int helperInt = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            ComposeUiNode.Companion.getClass();
            Function0 helperFloat = ComposeUiNode.Companion.getConstructor();
            // A layout node is created only while the composer is inserting new content; on
            // recomposition the existing node is reused and only its properties are set again. The
            // same sequence repeats below for the column, the spinner row, the placement row and
            // the starting row, each closed by its own endNode.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(helperFloat);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, boxPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, boxLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 baseOp = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The compound key hash goes to ObjectUtils.configure only on first insertion or when
            // it differs from the remembered one, so an unchanged hash is not set again on each
            // recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), helperInt)) {
                ObjectUtils.configure(helperInt, composer, helperInt, baseOp);
            }
            LayoutAdapters.set(composer, boxModifier, ComposeUiNode.Companion.getSetModifier());

            // The column reuses the full-size modifier, scrolls vertically with the shared
            // scrollState, adds IME padding so the keyboard does not cover the fields, and keeps
            // 24 of bottom padding.
            Modifier columnModifier = LayoutAdapters.padding(WindowInsetsPadding_skikoKt.imePadding(ScrollKt.verticalScroll(fillMaxSize, scrollState, true, null, false)), 0.0f, 0.0f, 0.0f, 24);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int helperInt2 = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(helperFloat);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, columnLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), helperInt2)) {
                ObjectUtils.configure(helperInt2, composer, helperInt2, baseOp);
            }
            LayoutAdapters.set(composer, columnMaterialized, ComposeUiNode.Companion.getSetModifier());
            // This group is closed in both branches below: by the second endReplaceGroup of the
            // outdated branch, or by the last one after the name check. A missing or extra close
            // shifts every later group.
            composer.startReplaceGroup(1511507198);
            String error = (String) errorState.getValue();
            Shape rectShape = RectangleShapeKt.getRectangleShape();
            // The two branches use keys that differ by one, so the composer can tell a banner slot
            // from an empty one when the error appears or clears.
            if (error == null) {
                composer.startReplaceGroup(1511369649);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1511369650);
                // An error such as "timeout" is shown as the fixed marker followed by a space and
                // "timeout".
                String message = "\u26a0 ".concat(error);
                long errorColor = ColorPalette.accentCyan;
                int fontSize = 13;
                // The banner fills the width with 16 of outer padding, is clipped to 8-rounded
                // corners on the secondary colour with 12 of inner padding, and uses 13-size text
                // tagged newagent.error.
                TextAdapters.text(message, TestTagKt.testTag(LayoutAdapters.padding(GraphicsAdapters.background(ClipKt.clip(LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16), GraphicsAdapters.roundedCornerShape(8)), ColorPalette.secondaryColor, rectShape), 12), "newagent.error"), errorColor, fontSize, composer, 0);
                composer.endReplaceGroup();
            }

            Modifier baseModifier = Modifier.Companion;

            // In the outdated branch no kind, placement, directory or name controls are composed,
            // but the starting row after the column can still appear.
            if (outdated) {
                composer.startReplaceGroup(1511731048);
                String outdatedMsg = StringResources_androidKt.stringResource(R.string.new_agent_outdated, composer, 0); // string
                AgentDialogsKt.hintText(outdatedMsg, TestTagKt.testTag(baseModifier, "newagent.outdated"), true, composer, 432, 0); // composable
                composer.endReplaceGroup();
                // The second close ends the group opened before the error banner.
                composer.endReplaceGroup();
            } else {
                // An empty group keyed 1504414180; the same key is reused by several empty
                // branches below so each conditional still occupies one group.
                composer.startReplaceGroup(1504414180);
                composer.endReplaceGroup();
                String kindTitle = StringResources_androidKt.stringResource(R.string.new_agent_kind, composer, 0); // string
                AgentDialogsKt.sectionHeader(kindTitle, composer, 0); // composable
                AgentKinds kinds = (AgentKinds) kindsState.getValue();
                // The Composer.Empty sentinel, compared against rememberedValue to tell a slot
                // that was never written.
                Object emptyState = Composer.Companion.getEmpty();
                if (kinds != null) {
                    List allKinds = kinds.all;
                    List installedKinds = kinds.installed;

                    composer.startReplaceGroup(1512099266);
                    // Installed kinds are listed when there are any, otherwise all kinds. With
                    // installed empty and all [a, b], rows a and b appear with the note below;
                    // with installed [a], only a appears and no note.
                    List<String> rowKinds = installedKinds.isEmpty() ? allKinds : installedKinds;
                    boolean empty = installedKinds.isEmpty();
                    composer.startReplaceGroup(464420046);
                    // Rows are composed by position inside group 464420046, so when the list
                    // changes, composer.changed(kind) below detects the new kind at each slot.
                    for (String kind : rowKinds) {
                        Modifier tag = TestTagKt.testTag(baseModifier, "newagent.kind." + kind);
                        // Only the row whose kind equals selectedKind gets the selected icon;
                        // areEqual handles null, so a null selection marks no row.
                        Function2 dismissSlot = Intrinsics.areEqual(kind, (String) selectedKind.getValue()) ? AgentDialogsKt.getSelectedIcon() : null;
                        boolean changed = composer.changed(kind);
                        Object next = composer.rememberedValue();
                        // The click action is rebuilt only when f reports a new kind or the slot
                        // holds Composer.Empty. Otherwise the stored action is reused.
                        if (changed || next == emptyState) {
                            // The final argument is 0 here and 1 for the folder rows, so both rows
                            // share the class but write different states.
                            next = new SetValueAction(kind, enabledState, selectedKind, 0);
                            composer.updateRememberedValue(next);
                        }
                        Function0 callback = (Function0) next;
                        AgentDialogsKt.optionRow(kind, null, tag, null, dismissSlot, callback, composer, 0, 10); // composable
                    }
                    composer.endReplaceGroup();
                    // The note appears only when no kind is installed but some are known; when
                    // both lists are empty no rows and no note are drawn.
                    if (empty && !allKinds.isEmpty()) {
                        composer.startReplaceGroup(464441008);
                        String note = StringResources_androidKt.stringResource(R.string.new_agent_all_kinds, composer, 0); // string
                        AgentDialogsKt.hintText(note, null, false, composer, 0, 6); // composable
                    } else {
                        composer.startReplaceGroup(1504414180);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    // With kinds still null, a stored kinds error is shown in place of the rows;
                    // with both null, a progress spinner is shown instead.
                    if (((String) kindsErrorState.getValue()) != null) {
                        composer.startReplaceGroup(1512883535);
                        String msg = (String) kindsErrorState.getValue();
                        Intrinsics.checkNotNull(msg);
                        AgentDialogsKt.hintText(msg, TestTagKt.testTag(baseModifier, "newagent.kinds.error"), true, composer, 432, 0); // composable
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(464448434);
                        // The spinner row fills the width with 16 of padding and holds a single
                        // progress indicator in the green accent.
                        Modifier spinnerModifier = LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16);
                        MeasurePolicy spinnerRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 6);
                        int hashCode2 = composer.getCompoundKeyHash();
                        CompositionLocalMap spinnerLocals = composer.getCurrentCompositionLocalMap();
                        Modifier spinnerMaterialized = ComposedModifierKt.materializeModifier(composer, spinnerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(helperFloat);
                        } else {
                            composer.useNode();
                        }
                        LayoutAdapters.set(composer, spinnerRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        LayoutAdapters.set(composer, spinnerLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCode2)) {
                            ObjectUtils.configure(hashCode2, composer, hashCode2, baseOp);
                        }
                        LayoutAdapters.set(composer, spinnerMaterialized, ComposeUiNode.Companion.getSetModifier());
                        MaterialAdapters.circularProgress(Modifier.Companion, ColorPalette.accentGreen, composer, 0);
                        // Closes the spinner row node before its group ends.
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                }
                // True only when placementVisible holds true and this is a project flow; it also
                // selects the directory hint and note texts further down.
                boolean showPlacement = ((Boolean) placementVisible.getValue()).booleanValue() && projectFlow;
                // The placement section is composed when showPlacement is false, that is when
                // placementVisible is false or projectFlow is false.
                if (!showPlacement) {
                    composer.startReplaceGroup(1513317783);
                    String placementTitle = StringResources_androidKt.stringResource(R.string.new_agent_where, composer, 0); // string
                    AgentDialogsKt.sectionHeader(placementTitle, composer, 0); // composable
                    Modifier placementPadding = LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 16, 0.0f);
                    Modifier tagModifier = TestTagKt.testTag(placementPadding, "newagent.placement");
                    MeasurePolicy placementRowPolicy = RowKt.rowMeasurePolicy(LayoutAdapters.spacedBy(8), alignment, composer, 6);
                    int hashCode3 = composer.getCompoundKeyHash();
                    CompositionLocalMap placementLocals = composer.getCurrentCompositionLocalMap();
                    Modifier placementMaterialized = ComposedModifierKt.materializeModifier(composer, tagModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(helperFloat);
                    } else {
                        composer.useNode();
                    }
                    LayoutAdapters.set(composer, placementRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, placementLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCode3)) {
                        ObjectUtils.configure(hashCode3, composer, hashCode3, baseOp);
                    }
                    LayoutAdapters.set(composer, placementMaterialized, ComposeUiNode.Companion.getSetModifier());

                    composer.startReplaceGroup(868062759);
                    // The three placements are fixed in the order tab, split right, split down,
                    // each paired with its label string id.
                    Iterator it = CollectionsKt.listOf(new Pair[]{
                        new Pair(AgentPlacement.TAB, Integer.valueOf(R.string.new_agent_tab)),
                        new Pair(AgentPlacement.SPLIT_RIGHT, Integer.valueOf(R.string.new_agent_split_right)),
                        new Pair(AgentPlacement.SPLIT_DOWN, Integer.valueOf(R.string.new_agent_split_down))}).iterator();
                    while (it.hasNext()) {
                        Pair pair = (Pair) it.next();
                        AgentPlacement placement = (AgentPlacement) pair.getFirst();
                        String label = StringResources_androidKt.stringResource(((Number) pair.getSecond()).intValue(), composer, 0); // string
                        boolean selected = ((AgentPlacement) selectedPlacement.getValue()) == placement;
                        // Weight 1 with fill on every button makes the three share the row width
                        // equally after the 8 spacing.
                        Modifier row = new LayoutWeightElement(1.0f, true);
                        // The weight must be above zero; with the constant 1 this guard never
                        // throws.
                        if (!(1.0f > 0.0d)) throw new IllegalArgumentException("invalid weight; must be greater than zero");
                        Modifier tag2 = TestTagKt.testTag(row, "newagent.placement.".concat(placement.key));
                        // The click action is keyed on the placement's ordinal, so each button
                        // slot keeps its own PickAction.
                        boolean changed2 = composer.changed(placement.ordinal());
                        Object next2 = composer.rememberedValue();
                        if (changed2 || next2 == emptyState) {
                            next2 = new PickAction(placement, enabledState, selectedPlacement, 10);
                            composer.updateRememberedValue(next2);
                        }
                        AgentDialogsKt.choiceButton(label, selected, tag2, (Function0) next2, composer, 0); // composable
                    }
                    composer.endReplaceGroup();
                    // Closes the placement row node; the warning below sits outside the row.
                    composer.endNode();
                    AgentPlacement currentPlacement = (AgentPlacement) selectedPlacement.getValue();
                    currentPlacement.getClass();
                    // A split placement needs a base pane. When either split is selected and the
                    // workspace has no basePane, the no-pane hint is shown; tab shows nothing
                    // here.
                    if ((currentPlacement == AgentPlacement.SPLIT_RIGHT || currentPlacement == AgentPlacement.SPLIT_DOWN) && ((NewAgentContext) workspaceState.getValue()).basePane == null) {
                        composer.startReplaceGroup(464491758);
                        String msg2 = StringResources_androidKt.stringResource(R.string.new_agent_no_pane, composer, 0); // string
                        AgentDialogsKt.hintText(msg2, null, false, composer, 0, 6); // composable
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1504414180);
                        composer.endReplaceGroup();
                    }
                    // Closes group 1513317783 opened at the start of the placement section.
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1504414180);
                    composer.endReplaceGroup();
                }

                String cwdLabel = StringResources_androidKt.stringResource(R.string.new_agent_cwd, composer, 0); // string
                AgentDialogsKt.sectionHeader(cwdLabel, composer, 0); // composable
                String cwdValue = (String) cwdState.getValue();
                Object next3 = composer.rememberedValue();
                // Unlike the keyed click actions, this change handler is created once, while the
                // slot still holds Composer.Empty, and then reused.
                if (next3 == Composer.Companion.getEmpty()) {
                    next3 = new StateUpdater(cwdState, 10);
                    composer.updateRememberedValue(next3);
                }
                Function1 onValueChange = (Function1) next3;
                // When showPlacement is true the hint reads as required, otherwise as default.
                String cwdHint = StringResources_androidKt.stringResource(showPlacement ? R.string.new_agent_cwd_required : R.string.new_agent_cwd_default, composer, 0); // string
                Modifier tag4 = TestTagKt.testTag(LayoutAdapters.padding(baseModifier, 16, 0.0f), "newagent.cwd");
                // The field receives the negation of enabledState as its flag, the same as the
                // name field below.
                AgentDialogsKt.LabeledTextField(cwdValue, onValueChange, cwdHint, tag4, 0, false, 0, !((Boolean) enabledState.getValue()).booleanValue(), composer, 3120, 112); // composable
                composer.startReplaceGroup(464508914);
                String currentDir = ((NewAgentContext) workspaceState.getValue()).agent;
                List<String> others = ((NewAgentContext) workspaceState.getValue()).workingDirs;
                // workingDirs must not be null; a null list throws here.
                Intrinsics.checkNotNullParameter(others, "others");
                ArrayList uniqueDirs = new ArrayList();
                // The agent directory, if present, comes first, then the working directories, then
                // "~". Empty strings are dropped and only the first copy of a path is kept, so
                // "/a" with others ["/b", "/a", ""] gives ["/a", "/b", "~"].
                List candidates = CollectionsKt.plus(CollectionsKt.plus(currentDir != null ? CollectionsKt.listOf(currentDir) : EmptyList.INSTANCE, CollectionsKt.toList(others)), "~");
                for (Object candidate : candidates) {
                    String dir = (String) candidate;
                    if (dir.length() > 0 && !uniqueDirs.contains(dir)) {
                        uniqueDirs.add(dir);
                    }
                }
                Iterator it2 = uniqueDirs.iterator();
                int index = 0;
                while (it2.hasNext()) {
                    Object next5 = it2.next();
                    int nextIndex = index + 1;
                    // An overflow guard that can only fire after more than Integer.MAX_VALUE
                    // entries.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    String path = (String) next5;
                    // The path equal to the current directory gets no row, but the index still
                    // advances past it.
                    if (!Intrinsics.areEqual(path, (String) cwdState.getValue())) {
                        composer.startReplaceGroup(-152940387);
                        String label2 = "\ud83d\udcc1  ".concat(path);
                        long folderColor = ColorPalette.accentGreen;
                        int folderFontSize = 13;
                        Modifier clickArea = LayoutAdapters.heightIn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 40);
                        boolean changed3 = composer.changed(path);
                        Object onPick = composer.rememberedValue();
                        if (changed3 || onPick == emptyState) {
                            onPick = new SetValueAction(path, enabledState, cwdState, 1);
                            composer.updateRememberedValue(onPick);
                        }
                        Modifier row2 = LayoutAdapters.padding(LayoutAdapters.clickable(clickArea, (Function0) onPick), 16, 10);
                        // Tags follow the position in the unique list, so with cwd "/b" in the
                        // example above the rows are tagged newagent.cwd.0 and newagent.cwd.2.
                        Modifier tag5 = TestTagKt.testTag(row2, "newagent.cwd." + index);
                        GenericFontFamily monoFont = FontFamily.Companion.getMonospace();
                        TextAdapters.text(label2, tag5, folderColor, folderFontSize, monoFont, 1, composer, 0); // composable
                    } else {
                        composer.startReplaceGroup(-163490710);
                    }
                    composer.endReplaceGroup();
                    index = nextIndex;
                }
                composer.endReplaceGroup();
                // The note follows showPlacement first, then projectFlow, giving the home, project
                // or plain note.
                String cwdNote = StringResources_androidKt.stringResource(showPlacement ? R.string.new_agent_cwd_home_note : projectFlow ? R.string.new_agent_cwd_project_note : R.string.new_agent_cwd_note, composer, 0); // string
                AgentDialogsKt.hintText(cwdNote, null, false, composer, 0, 6); // composable

                String nameLabel = StringResources_androidKt.stringResource(R.string.new_agent_name, composer, 0); // string
                AgentDialogsKt.sectionHeader(nameLabel, composer, 0); // composable
                String nameValue = (String) nameState.getValue();
                Object next6 = composer.rememberedValue();
                if (next6 == Composer.Companion.getEmpty()) {
                    next6 = new StateUpdater(nameState, 11);
                    composer.updateRememberedValue(next6);
                }
                Function1 onValueChange2 = (Function1) next6;
                String nameHint = StringResources_androidKt.stringResource(R.string.new_agent_name_optional, composer, 0); // string
                Modifier namePadding = LayoutAdapters.padding(baseModifier, 16, 0.0f);
                Modifier tag6 = TestTagKt.testTag(namePadding, "newagent.name");
                AgentDialogsKt.LabeledTextField(nameValue, onValueChange2, nameHint, tag6, 0, false, 0, !((Boolean) enabledState.getValue()).booleanValue(), composer, 3120, 112); // composable

                // An empty name shows no hint; a non-empty one is checked against
                // NewAgentRequest.nameRegex.
                if (((String) nameState.getValue()).length() > 0) {
                    Regex nameRule = NewAgentRequest.nameRegex;
                    String name = (String) nameState.getValue();
                    Intrinsics.checkNotNullParameter(name, "name");
                    Regex regex = NewAgentRequest.nameRegex;
                    regex.getClass();
                    // matches() requires the whole name to fit the pattern, not just a part of it.
                    if (!regex.toPattern().matcher(name).matches()) {
                        composer.startReplaceGroup(1516210331);
                        String ruleMsg = StringResources_androidKt.stringResource(R.string.new_agent_name_rule, composer, 0); // string
                        AgentDialogsKt.hintText(ruleMsg, null, true, composer, 384, 2); // composable
                    } else {
                        composer.startReplaceGroup(1504414180);
                    }
                } else {
                    composer.startReplaceGroup(1504414180);
                }
                // Closes the hint group opened by whichever branch ran above.
                composer.endReplaceGroup();
                // Closes the group opened before the error banner.
                composer.endReplaceGroup();
            }
            // Closes the column node, so the starting row below becomes a second child of the box
            // and is drawn over the column.
            composer.endNode();

            if (((Boolean) enabledState.getValue()).booleanValue()) {
                composer.startReplaceGroup(308817035);
                Alignment verticalCenter = Alignment.Companion.getCenter();
                // The starting row is centred in the box, clipped to 12-rounded corners on the
                // tertiary colour, and padded by 20 before its tag.
                Modifier background = GraphicsAdapters.background(ClipKt.clip(BoxScopeInstance.INSTANCE.align(baseModifier, verticalCenter), GraphicsAdapters.roundedCornerShape(12)), ColorPalette.tertiaryColor, rectShape);
                Modifier tag7 = TestTagKt.testTag(LayoutAdapters.padding(background, 20), "newagent.starting");
                Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutAdapters.spacedBy(10), verticalAlignment, composer, 54);
                int helperInt9 = composer.getCompoundKeyHash();
                CompositionLocalMap startingLocals = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, tag7);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(helperFloat);
                } else {
                    composer.useNode();
                }
                LayoutAdapters.set(composer, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                LayoutAdapters.set(composer, startingLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), helperInt9)) {
                    ObjectUtils.configure(helperInt9, composer, helperInt9, baseOp);
                }
                LayoutAdapters.set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
                MaterialAdapters.circularProgress(Modifier.Companion, ColorPalette.accentGreen, composer, 0);
                String value1 = (String) selectedKind.getValue();
                // A null selected kind is passed to the string as an empty argument.
                String startingText = StringResources_androidKt.stringResource(R.string.new_agent_starting, new Object[]{value1 == null ? "" : value1}, composer, 0); // string
                TextAdapters.text(startingText, null, ColorPalette.accentRed, 13, composer, 0); // composable
                composer.endNode();
            } else {
                composer.startReplaceGroup(296844494);
            }
            // Closes either the starting-row group or the empty one.
            composer.endReplaceGroup();
            // Closes the outer box node.
            composer.endNode();
        } else {
            // Reached when the composer reports nothing changed; the previous content is kept as
            // it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
