/*
 * Shows a message in a pill near the bottom of its area. show stores the text and increments a
 * counter. ShowToast reads both states, runs a remembered ToastTimeout in a LaunchedEffect keyed
 * on the counter, and draws the text while the message is non-null. Both values are Compose
 * snapshot state, so writes from show make ShowToast recompose.
 */
package app.ui2;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ToastHost {

    /**
     * null means nothing is drawn; the structural policy ignores writes of an equal string.
     */
    public final MutableState message = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    /**
     * Incremented on every show, so showing the same text twice still changes the effect key: for
     * example, 1 becomes 2 and the effect restarts.
     */
    public final MutableState counter = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());

    public final void ShowToast(Modifier modifier, Composer composer, int changed) {
        Composer composer2 = composer;
        composer2 = composer2.startRestartGroup(1586044895);
        int dirty;
        // When the caller left bits 1 and 2 unset, composer.changed(modifier) decides: 4 if the
        // modifier differs from the last composition, 2 if it is the same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer2.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }

        // (dirty & 19) != 18 is false only when bits 4 and 1 are set and bit 0 is clear, as with
        // 18.
        if (composer2.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            String str = (String) this.message.getValue();
            Integer count = ((Number) this.counter.getValue()).intValue();
            boolean changed2 = composer2.changed(str);
            Object rememberedValue = composer2.rememberedValue();
            // The ToastTimeout is rebuilt only when the message string differs from the stored
            // one, so an unchanged text reuses the old object even though the counter restarts the
            // effect.
            if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ToastTimeout(str, this, null, 15);
                composer2.updateRememberedValue(rememberedValue);
            }
            // Restarts the effect each time a toast is shown.
            EffectsKt.LaunchedEffect(count, (Function2) rememberedValue, composer2, 0);
            if (str != null) {
                // The shown and hidden states use different replace group keys, and both branches
                // close through the single endReplaceGroup after them.
                composer2.startReplaceGroup(928507864);
                Modifier boxModifier = LayoutAdapters.padding(SizeKt.fillMaxWidth(modifier, 1.0F),
                        0.0F, 0.0F, 0.0F, 24);
                MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomCenter(), false);
                int compoundKeyHash = composer2.getCompoundKeyHash();
                CompositionLocalMap currentCompositionLocalScope = composer2.getCurrentCompositionLocalMap();
                Modifier materialize = ComposedModifierKt.materializeModifier(composer2, boxModifier);
                Function0 function0 = ComposeUiNode.Companion.getConstructor();
                composer2.startReusableNode();
                // A node is created only while the composer is inserting; otherwise the existing
                // node is reused and updated.
                if (composer2.getInserting()) {
                    composer2.createNode(function0);
                } else {
                    composer2.useNode();
                }
                LayoutAdapters.set(composer2, boxMeasurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                LayoutAdapters.set(composer2, currentCompositionLocalScope, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 function2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only on insert or when it differs from the remembered
                // value.
                if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), compoundKeyHash)) {
                    ObjectUtils.configure(compoundKeyHash, composer2, compoundKeyHash, function2);
                }
                LayoutAdapters.set(composer2, materialize, ComposeUiNode.Companion.getSetModifier());
                long errorColor = ColorPalette.accentRed;
                int sp = 14;
                Modifier background = GraphicsAdapters.background(ClipKt.clip(Modifier.Companion, RoundedCornerShapeKt.getCircleShape()), ColorKt.Color(3858759680L), RectangleShapeKt.getRectangleShape());
                Modifier testTag = TestTagKt.testTag(LayoutAdapters.padding(background, 16, 10), "toast");
                // The text is drawn in accentRed at size 14, with padding arguments 16 and 10, and
                // tagged "toast" for tests.
                TextAdapters.text(str, testTag, errorColor, sp, composer2, 0);
                composer2.endNode();
            } else {
                composer2.startReplaceGroup(920283843);
            }
            composer2.endReplaceGroup();
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        // Compose keeps this lambda to rerun ShowToast on recomposition with the same modifier and
        // changed with bit 0 set.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                ShowToast(modifier, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    public final void show(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Setting text equal to the current one does not notify readers, so the counter increment
        // below is what marks a new toast.
        this.message.setValue(text);
        MutableState mutableState = this.counter;
        mutableState.setValue(((Number) mutableState.getValue()).intValue() + 1);
    }
}
