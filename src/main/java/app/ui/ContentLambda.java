/*
 * Dispatches on a fixed index to one of thirty bodies. Indexes 0 and 1 are measure lambdas: each
 * passes twice a semantics padding to the constraints in one axis, reports the child's size shrunk
 * by that amount, and places the child through an OffsetFunction shifted back by the padding. All
 * other indexes are composable bodies for a RowScope or LazyItemScope receiver. Each of these
 * skips when shouldExecute returns false and otherwise emits a label, header, spinner row or box.
 * The index fixes both the body and the types the arguments are cast to, so a mismatch fails with
 * ClassCastException.
 */
package app.ui;

import app.selbevik.herdrmobile.R;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.internal.AccessibilityUtilKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Constraints;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.TextAdapters;
import app.util.ObjectUtils;

import app.ui2.AgentDialogsKt;
import app.ui2.ColorPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLambda implements Function3 {

    /**
     * Set once in the constructor and read on every invoke. Any value outside 0 to 28, negatives
     * included, runs the default body.
     */
    public final int index;

    public ContentLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.index) {
            case 0: {
                MeasureScope layout = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                // For example, a padding of 4 px passes 8 as the horizontal adjustment. A child
                // measured 108 px wide reports width 100 and is placed at x = -4, so it overhangs
                // 4 px on each side.
                int padPx = LayoutAdapters.roundToPx(layout, AccessibilityUtilKt.getHorizontalSemanticsBoundsPadding());
                Placeable placeable = LayoutAdapters.measure(measurable, LayoutAdapters.offset(constraints, padPx * 2, 0));
                int height = placeable.getHeight();
                // OffsetFunction kind 1 places at (-padPx, 0), which centres the wider child over
                // the reported width.
                return layout.layout(placeable.getWidth() - (padPx * 2), height, MapsKt.emptyMap(), new OffsetFunction(padPx, 1, placeable));
            }
            case 1: {
                MeasureScope layout = (MeasureScope) obj;
                Measurable measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                // Case 1 mirrors case 0 on the vertical axis: height shrinks by twice the padding,
                // width is reported unchanged, and OffsetFunction kind 0 places at (0, -padPx).
                int padPx = LayoutAdapters.roundToPx(layout, AccessibilityUtilKt.getVerticalSemanticsBoundsPadding());
                Placeable placeable = LayoutAdapters.measure(measurable, LayoutAdapters.offset(constraints, 0, padPx * 2));
                int width = placeable.getWidth();
                return layout.layout(width, placeable.getHeight() - (padPx * 2), MapsKt.emptyMap(), new OffsetFunction(padPx, 0, placeable));
            }
            case 2: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                // Unboxing a null obj3 would throw NullPointerException before the guard runs. The
                // same holds in every composable case.
                int changed = (Integer) obj3;
                // The string only names the receiver in the failure message; the check throws when
                // rowScope is null.
                Intrinsics.checkNotNullParameter(rowScope, "<this>");
                // changed & 17 keeps bits 0 and 4, and only the value 16 (bit 4 set, bit 0 clear)
                // makes the first argument false. For example, changed 16 gives false, while 17 or
                // 0 gives true. Every composable case below uses this same test.
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    // Case 2 emits nothing in either branch; it only skips when shouldExecute
                    // returns false.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 3, 4, 6, 14, 16 and 18 draw the same cancel label in accentYellow with
                    // identical arguments. Editing one leaves the others unchanged.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // From here on the LazyItemScope cases differ from the TextButton cases only in
                // receiver type and in the name used in the null-check message.
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 5 uses SubtitleText from AgentDialogsKt rather than a TextAdapters
                    // call, so its styling comes from there.
                    AgentDialogsKt.SubtitleText(StringResources_androidKt.stringResource(R.string.core_needs_attention, composer, 0), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The review_clear label uses accentCyan and passes 13 as the fourth argument,
                    // where most button labels pass 0.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.review_clear, composer, 0), null, ColorPalette.accentCyan, 13, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The retry label is green, unlike the yellow cancel labels drawn by the
                    // cancel cases.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.viewer_retry, composer, 0), null, ColorPalette.accentGreen, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The annotation_delete label uses accentCyan with 0 as the fourth argument,
                    // unlike case 7.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.annotation_delete, composer, 0), null, ColorPalette.accentCyan, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Unlike the other footers and empty states, the hosts footer takes a single
                    // padding value of 16 and passes 12 as the fourth argument.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.hosts_footer, composer, 0), LayoutAdapters.padding(Modifier.Companion, 16), ColorPalette.accentYellow, 12, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The modifier chain fills the width, adds 24 as the second of four padding
                    // values, and ends with the test tag that UI tests use to find this row.
                    Modifier modifierTestTag = TestTagKt.testTag(LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 24, 0.0f, 0.0f), "inbox.connecting");
                    // The children are centred along the row and vertically centred within it.
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getCenterVertically(), composer, 54);
                    // The hash and the composition locals are captured before the node opens. They
                    // are written into the node after it is created or reused.
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap currentLocalMap = composer.getCurrentCompositionLocalMap();
                    // Composed modifiers are resolved against this composer here, before the node
                    // exists, so the node receives the resolved chain.
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierTestTag);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // This opens a node group that endNode closes below. Every setter and child
                    // call must stay between the two, or it attaches to the wrong node.
                    composer.startReusableNode();
                    // Exactly one of createNode(constructor) and useNode() runs, chosen by inserting.
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    // Each value captured above is written to the node through the matching
                    // ComposeUiNode setter.
                    LayoutAdapters.set(composer, rowMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, currentLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The hash is written only when inserting or the stored value differs,
                    // so an unchanged hash costs no write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        ObjectUtils.configure(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    LayoutAdapters.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    long color = ColorPalette.accentYellow;
                    Modifier modifier = Modifier.Companion;
                    // The spinner and the text are emitted inside the open node, so they become
                    // the row's children in this order. Both share one colour and start from the
                    // bare Modifier.Companion.
                    MaterialAdapters.circularProgress(LayoutAdapters.size(modifier, 16), color, 2, composer, 0);
                    // The text passes 8 only as the first of its four padding values, which keeps
                    // it apart from the spinner.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.inbox_connecting, composer, 0), LayoutAdapters.padding(modifier, 8, 0.0f, 0.0f, 0.0f), color, 13, composer, 0);
                    // Closes the node opened by startReusableNode; returning before this line
                    // would leave the group unbalanced.
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The inbox.empty tag sits on the bare modifier, so this message has no
                    // padding of its own, unlike the tasks.empty text in the default case.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.inbox_empty, composer, 0), TestTagKt.testTag(Modifier.Companion, "inbox.empty"), ColorPalette.accentYellow, 13, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 13 and 26 build the same label by passing the ✦ prefix and the
                    // new_agent string to ObjectUtils.concat. Changing one does not change the
                    // other.
                    TextAdapters.text(ObjectUtils.concat("✦ ", StringResources_androidKt.stringResource(R.string.new_agent, composer, 0)), null, ColorPalette.accentGreen, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The open_setup_guide label is green, which sets it apart from the yellow
                    // cancel labels used by the neighbouring cancel cases.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.open_setup_guide, composer, 0), null, ColorPalette.accentGreen, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Passing FontWeight.SemiBold also moved the trailing ints to 1572864 and 262074. Case 19
                    // uses the same combination.
                    TextAdapters.textWeight(StringResources_androidKt.stringResource(R.string.connect, composer, 0), null, ColorPalette.accentGreen, 0, FontWeight.Companion.getSemiBold(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.cancel, composer, 0), null, ColorPalette.accentYellow, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The pair_action label uses the same textWeight call shape as case 17,
                    // differing only in the string resource.
                    TextAdapters.textWeight(StringResources_androidKt.stringResource(R.string.pair_action, composer, 0), null, ColorPalette.accentGreen, 0, FontWeight.Companion.getSemiBold(), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 20: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    Modifier modifier = Modifier.Companion;
                    Modifier padding = LayoutAdapters.padding(modifier, 24);
                    // Content is centred in the box, and false keeps minimum constraints from
                    // propagating to the child.
                    MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                    int compositeKeyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap currentLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, padding);
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    // This follows the same open, create-or-reuse, set and close sequence as case
                    // 11. The node carries a Box policy and an outer padding of 24 instead of a
                    // Row.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    LayoutAdapters.set(composer, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, currentLocalMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKeyHash)) {
                        ObjectUtils.configure(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash);
                    }
                    LayoutAdapters.set(composer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
                    long color = ColorPalette.accentGreen;
                    // A single green spinner of size 26 is the box's only child. It uses the
                    // circularProgress overload without the extra numeric argument that case 11
                    // passes.
                    MaterialAdapters.circularProgress(LayoutAdapters.size(modifier, 26), color, composer, 0);
                    composer.endNode();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Cases 21 to 24 differ only in the string resource passed to HeaderText.
                    AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(R.string.agents, composer, 0), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 22: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(R.string.herdr_app, composer, 0), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(R.string.herdr_sessions, composer, 0), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(R.string.other, composer, 0), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 25: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The close label is green, where cancel labels use accentYellow.
                    TextAdapters.text(StringResources_androidKt.stringResource(R.string.close, composer, 0), null, ColorPalette.accentGreen, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 26: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    TextAdapters.text(ObjectUtils.concat("✦ ", StringResources_androidKt.stringResource(R.string.new_agent, composer, 0)), null, ColorPalette.accentGreen, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 27: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The folder glyph goes through textPlain with 6 as its flags and no colour
                    // argument, unlike the other button labels.
                    TextAdapters.textPlain("📁", composer, 6);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // The glyph is a literal rather than a string resource, so it stays the same
                    // in every locale.
                    TextAdapters.text("⤢", null, ColorPalette.accentGreen, 0, composer, 0);
                }
                return Unit.INSTANCE;
            }
            // Any index not matched above lands here, so a stray value renders the tasks_empty
            // text and requires a LazyItemScope receiver.
            default: {
                LazyItemScope item = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int changed = (Integer) obj3;
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // The guard matches the other composable cases; only the content call below
                // differs.
                if (!composer.shouldExecute((changed & 17) != 16, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // Only this body passes TextAlign.Center (3), which also moved the last int to 261096.
                    // Change the two together.
                    TextAdapters.textAligned(StringResources_androidKt.stringResource(R.string.tasks_empty, composer, 0), TestTagKt.testTag(LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0f, 24, 0.0f, 0.0f), "tasks.empty"), ColorPalette.accentYellow, 13, 3, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
