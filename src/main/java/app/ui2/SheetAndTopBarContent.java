package app.ui2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.TestTagKt;

import java.util.Collection;
import java.util.List;

import app.util.ComposeHelpers;
import app.compose.ActionGroup;
import app.core.HostRepository;
import app.upload.HostManager;
import kotlinx.coroutines.CoroutineScope;
import app.sync.IconButtons;
import app.sync.Texts;
import kotlin.Unit;
import f4.TextWeight;
import g2.LocalValueMap;
import g2.Sentinels;
import g2.UiComposer;
import g2.Updater;
import h0.TextUnits;
import i1.Arrangements;
import i1.ColumnContentScope;
import i1.ColumnPolicies;
import i1.ColumnPolicy;
import i1.RowContentScope;
import i1.RowPolicies;
import i1.RowPolicy;
import o2.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import q3.UiNodeOps;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import s2.Alignments;
import s2.BaseModifier;
import s2.ModifierMaterializer;
import s2.UiModifier;
import s2.VerticalAlignment;
import z2.BasicShapes;

/**
 * Which content this slot draws depends on kind. Kind 0 draws a sheet: a header row with a close
 * button, a title and optional actions, with the content below it. Kind 1 draws top-bar actions: a
 * host indicator, refresh and settings. The fields first to fourth are cast to different types in
 * each branch, so a constructor must fill them in the order its branch reads them.
 */
public final class SheetAndTopBarContent implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function0 onAction;

    /**
     * Sets up kind 1, so first must be a List, because that branch reads it as a collection.
     */
    public SheetAndTopBarContent(List list, HostManager hostManager, CoroutineScope coroutineScope, HostRepository hostRepository, Function0 callback) {
        kind = 1;
        first = list;
        second = hostManager;
        third = coroutineScope;
        fourth = hostRepository;
        onAction = callback;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Any kind other than 0 takes the default branch, so that branch handles kind 1.
        switch (kind) {
            case 0:
                {
                    ComposableLambda content = (ComposableLambda) first;
                    String closeTag = (String) second;
                    String title = (String) third;
                    Function3 actions = (Function3) fourth;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    Integer integer = 6;
                    // When the composer allows skipping, the body is not run and skipToGroupEnd
                    // keeps the nodes already emitted.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        UiModifier base = ScreenComponents.baseModifier();
                        FillElement fill = androidx.compose.foundation.layout.c_2.a;
                        // Applies c_2.b with 0.92F on top of the base modifier plus fill.
                        UiModifier sheetModifier = androidx.compose.foundation.layout.c_2.b(base.then(fill), 0.92F);
                        ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, Alignments.horizontalStart, composer, 0);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap = composer.currentLocalMap();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, sheetModifier);
                        Function0 factory = UiNodeOps.nodeFactory;
                        // On first composition the node is created, and on recomposition the
                        // existing node is reused. The setters below must run after this call.
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = UiNodeOps.setMeasurePolicy;
                        Updater.set(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocalMap = UiNodeOps.setLocalMap;
                        Updater.set(composer, localMap, setLocalMap);
                        Function2 setKeyHash = UiNodeOps.setKeyHash;
                        // The key hash is written only when inserting or when it differs from the
                        // remembered value. This avoids a redundant node update on every
                        // recomposition.
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        Function2 setModifier = UiNodeOps.setModifier;
                        Updater.set(composer, materialized, setModifier);
                        UiModifier headerModifier = androidx.compose.foundation.layout.b_2.i(androidx.compose.foundation.a_2.a(fill,
                                AppColors.surface, BasicShapes.rectangle), 6, 0.0F, 2);
                        VerticalAlignment center = Alignments.verticalCenter;
                        RowPolicy rowPolicy = RowPolicies.measurePolicy(Arrangements.start, center, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap rowLocalMap = composer.currentLocalMap();
                        UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(composer, rowPolicy, setMeasurePolicy);
                        Updater.set(composer, rowLocalMap, setLocalMap);
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ComposeHelpers.applyKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        Updater.set(composer, rowMaterialized, setModifier);
                        // The close button's test tag comes from the constructor's second
                        // argument, so each sheet can carry its own tag.
                        UiModifier closeModifier = TestTagKt.testTag(BaseModifier.INSTANCE, closeTag);
                        ComposableLambda closeIcon = ScreenComponents.closeIcon;
                        IconButtons.iconButton(onAction, closeModifier, false, null, null, null, closeIcon, composer, 805306368, 508);
                        long textColor = AppColors.onSurface;
                        TextWeight weight = TextWeight.strong;
                        long fontSize = TextUnits.sp(17);
                        RowContentScope row = RowContentScope.INSTANCE;
                        // The weighted row scope lets the title take the remaining width, which
                        // pushes the actions to the end of the row.
                        Texts.text(title, RowContentScope.weighted(row), textColor, fontSize, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440,
                                0, 262056);
                        // Each branch opens a replace group with its own key, so switching actions
                        // between null and non-null swaps groups. It never reshuffles the slots.
                        // The single end(false) below closes whichever group was opened.
                        if (actions == null) {
                            composer.startReplaceGroup(1156637455);
                        } else {
                            composer.startReplaceGroup(452952882);
                            actions.invoke(row, composer, integer);
                        }
                        // The closing order matters: first the replace group, then the header row
                        // node. The content is then emitted inside the column, and the last
                        // end(true) closes the column.
                        composer.end(false);
                        composer.end(true);
                        content.invoke(ColumnContentScope.INSTANCE, composer, integer);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Collection hosts = (List) first;
                    HostManager manager = (HostManager) second;
                    CoroutineScope scope = (CoroutineScope) third;
                    HostRepository repository = (HostRepository) fourth;
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // With an empty host list no indicator is emitted, but an empty group with
                        // a different key still keeps the group structure balanced.
                        if (!hosts.isEmpty()) {
                            composer.startReplaceGroup(1169567349);
                            ScreenComponents.hostIndicator(manager, composer, 0);
                        } else {
                            composer.startReplaceGroup(1891902566);
                        }
                        composer.end(false);
                        // The refresh callback is remembered. It is rebuilt on first composition
                        // (Sentinels.EMPTY) or when the scope or the repository changes, and
                        // otherwise the same instance is reused.
                        boolean dependenciesChanged = composer.changed(scope) | composer.changed(repository);
                        Object remembered = composer.rememberedValue();
                        if (dependenciesChanged || remembered == Sentinels.EMPTY) {
                            remembered = new ActionGroup(26, scope, repository);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onRefresh = (Function0) remembered;
                        BaseModifier modifier = BaseModifier.INSTANCE;
                        UiModifier refreshModifier = TestTagKt.testTag(modifier, "tasks.refresh");
                        IconButtons.actionButton(1572912, null, composer, onRefresh, ScreenComponents.refreshIcon, refreshModifier, null, false);
                        UiModifier settingsModifier = TestTagKt.testTag(modifier, "tasks.settings");
                        ComposableLambda settingsIcon = ScreenComponents.settingsIcon;
                        // Settings reuses onAction, while refresh uses the remembered ActionGroup.
                        IconButtons.actionButton(1572912, null, composer, onAction, settingsIcon, settingsModifier, null, false);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Sets up kind 0. Note that onAction is the close button's handler here. The last argument may
     * be null, in which case no actions are drawn.
     */
    public SheetAndTopBarContent(ComposableLambda composableLambda, Function0 callback, String str, String str2, Function3 contentSlot) {
        kind = 0;
        first = composableLambda;
        onAction = callback;
        second = str;
        third = str2;
        fourth = contentSlot;
    }
}
