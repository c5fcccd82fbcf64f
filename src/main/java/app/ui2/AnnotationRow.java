/*
 * Renders one annotation as a Compose function that takes a Composer and its changed flags. The
 * constructor that ran decides how invoke reads payload. Variant 0 emits a column node itself and
 * reads and writes the shared comment state. Any other variant forwards every field to the editor.
 * Neither firstAction nor secondAction is called directly here: variant 0 bundles them into the
 * delete button's SequentialAction, and the other variant hands them on.
 */
package app.ui2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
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
import androidx.compose.material3.ButtonKt;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.StateUpdater;
import app.compose.TextAdapters;
import app.core.Annotation;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body with two variants. Variant 0 (first constructor) draws the quote, the annotation
 * text, a comment field and, unless readOnly, a delete button. Variant 1 (second constructor)
 * delegates to the annotation dialog (AgentDialogsKt.annotationEditor). What payload holds depends on the variant: the comment
 * state in 0, the change callback in 1.
 */
public final class AnnotationRow implements Function2 {
    /**
     * Set to 0 or 1 by the constructor. invoke casts payload to MutableState when this is 0 and to
     * Function1 for any other value, so variant and payload must always be set together.
     */
    public final int variant;
    public final Annotation annotation;
    public final Object payload;
    /**
     * In variant 0 a true value leaves out the delete button. In variant 1 it is passed unchanged
     * to annotationEditor.
     */
    public final boolean readOnly;
    public final Function0 firstAction;
    public final Function0 secondAction;

