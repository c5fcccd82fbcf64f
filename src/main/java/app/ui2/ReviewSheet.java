/*
 * Draws the body of a review sheet inside a ColumnScope: an optional error line, the annotations
 * with go-to and delete buttons, an overall-comment field, a confirmation checkbox, an expandable
 * prompt preview and a clear button. Data comes from the captured Review and MutableState holders,
 * and user actions are not applied here but wrapped in remembered callback objects that call
 * onUpdate, onItemChanged or onGoToItem or change the holders. Nodes are built directly through
 * the Composer, each startReusableNode closed by an endNode, and each startReplaceGroup matched by
 * one endReplaceGroup, sometimes shared after an if and its else.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.StateUpdater;
import app.compose.TextAdapters;
import kotlin.jvm.functions.Function2;

import app.core.Annotation;
import app.core.InboxGroup;
import app.core.Review;
import app.util.ObjectUtils;

import java.util.Iterator;

public final class ReviewSheet implements Function3 {
    /**
     * Read for its annotations, sorted order, overall text and emptiness, and handed with onUpdate
     * to the delete and overall-change actions.
     */
    public final Review review;
    /**
     * Called by AnnotationRemoveAction and OverallChangeAction; it keys their remembered
     * instances, so a new instance makes both be rebuilt.
     */
    public final Function1 onUpdate;
    /**
     * Passed as the single format argument of the review_send_to header.
     */
    public final String sendTo;
    /**
     * Shown in the monospace prompt block only while previewExpanded holds true.
     */
    public final String sendToLabel;
    /**
     * A null value hides the error line; any other String is shown padded by 16 with the test tag
     * review.error.
     */
    public final MutableState errorState;
    /**
     * Wrapped per annotation as ValueCallbackInvoker(onItemChanged, annotation, 0) and fired by a
     * click anywhere on that item's column.
     */
    public final Function1 onItemChanged;
    /**
     * Wrapped per annotation as ValueCallbackInvoker(onGoToItem, annotation, 1) and fired by that
     * item's go-to button.
     */
    public final Function1 onGoToItem;
    /**
     * Boolean holder shown by the checkbox, which writes back through a remembered StateUpdater.
     */
    public final MutableState confirmed;
    /**
     * Boolean holder that picks the ▾ or ▸ prefix and whether the prompt block is drawn;
     * PreviewToggleAction flips it.
     */
    public final MutableState previewExpanded;
    /**
     * Only handed to ClearRequestAction, which the clear button runs.
     */
    public final MutableState clearPending;

    public ReviewSheet(Review review, Function1 onUpdate, String sendTo, String sendToLabel, MutableState errorState, Function1 onItemChanged, Function1 onGoToItem, MutableState confirmed, MutableState previewExpanded, MutableState clearPending) {
        this.review = review;
        this.onUpdate = onUpdate;
        this.sendTo = sendTo;
        this.sendToLabel = sendToLabel;
        this.errorState = errorState;
        this.onItemChanged = onItemChanged;
        this.onGoToItem = onGoToItem;
        this.confirmed = confirmed;
        this.previewExpanded = previewExpanded;
        this.clearPending = clearPending;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnScope scope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        Alignment.Horizontal alignment = Alignment.Companion.getStart();
        // A null receiver throws here, before any composition work.
        Intrinsics.checkNotNullParameter(scope, "$this$HmSheet");
        // The body runs only when composer.shouldExecute accepts bit 0 and whether bits 0 and 4 differ from
        // 16. For 16, 16 & 17 is 16, so the second value is false; for 17 it is true. Otherwise
        // composer.skipToGroupEnd() runs and nothing is emitted.
        if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
            // Modifiers apply outermost first: fill, vertical scroll with a remembered state, IME
            // padding, then the 24 padding, so the IME and 24 padding sit inside the scrolling
            // area.
            Modifier columnModifier = LayoutAdapters.padding(WindowInsetsPadding_skikoKt.imePadding(ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false)), 0.0f, 0.0f, 0.0f, 24);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composer, 0);
            // Key hash, locals and the materialized modifier are read before the node starts and
            // applied to it by the setters after creation or reuse.
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Every node below follows one fixed order: start, then create through the factory
            // when composer.getInserting() is set or reuse otherwise, then set policy, locals, key hash and
            // modifier. The row and item blocks copy this order, and they must stay in step.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // ObjectUtils.configure runs only on insertion or when the remembered value differs
            // from keyHash, so an unchanged hash causes no update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(keyHash))) {
                ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
            }
            LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
            String str = (String) this.errorState.getValue();
            Modifier.Companion modifier = Modifier.Companion;
            // Both branches open a replace group with distinct keys, so switching between error
            // and no error replaces that one group instead of shifting later slots.
            if (str != null) {
                composer.startReplaceGroup(-1298592545);
                long errorColor = ColorPalette.accentCyan;
                int errorSize = 13;
                TextAdapters.text(str, TestTagKt.testTag(LayoutAdapters.padding(modifier, 16), "review.error"), errorColor, errorSize, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1298592546);
                composer.endReplaceGroup();
            }
            AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_annotations, composer, 0), composer, 0);
            Review review = this.review;
            // An empty annotations list adds the review_empty text; the else branch only opens a
            // group so the shared endReplaceGroup after the if matches either path.
            if (review.annotations.isEmpty()) {
                composer.startReplaceGroup(-1298345072);
                String emptyText = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_empty, composer, 0);
                long emptyColor = ColorPalette.accentYellow;
                int emptySize = 13;
                TextAdapters.text(emptyText, LayoutAdapters.padding(modifier, 16, 0.0f), emptyColor, emptySize, composer, 0);
            } else {
                composer.startReplaceGroup(-1322451664);
            }
            composer.endReplaceGroup();
            // One replace group wraps the whole loop and is closed after it; each pass emits an
            // item column, a button row inside it and a BlankPanel.
            composer.startReplaceGroup(1205050359);
            // Items follow sortedAnnotations order, while the emptiness check above reads the
            // annotations list directly.
            Iterator it = review.sortedAnnotations().iterator();
            int index = 0;
            Function1 updateCallback;
            FontFamily monospace;
            Object emptySlot;
            // onUpdate, the monospace family and the empty marker are read on every pass, the
            // final one included, so the code after the loop has them even with no annotations.
            while (true) {
                boolean hasNext = it.hasNext();
                updateCallback = this.onUpdate;
                monospace = FontFamily.Companion.getMonospace();
                emptySlot = Composer.Companion.getEmpty();
                if (!hasNext) {
                    break;
                }
                Object next = it.next();
                // number is the 1-based position used in the label and test tags: for index 2 it
                // is 3, giving review.item.3, review.goto.3 and review.delete.3.
                int number = index + 1;
                // Guards the counter against overflowing past Integer.MAX_VALUE;
                // throwIndexOverflow throws in that case.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Annotation annotation = (Annotation) next;
                Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                Function1 itemCallback = this.onItemChanged;
                // The click callback is rebuilt when onItemChanged or this annotation instance
                // changed, or when the slot still holds the empty marker; otherwise the remembered
                // one is reused. The non-short-circuit | makes both changed calls run every time,
                // keeping the composer's slot reads in step.
                boolean itemChanged = composer.changed(itemCallback) | composer.changedInstance(annotation);
                Object itemClick = composer.rememberedValue();
                if (itemChanged || itemClick == emptySlot) {
                    itemClick = new ValueCallbackInvoker(itemCallback, annotation, 0);
                    composer.updateRememberedValue(itemClick);
                }
                // Padding is applied after clickable, so the 16 and 10 padding lies inside the
                // click area.
                Modifier padded = LayoutAdapters.padding(LayoutAdapters.clickable(fillWidth, (Function0) itemClick), 16, 10);
                StringBuilder sb = new StringBuilder("review.item.");
                sb.append(number);
                Modifier itemModifier = TestTagKt.testTag(padded, sb.toString());
                // The item column stacks label, quote, comment and the button row with 4 spacing,
                // aligned to the start.
                MeasurePolicy itemPolicy = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(4), alignment, composer, 6);
                int itemKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap itemLocals = composer.getCurrentCompositionLocalMap();
                Modifier itemMaterialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
                ComposeUiNode.Companion.getClass();
                Function0 itemFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(itemFactory);
                } else {
                    composer.useNode();
                }
                // These setters are fetched once and reused for the button row below, which is
                // created with the same itemFactory.
                Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                LayoutAdapters.set(composer, itemPolicy, setPolicy);
                Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                LayoutAdapters.set(composer, itemLocals, setLocals);
                Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(itemKeyHash))) {
                    ObjectUtils.configure(itemKeyHash, composer, itemKeyHash, setHash);
                }
                Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                LayoutAdapters.set(composer, itemMaterialized, setModifier);
                // For number 3 the label starts with "3. " followed by
                // reviewLinesLabel(annotation).
                String label = number + ". " + AgentDialogsKt.reviewLinesLabel(annotation);
                TextAdapters.textWeight(label, null, ColorPalette.getStatusColor(InboxGroup.WORKING), 12, FontWeight.Companion.getSemiBold(), composer, 0);
                TextAdapters.textStyled(annotation.quote, null, ColorPalette.accentYellow, 11, null, monospace, true, 2, composer, 0);
                TextAdapters.text(annotation.comment, null, ColorPalette.accentRed, 13, composer, 0);
                // The button row places go-to then delete, spaced 8 and top-aligned, with only
                // Modifier.Companion.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(LayoutAdapters.spacedBy(8), Alignment.Companion.getTop(), composer, 6);
                int rowKeyHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(itemFactory);
                } else {
                    composer.useNode();
                }
                LayoutAdapters.set(composer, rowPolicy, setPolicy);
                LayoutAdapters.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                    ObjectUtils.configure(rowKeyHash, composer, rowKeyHash, setHash);
                }
                LayoutAdapters.set(composer, rowMaterialized, setModifier);
                String goToText = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_go_to, composer, 0);
                Function1 goToCallback = this.onGoToItem;
                // Keyed like the item click, on the callback and the annotation, but built with 1
                // instead of 0.
                boolean goToChanged = composer.changed(goToCallback) | composer.changedInstance(annotation);
                Object goToClick = composer.rememberedValue();
                if (goToChanged || goToClick == emptySlot) {
                    goToClick = new ValueCallbackInvoker(goToCallback, annotation, 1);
                    composer.updateRememberedValue(goToClick);
                }
                Modifier goToModifier = TestTagKt.testTag(modifier, "review.goto." + number);
                AgentDialogsKt.TextButton(goToText, (Function0) goToClick, goToModifier, false, composer, 0, 8);
                String deleteText = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_delete, composer, 0);
                // Keyed on onUpdate, the review and the annotation because AnnotationRemoveAction
                // captures all three.
                boolean deleteChanged = composer.changed(updateCallback) | composer.changedInstance(review) | composer.changedInstance(annotation);
                Object deleteClick = composer.rememberedValue();
                if (deleteChanged || deleteClick == emptySlot) {
                    deleteClick = new AnnotationRemoveAction(updateCallback, review, annotation);
                    composer.updateRememberedValue(deleteClick);
                }
                AgentDialogsKt.TextButton(deleteText, (Function0) deleteClick, TestTagKt.testTag(modifier, "review.delete." + number), false, composer, 0, 8);
                // The first endNode closes the button row and the second the item column, so
                // BlankPanel lands in the outer column after the item.
                composer.endNode();
                composer.endNode();
                AgentDialogsKt.BlankPanel(composer, 0);
                // The next pass uses this item's number as its 0-based index.
                index = number;
            }
            composer.endReplaceGroup();
            AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_overall, composer, 0), composer, 0);
            String overall = review.overall;
            // OverallChangeAction captures onUpdate and the review, so both key its remembered
            // instance before it becomes the field's change handler.
            boolean overallChanged = composer.changed(updateCallback) | composer.changedInstance(review);
            Object overallChange = composer.rememberedValue();
            if (overallChanged || overallChange == emptySlot) {
                overallChange = new OverallChangeAction(updateCallback, review);
                composer.updateRememberedValue(overallChange);
            }
            Function1 onOverallChange = (Function1) overallChange;
            // The same review_overall string serves as the header above and the field's label.
            String overallLabel = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_overall, composer, 0);
            float horizontalPadding = 16;
            // The 16 held in horizontalPadding is reused by the preview text and the prompt block
            // below.
            Modifier overallModifier = TestTagKt.testTag(LayoutAdapters.heightIn(LayoutAdapters.padding(modifier, horizontalPadding, 0.0f), 80), "review.overall");
            AgentDialogsKt.LabeledTextField(overall, onOverallChange, overallLabel, overallModifier, 0, false, 3, false, composer, 1772544, 144);
            AgentDialogsKt.HeaderText(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_send_to, new Object[]{this.sendTo}, composer, 0), composer, 0);
            Modifier checkRowModifier = LayoutAdapters.padding(modifier, 4, 0.0f);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            // Centers its children vertically and pads by 4; it holds the checkbox and the
            // compose_press_return text and is closed by the endNode after them.
            MeasurePolicy checkRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int checkRowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap checkRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier checkRowMaterialized = ComposedModifierKt.materializeModifier(composer, checkRowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 checkRowFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(checkRowFactory);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, checkRowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            LayoutAdapters.set(composer, checkRowLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 checkRowSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(checkRowKeyHash))) {
                ObjectUtils.configure(checkRowKeyHash, composer, checkRowKeyHash, checkRowSetHash);
            }
            LayoutAdapters.set(composer, checkRowMaterialized, ComposeUiNode.Companion.getSetModifier());
            MutableState confirmedState = this.confirmed;
            // Reading the holder during composition means a change to confirmed recomposes this
            // block.
            boolean booleanValue = ((Boolean) confirmedState.getValue()).booleanValue();
            boolean confirmedChanged = composer.changed(confirmedState);
            Object checkedChange = composer.rememberedValue();
            // StateUpdater is rebuilt only when composer.changed reports a different holder, not
            // when the held value changes.
            if (confirmedChanged || checkedChange == emptySlot) {
                checkedChange = new StateUpdater(confirmedState, 8);
                composer.updateRememberedValue(checkedChange);
            }
            Function1 onCheckedChange = (Function1) checkedChange;
            // accentGreen also colours the preview toggle text below.
            long accentColor = ColorPalette.accentGreen;
            CheckboxKt.Checkbox(booleanValue, onCheckedChange, null, false, MaterialAdapters.checkboxColors(accentColor, ColorPalette.surfaceColor, composer, 0), null, composer, 0, 44);
            TextAdapters.text(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.compose_press_return, composer, 0), null, ColorPalette.accentRed, 13, composer, 0);
            composer.endNode();
            MutableState expandedState = this.previewExpanded;
            // Expanded gives ▾ before the review_preview text and collapsed gives ▸.
            String concat = ObjectUtils.concat(((Boolean) expandedState.getValue()).booleanValue() ? "▾ " : "▸ ", StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.review_preview, composer, 0));
            int previewSize = 13;
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // Remembered with no keys, so it stays bound to the holder captured in the first
            // composition even if a later one passes another.
            Object togglePreview = composer.rememberedValue();
            if (togglePreview == emptySlot) {
                togglePreview = new PreviewToggleAction(expandedState);
                composer.updateRememberedValue(togglePreview);
            }
            Modifier previewClickable = LayoutAdapters.clickable(fillWidth, (Function0) togglePreview);
            float verticalPadding = 10;
            TextAdapters.text(concat, TestTagKt.testTag(LayoutAdapters.padding(previewClickable, horizontalPadding, verticalPadding), "review.preview"), accentColor, previewSize, composer, 0);
            // The prompt block is composed only while expanded; it keeps the 16 margin outside, is
            // clipped to radius 8, filled with secondaryColor and padded 10 inside.
            if (((Boolean) expandedState.getValue()).booleanValue()) {
                composer.startReplaceGroup(-1295754867);
                long promptColor = ColorPalette.accentYellow;
                int promptSize = 11;
                Modifier promptModifier = TestTagKt.testTag(LayoutAdapters.padding(GraphicsAdapters.background(ClipKt.clip(LayoutAdapters.padding(fillWidth, horizontalPadding, 0.0f), GraphicsAdapters.roundedCornerShape(8)), ColorPalette.secondaryColor, RectangleShapeKt.getRectangleShape()), verticalPadding), "review.prompt");
                TextAdapters.textStyled(this.sendToLabel, promptModifier, promptColor, promptSize, null, monospace, false, Integer.MAX_VALUE, composer, 0);
            } else {
                composer.startReplaceGroup(-1322451664);
            }
            composer.endReplaceGroup();
            // The clear button appears only when review.isEmpty() is false, and its
            // ClearRequestAction is remembered with no keys like the preview toggle.
            if (!review.isEmpty()) {
                composer.startReplaceGroup(-1295388075);
                Object clearClick = composer.rememberedValue();
                if (clearClick == emptySlot) {
                    clearClick = new ClearRequestAction(this.clearPending);
                    composer.updateRememberedValue(clearClick);
                }
                Function0 onClear = (Function0) clearClick;
                float clearPadding = 8;
                ButtonKt.TextButton(onClear, TestTagKt.testTag(LayoutAdapters.padding(modifier, clearPadding, clearPadding), "review.clear"), false, null, null, null, null, null, null, AgentDialogsKt.getClearButtonContent(), composer, 805306422, 508);
            } else {
                composer.startReplaceGroup(-1322451664);
            }
            composer.endReplaceGroup();
            // Closes the outer column opened before the error line.
            composer.endNode();
        } else {
            // Skipping leaves the previously emitted content of this group in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
