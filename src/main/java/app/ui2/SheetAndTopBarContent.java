/*
 * Supplies two Compose slot bodies that take a receiver scope. Kind 0 draws a sheet: a header row
 * with a close button, a title and optional actions, above the caller's content. Kind 1 draws
 * top-bar actions: an optional host indicator, a refresh button and a settings button. Clicks on
 * close and settings go to onAction, while refresh runs a remembered ActionGroup built from the
 * scope and the repository. The four Object slots mean different things per kind, matching the two
 * constructors.
 */
package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;

import java.util.Collection;
import java.util.List;

import app.util.ObjectUtils;
import app.compose.ActionGroup;
import app.core.HostRepository;
import app.upload.HostManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Which slots are read, and as what type, depends on kind.
 */
public final class SheetAndTopBarContent implements Function3 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Called by the close button in kind 0 and by the settings button in kind 1.
     */
    public final Function0 onAction;

    /**
     * Builds kind 1, storing the hosts, manager, scope and repository in slot order, with callback
     * for the settings button.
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
        switch (kind) {
            case 0:
                {
                    Function3 content = (Function3) first;
                    String closeTag = (String) second;
                    String title = (String) third;
                    Function3 actions = (Function3) fourth;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Integer integer = 6;
                    // With a receiver parameter the changed bits are checked under mask 0x11; a
                    // result of 16 means nothing relevant changed, and the body may be skipped.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier base = ScreenComponents.baseModifier();
                        Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                        // The sheet spans the full width and 92% of the available height, so an
                        // 800-unit space gives 736.
                        Modifier sheetModifier = SizeKt.fillMaxHeight(base.then(fill), 0.92F);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, sheetModifier);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        LayoutAdapters.set(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        LayoutAdapters.set(composer, localMap, setLocalMap);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        LayoutAdapters.set(composer, materialized, setModifier);
                        // The background comes before the padding in the chain, so the surface
                        // colour also covers the padded edge of the header.
                        Modifier headerModifier = LayoutAdapters.padding(GraphicsAdapters.background(fill,
                                AppColors.surface, RectangleShapeKt.getRectangleShape()), 6, 0.0F);
                        Alignment.Vertical center = Alignment.Companion.getCenterVertically();
                        // Row children are centred vertically, so the close icon, the title and
                        // the actions share one line.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), center, composer, 48);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        LayoutAdapters.set(composer, rowPolicy, setMeasurePolicy);
                        LayoutAdapters.set(composer, rowLocalMap, setLocalMap);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
                            ObjectUtils.configure(rowKeyHash, composer, rowKeyHash, setKeyHash);
                        }
                        LayoutAdapters.set(composer, rowMaterialized, setModifier);
                        // The close button carries the tag the caller passed in, so each sheet's
                        // close button can be found by its own tag.
                        Modifier closeModifier = TestTagKt.testTag(Modifier.Companion, closeTag);
                        Function2 closeIcon = ScreenComponents.getCloseIcon();
                        IconButtonKt.IconButton(onAction, closeModifier, false, null, null, null, closeIcon, composer, 0, 60);
                        long textColor = AppColors.onSurface;
                        FontWeight weight = FontWeight.Companion.getSemiBold();
                        int fontSize = 17;
                        RowScopeInstance row = RowScopeInstance.INSTANCE;
                        // The title takes weight 1 with fill, so it absorbs the leftover width and
                        // pushes any actions to the end of the row.
                        TextAdapters.textWeight(title, row.weight(Modifier.Companion, 1.0F, true), textColor, fontSize, weight, composer, 0);
                        // The two branches open replace groups under different keys, so Compose
                        // keeps the slots of the no-actions case apart from those of the actions
                        // case when actions switches between null and non-null.
                        if (actions == null) {
                            composer.startReplaceGroup(1156637455);
                        } else {
                            composer.startReplaceGroup(452952882);
                            actions.invoke(row, composer, integer);
                        }
                        composer.endReplaceGroup();
                        // This endNode closes the header row; content is then emitted inside the
                        // outer column, which the last endNode closes.
                        composer.endNode();
                        content.invoke(ColumnScopeInstance.INSTANCE, composer, integer);
                        composer.endNode();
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
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The host indicator shows only when the host list is non-empty; the empty
                        // branch still opens a group, so both paths match endReplaceGroup.
                        if (!hosts.isEmpty()) {
                            composer.startReplaceGroup(1169567349);
                            ScreenComponents.hostIndicator(manager, composer, 0);
                        } else {
                            composer.startReplaceGroup(1891902566);
                        }
                        composer.endReplaceGroup();
                        // The non-short-circuit | calls changed for both scope and repository
                        // every time, keeping the composer's recorded slots in step even when the
                        // first already differs.
                        boolean dependenciesChanged = composer.changed(scope) | composer.changed(repository);
                        Object remembered = composer.rememberedValue();
                        // The refresh action is rebuilt only on first composition or when scope or
                        // repository changed, so other recompositions reuse the same callback
                        // object.
                        if (dependenciesChanged || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ActionGroup(26, scope, repository);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onRefresh = (Function0) remembered;
                        Modifier modifier = Modifier.Companion;
                        // The fixed test tags let UI tests find the refresh and settings buttons.
                        Modifier refreshModifier = TestTagKt.testTag(modifier, "tasks.refresh");
                        IconButtonKt.IconButton(onRefresh, refreshModifier, false, null, null, null, ScreenComponents.getRefreshIcon(), composer, 0, 60);
                        Modifier settingsModifier = TestTagKt.testTag(modifier, "tasks.settings");
                        Function2 settingsIcon = ScreenComponents.getSettingsIcon();
                        IconButtonKt.IconButton(onAction, settingsModifier, false, null, null, null, settingsIcon, composer, 0, 60);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Builds kind 0 from the content lambda, the close callback, the close button's test tag, the
     * title and the actions slot, which may be null.
     */
    public SheetAndTopBarContent(Function3 composableLambda, Function0 callback, String str, String str2, Function3 contentSlot) {
        kind = 0;
        first = composableLambda;
        onAction = callback;
        second = str;
        third = str2;
        fourth = contentSlot;
    }
}