    /**
     * Builds variant 0. commentState holds the String shown in the comment field, and the
     * StateUpdater built in invoke writes typed text back into it.
     */
    public AnnotationRow(Annotation annotation, MutableState commentState, boolean readOnly, Function0 firstAction, Function0 secondAction) {
        this.variant = 0;
        this.annotation = annotation;
        this.payload = commentState;
        this.readOnly = readOnly;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                MutableState commentState = (MutableState) this.payload;
                Composer composer = (Composer) obj;
                // Low bits of the changed flags from the caller. With changed == 2, the first
                // argument to shouldExecute is false, so the composer is free to skip. Any other
                // value of the low two bits makes the body run.
                int changed = (Integer) obj2;
                // When this check fails, nothing is drawn and composer.skipToGroupEnd() runs instead.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The same 10 is used twice: as the gap between column children and as the
                    // padding inside the quote box further down.
                    float spacing = 10;
                    // Column that stacks the children start-aligned with a fixed 10 gap between
                    // them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(spacing), Alignment.Companion.getStart(), composer, 6);
                    int keyHash = composer.getCompoundKeyHash();
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier.Companion emptyModifier = Modifier.Companion;
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, emptyModifier);
                    Function0 factory = ComposeUiNode.Companion.getConstructor();
                    // Opens the layout node that endNode closes after the button group. On first
                    // composition (inserting) a new node is created; on later compositions the
                    // existing node is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    LayoutAdapters.set(composer, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The compound key hash is written to the node only when the node is new or
                    // the remembered hash differs, so an unchanged hash costs no write.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ObjectUtils.configure(keyHash, composer, keyHash, setHash);
                    }
                    LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                    Object[] quoteArgs = new Object[1];
                    Annotation current = this.annotation;
                    // reviewLinesLabel fills the single placeholder of the annotation_quote string
                    // resource.
                    quoteArgs[0] = AgentDialogsKt.reviewLinesLabel(current);
                    String quote = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.annotation_quote, quoteArgs, composer, 0);
                    long mutedColor = ColorPalette.mutedColor;
                    TextAdapters.text(quote, null, mutedColor, 12, composer, 0);
                    // The annotation's quoted text is drawn monospace at size 12 inside a
                    // full-width box with 8-rounded corners, the secondary colour as background
                    // and 10 padding.
                    String text = current.quote;
                    int fontSize = 12;
                    TextAdapters.text(text,
                            LayoutAdapters.padding(GraphicsAdapters.background(ClipKt.clip(SizeKt.fillMaxWidth(emptyModifier, 1.0F),
                            GraphicsAdapters.roundedCornerShape(8)), ColorPalette.secondaryColor, RectangleShapeKt.getRectangleShape()), spacing), mutedColor, fontSize, FontFamily.Companion.getMonospace(), 10,
                            composer, 0);
                    String comment = (String) commentState.getValue();
                    // The remember pattern keeps one StateUpdater per commentState instance. It is
                    // rebuilt only when a different state object arrives or the slot is still
                    // empty, so the text field keeps getting the same callback across
                    // recompositions.
                    boolean stateChanged = composer.changed(commentState);
                    Object onCommentChange = composer.rememberedValue();
                    // Composer.Companion.getEmpty() is the marker for a slot that has never been
                    // written. It is shared by both remember checks below.
                    Object empty = Composer.Companion.getEmpty();
                    if (stateChanged || onCommentChange == empty) {
                        onCommentChange = new StateUpdater(commentState, 7);
                        composer.updateRememberedValue(onCommentChange);
                    }
                    // The comment field has a minimum height of 120 and the test tag
                    // "annotation.comment", so UI tests can find it.
                    AgentDialogsKt.LabeledTextField(comment, (Function1) onCommentChange, StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.annotation_comment, composer, 0),
                            TestTagKt.testTag(LayoutAdapters.heightIn(emptyModifier, 120
                            ), "annotation.comment"), 0, false, 4, false, composer, 1772544, 144);
                    // Each branch calls composer.startReplaceGroup with its own key, so the single
                    // composer.endReplaceGroup() below pairs with whichever branch ran.
                    if (!this.readOnly) {
                        // The delete handler compares both actions and is rebuilt if either one
                        // changes.
                        composer.startReplaceGroup(1677965167);
                        Function0 first = this.firstAction;
                        boolean firstChanged = composer.changed(first);
                        Function0 second = this.secondAction;
                        boolean actionsChanged = firstChanged | composer.changed(second);
                        Object onDelete = composer.rememberedValue();
                        if (actionsChanged || onDelete == empty) {
                            // Built from both actions with index 1, and stored in the slot so the
                            // button keeps the same handler while the actions are unchanged.
                            onDelete = new SequentialAction(first, second, 1);
                            composer.updateRememberedValue(onDelete);
                        }
                        // The delete button carries the test tag "annotation.delete" and its label
                        // comes from AgentDialogsKt.getAnnotationDeleteLabel().
                        ButtonKt.TextButton((Function0) onDelete, TestTagKt.testTag(emptyModifier, "annotation.delete"), false,
                                null, null, null, null, null, null, AgentDialogsKt.getAnnotationDeleteLabel(), composer, 805306416, 508);
                    } else {
                        // The read-only path opens an empty group under a different key, so
                        // switching readOnly replaces the group instead of mismatching the
                        // remembered slots of the button path.
                        composer.startReplaceGroup(1657417406);
                    }
                    composer.endReplaceGroup();
                    // Closes the node opened by startReusableNode. It must stay after
                    // endReplaceGroup so the groups nest correctly.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 onChange = (Function1) this.payload;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming Integer is only dereferenced. A fixed flag value goes through
                // updateChangedFlags instead of the caller's flags.
                int updated = RecomposeScopeImplKt.updateChangedFlags(24577);
                AgentDialogsKt.annotationEditor(this.annotation, this.readOnly, onChange, this.firstAction, this.secondAction, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 1. payload holds the change callback handed to annotationEditor. The flags
     * argument is not stored.
     */
    public AnnotationRow(Annotation annotation, boolean readOnly, Function1 onChange, Function0 firstAction, Function0 secondAction, int flags) {
        this.variant = 1;
        this.annotation = annotation;
        this.readOnly = readOnly;
        this.payload = onChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }
}
