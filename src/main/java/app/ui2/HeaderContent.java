package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import app.util.ComposeHelpers;
import app.sync.Surfaces;
import app.sync.Texts;
import kotlin.Unit;
import f4.TextWeight;
import g2.LocalValueMap;
import g2.UiComposer;
import g2.Updater;
import h0.TextUnits;
import i1.Arrangements;
import i1.ColumnPolicies;
import i1.ColumnPolicy;
import i1.RowContentScope;
import i1.RowPolicies;
import i1.RowPolicy;
import i1.SpacedArrangement;
import o1.CornerShapes;
import o1.RoundedShape;
import o2.ComposableLambda;
import o2.LambdaFactory;
import q3.NodeFactory;
import q3.NodeSetter;
import q3.UiNodeOps;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import s2.Alignments;
import s2.BaseModifier;
import s2.ModifierMaterializer;
import s2.UiModifier;
import z.Borders;

/**
 * Kind 0 draws a rounded, bordered surface whose content is this same class with kind 1. Kind 1
 * draws a padded column with the title, then details, then a row of actions.
 */
public final class HeaderContent implements Function2 {
    public final int kind;
    public final String title;
    public final ComposableLambda details;
    public final ComposableLambda actions;

    public HeaderContent(String str, ComposableLambda details, ComposableLambda actions, int kind) {
        this.kind = kind;
        title = str;
        this.details = details;
        this.actions = actions;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    // There is no receiver argument here, so the skip check masks changed with 3
                    // rather than 0x11.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        float f = 16;
                        RoundedShape shape = CornerShapes.rounded(f);
                        long color = AppColors.surface;
                        // The border and the surface both use radius 16, so the outline follows
                        // the surface shape. Changing one radius without the other makes them
                        // diverge.
                        Surfaces.surface(Borders.border(ScreenComponents.baseModifier(), 1, AppColors.outline, CornerShapes.rounded(f)), shape, color, 0L, 0.0F, 0.0F,
                                LambdaFactory.rememberLambda(-2083195841, new HeaderContent(title, details, actions, 1), composer), composer, 12582912, 120);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        UiModifier padded = androidx.compose.foundation.layout.b_2.g(BaseModifier.INSTANCE, 20);
                        // The column puts 14 between its children: the title, the details and the
                        // action row.
                        ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangements.spacedBy(14), Alignments.horizontalStart, composer, 6);
                        int keyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap localMap = composer.currentLocalMap();
                        UiModifier materialized = ModifierMaterializer.materialize(composer, padded);
                        NodeFactory factory = UiNodeOps.nodeFactory;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
                        Updater.set(composer, columnPolicy, setMeasurePolicy);
                        NodeSetter setLocalMap = UiNodeOps.setLocalMap;
                        Updater.set(composer, localMap, setLocalMap);
                        NodeSetter setKeyHash = UiNodeOps.setKeyHash;
                        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ComposeHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        NodeSetter setModifier = UiNodeOps.setModifier;
                        Updater.set(composer, materialized, setModifier);
                        long textColor = AppColors.onSurface;
                        TextWeight weight = TextWeight.strong;
                        long fontSize = TextUnits.sp(18);
                        // The title is drawn with a null modifier, so it takes its natural width.
                        Texts.text(title, null, textColor, fontSize, weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                        Integer integer = 0;
                        // Details are emitted between the title and the action row.
                        details.invoke(composer, integer);
                        FillElement fill = androidx.compose.foundation.layout.c_2.a;
                        // Row children are spaced 10 apart and aligned to the top. The row fills
                        // via the fill element.
                        RowPolicy rowPolicy = RowPolicies.measurePolicy(new SpacedArrangement(10, new LambdaGroup(27)), Alignments.verticalTop, composer, 6);
                        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap rowLocalMap = composer.currentLocalMap();
                        UiModifier rowMaterialized = ModifierMaterializer.materialize(composer, fill);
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
                        RowContentScope row = RowContentScope.INSTANCE;
                        Integer integer1 = 6;
                        actions.invoke(row, composer, integer1);
                        // The first end(true) closes the action row and the second closes the
                        // column. Swapping or dropping either one unbalances the composer.
                        composer.end(true);
                        composer.end(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
