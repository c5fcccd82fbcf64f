/*
 * Draws a header card in Compose. Kind 0 wraps content in an outlined, rounded surface, and that
 * content is a kind 1 instance of this same class. Kind 1 lays out a column holding the title, the
 * details slot and a row of actions aligned to the end. Kind 0 builds the kind 1 lambda through
 * rememberComposableLambda, so the inner content object is kept across recompositions. Both kinds
 * skip their work when the changed flags show no relevant change.
 */
package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.TextAdapters;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class HeaderContent implements Function2 {
    /**
     * 0 draws the outer card; any other value draws the inner column.
     */
    public final int kind;
    public final String title;
    public final ComposableLambda details;
    public final ComposableLambda actions;

    /**
     * str is the title, drawn at size 18 in semi-bold.
     */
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
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // When the low two bits of changed equal 2 the inputs are unchanged, so
                    // shouldExecute may let the body be skipped, and skipToGroupEnd keeps the
                    // earlier output.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        float f = 16;
                        // Radius 16 is used for both the surface shape and the border of width 1,
                        // so the outline follows the surface corners.
                        RoundedCornerShape shape = GraphicsAdapters.roundedCornerShape(f);
                        long color = AppColors.surface;
                        MaterialAdapters.surface(GraphicsAdapters.border(ScreenComponents.baseModifier(), 1, AppColors.outline, GraphicsAdapters.roundedCornerShape(f)), shape, color,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-2083195841, true, new HeaderContent(title, details, actions, 1), composer, 54), composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Modifier padded = LayoutAdapters.padding(Modifier.Companion, 20);
                        // Children are spaced 14 apart and aligned to the start, inside 20 units
                        // of padding.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(14), Alignment.Companion.getStart(), composer, 6);
                        int keyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Each layout node follows one sequence: start a reusable node, create it
                        // when inserting or reuse the existing one, then set the measure policy,
                        // composition locals, key hash and modifier. Every startReusableNode needs
                        // a matching endNode.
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
                        // The key hash is written only on first insertion or when the remembered
                        // hash differs, so recompositions that change nothing skip this update.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        LayoutAdapters.set(composer, materialized, setModifier);
                        long textColor = AppColors.onSurface;
                        FontWeight weight = FontWeight.Companion.getSemiBold();
                        int fontSize = 18;
                        TextAdapters.textWeight(title, null, textColor, fontSize, weight, composer, 0);
                        Integer integer = 0;
                        // details is given changed flags of 0, which leaves it to compare its own
                        // inputs.
                        details.invoke(composer, integer);
                        Modifier fill = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                        // The actions row fills the width and packs its children at the end with
                        // 10 between them, so two buttons sit against the right edge.
                        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutAdapters.spacedBy(10, Alignment.Companion.getEnd()), Alignment.Companion.getTop(), composer, 6);
                        int rowKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, fill);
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
                        RowScopeInstance row = RowScopeInstance.INSTANCE;
                        Integer integer1 = 6;
                        // actions receives the row scope, so it can use row-only modifiers such as
                        // weight.
                        actions.invoke(row, composer, integer1);
                        // The first endNode closes the actions row and the second closes the
                        // column; dropping or reordering either would leave the node tree
                        // unbalanced.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
