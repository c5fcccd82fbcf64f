package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.FillElement;

import app.core.Annotation;
import app.core.InboxGroup;
import app.core.Review;
import app.util.ObjectUtils;

import java.util.Iterator;

/**
 * Sheet body for one review. It reads the error, confirmed, preview-expanded and clear-pending
 * holders when it runs, so changes to them are seen on the next pass.
 */
public final class ReviewSheet implements Function3 {
    public final Review review;
    public final Function1 onUpdate;
    public final String sendTo;
    public final String sendToLabel;
    public final g2.a1_2 errorState;
    public final Function1 onItemChanged;
    public final Function1 onGoToItem;
    public final g2.a1_2 confirmed;
    public final g2.a1_2 previewExpanded;
    public final g2.a1_2 clearPending;

    public ReviewSheet(Review review, Function1 onUpdate, String sendTo, String sendToLabel, g2.a1_2 errorState, Function1 onItemChanged, Function1 onGoToItem, g2.a1_2 confirmed, g2.a1_2 previewExpanded, g2.a1_2 clearPending) {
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
        i1.s_2 scope = (i1.s_2) obj;
        g2.s_2 composer = (g2.s_2) obj2;
        int intValue = ((Number) obj3).intValue();
        s2.h_2 alignment = s2.c_2.a0;
        Intrinsics.checkNotNullParameter(scope, "$this$HmSheet");
        // The body runs only when composer.S accepts bit 0 and whether bits 0 and 4 differ from
        // 16. For 16, 16 & 17 is 16, so the second value is false; for 17 it is true. Otherwise
        // composer.V() runs and nothing is emitted.
        if (composer.S(intValue & 1, (intValue & 17) != 16)) {
            s2.r_2 columnModifier = androidx.compose.foundation.layout.b_2.j(i1.c_2.f(h0.i_2.O(androidx.compose.foundation.layout.c_2.c, h0.i_2.L(composer), true)), 0.0f, 0.0f, 0.0f, 24, 7);
            i1.r_2 columnPolicy = i1.p_2.a(i1.i_2.b, alignment, composer, 0);
            int keyHash = Long.hashCode(composer.T);
            g2.p1_2 locals = composer.l();
            s2.r_2 materialized = s2.a_2.c(composer, columnModifier);
            q3.j_2.N.getClass();
            q3.a0_2 nodeFactory = q3.i_2.b;
            // Every node below follows one fixed order: start, then create through the factory
            // when composer.S is set or reuse otherwise, then set policy, locals, key hash and
            // modifier. The row and item blocks copy this order, and they must stay in step.
            composer.e0();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, columnPolicy, q3.i_2.e);
            g2.b_2.u(composer, locals, q3.i_2.d);
            q3.h_2 setKeyHash = q3.i_2.f;
            // The key hash is written only on creation or when the stored value differs from
            // keyHash.
            if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(keyHash))) {
                ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
            }
            g2.b_2.u(composer, materialized, q3.i_2.c);
            String str = (String) this.errorState.getValue();
            s2.o_2 modifier = s2.o_2.a;
            // Both branches open a group with their own key and close it at once. The group count
            // therefore matches whether or not an error is shown.
            if (str != null) {
                composer.b0(-1298592545);
                long errorColor = ColorPalette.accentCyan;
                long errorSize = h0.i_2.A(13);
                d2.a4_2.b(str, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(modifier, 16), "review.error"), errorColor, errorSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
                composer.p(false);
            } else {
                composer.b0(-1298592546);
                composer.p(false);
            }
            AgentDialogsKt.HeaderText(i3.c_2.R(app.selbevik.herdrmobile.R.string.review_annotations, composer), composer, 0);
            Review review = this.review;
            // This checks only the annotation list. The clear button further down checks the whole
            // review instead.
            if (review.annotations.isEmpty()) {
                composer.b0(-1298345072);
                String emptyText = i3.c_2.R(app.selbevik.herdrmobile.R.string.review_empty, composer);
                long emptyColor = ColorPalette.accentYellow;
                long emptySize = h0.i_2.A(13);
                d2.a4_2.b(emptyText, androidx.compose.foundation.layout.b_2.i(modifier, 16, 0.0f, 2), emptyColor, emptySize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            } else {
                composer.b0(-1322451664);
            }
            // Closes the group opened in whichever branch ran above.
            composer.p(false);
            composer.b0(1205050359);
            // Items are listed in sortedAnnotations order. The number is one-based, so the first
            // item gets the tags "review.item.1", "review.goto.1" and "review.delete.1".
            Iterator it = review.sortedAnnotations().iterator();
            int index = 0;
            Function1 updateCallback;
            f4.m_2 monospace;
            g2.v0_2 emptySlot;
            // These three locals are assigned before the exit test. They are therefore set after
            // the loop even with no annotations, and the overall field and check row below use
            // them.
            while (true) {
                boolean hasNext = it.hasNext();
                updateCallback = this.onUpdate;
                monospace = f4.p_2.c;
                emptySlot = g2.n_2.a;
                if (!hasNext) {
                    break;
                }
                Object next = it.next();
                int number = index + 1;
                // index can only turn negative after wrapping past Integer.MAX_VALUE; that path
                // never returns normally.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Annotation annotation = (Annotation) next;
                FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
                Function1 itemCallback = this.onItemChanged;
                // Uses | rather than ||, so both checks run on every pass. A short-circuit would
                // skip the annotation check once the callback check reports a change.
                boolean itemChanged = composer.f(itemCallback) | composer.h(annotation);
                Object itemClick = composer.P();
                // The cached click handler is rebuilt only when the callback or annotation
                // changed, or when the slot still holds the empty marker.
                if (itemChanged || itemClick == emptySlot) {
                    itemClick = new ValueCallbackInvoker(itemCallback, annotation, 0);
                    composer.l0(itemClick);
                }
                s2.r_2 padded = androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.a_2.e(fillWidth, false, null, null, (Function0) itemClick, 15), 16, 10);
                StringBuilder sb = new StringBuilder("review.item.");
                sb.append(number);
                s2.r_2 itemModifier = androidx.compose.ui.platform.a_2.a(padded, sb.toString());
                i1.r_2 itemPolicy = i1.p_2.a(i1.i_2.g(4), alignment, composer, 6);
                int itemKeyHash = Long.hashCode(composer.T);
                g2.p1_2 itemLocals = composer.l();
                s2.r_2 itemMaterialized = s2.a_2.c(composer, itemModifier);
                q3.j_2.N.getClass();
                q3.a0_2 itemFactory = q3.i_2.b;
                composer.e0();
                if (composer.S) {
                    composer.k(itemFactory);
                } else {
                    composer.o0();
                }
                q3.h_2 setPolicy = q3.i_2.e;
                g2.b_2.u(composer, itemPolicy, setPolicy);
                q3.h_2 setLocals = q3.i_2.d;
                g2.b_2.u(composer, itemLocals, setLocals);
                q3.h_2 setHash = q3.i_2.f;
                if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(itemKeyHash))) {
                    ObjectUtils.configure(itemKeyHash, composer, itemKeyHash, setHash);
                }
                q3.h_2 setModifier = q3.i_2.c;
                g2.b_2.u(composer, itemMaterialized, setModifier);
                // A two-digit label such as "2. " comes before the line range, so it matches the
                // tag number.
                String label = number + ". " + AgentDialogsKt.reviewLinesLabel(annotation, composer);
                d2.a4_2.b(label, null, ColorPalette.getStatusColor(InboxGroup.WORKING), h0.i_2.A(12), f4.k_2.S, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
                d2.a4_2.b(annotation.quote, null, ColorPalette.accentYellow, h0.i_2.A(11), null, monospace, 0L, null, 0L, 2, false, 2, 0, null, composer, 24576, 24960, 241514);
                d2.a4_2.b(annotation.comment, null, ColorPalette.accentRed, h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                // The nested row reuses itemFactory and the setters taken for the item column.
                i1.q0_2 rowPolicy = i1.p0_2.a(i1.i_2.g(8), s2.c_2.X, composer, 6);
                int rowKeyHash = Long.hashCode(composer.T);
                g2.p1_2 rowLocals = composer.l();
                s2.r_2 rowMaterialized = s2.a_2.c(composer, modifier);
                composer.e0();
                if (composer.S) {
                    composer.k(itemFactory);
                } else {
                    composer.o0();
                }
                g2.b_2.u(composer, rowPolicy, setPolicy);
                g2.b_2.u(composer, rowLocals, setLocals);
                if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(rowKeyHash))) {
                    ObjectUtils.configure(rowKeyHash, composer, rowKeyHash, setHash);
                }
                g2.b_2.u(composer, rowMaterialized, setModifier);
                String goToText = i3.c_2.R(app.selbevik.herdrmobile.R.string.review_go_to, composer);
                Function1 goToCallback = this.onGoToItem;
                boolean goToChanged = composer.f(goToCallback) | composer.h(annotation);
                Object goToClick = composer.P();
                if (goToChanged || goToClick == emptySlot) {
                    goToClick = new ValueCallbackInvoker(goToCallback, annotation, 1);
                    composer.l0(goToClick);
                }
                s2.r_2 goToModifier = androidx.compose.ui.platform.a_2.a(modifier, "review.goto." + number);
                AgentDialogsKt.TextButton(goToText, (Function0) goToClick, goToModifier, false, composer, 0, 8);
                String deleteText = i3.c_2.R(app.selbevik.herdrmobile.R.string.review_delete, composer);
                // Delete depends on the update callback, the review and the annotation. A change
                // to any one of them rebuilds the handler.
                boolean deleteChanged = composer.f(updateCallback) | composer.h(review) | composer.h(annotation);
                Object deleteClick = composer.P();
                if (deleteChanged || deleteClick == emptySlot) {
                    deleteClick = new d2.s1_2(updateCallback, review, annotation, 7);
                    composer.l0(deleteClick);
                }
                AgentDialogsKt.TextButton(deleteText, (Function0) deleteClick, androidx.compose.ui.platform.a_2.a(modifier, "review.delete." + number), false, composer, 0, 8);
                // Two closes, one for the action row and one for the item column, in the reverse
                // of the order they were opened.
                composer.p(true);
                composer.p(true);
                AgentDialogsKt.BlankPanel(0, composer);
                index = number;
            }
            // Closes the group opened before the loop.
            composer.p(false);
            AgentDialogsKt.HeaderText(i3.c_2.R(app.selbevik.herdrmobile.R.string.review_overall, composer), composer, 0);
            String overall = review.overall;
            // The overall-text handler is rebuilt when the update callback or the review changes.
            boolean overallChanged = composer.f(updateCallback) | composer.h(review);
            Object overallChange = composer.P();
            if (overallChanged || overallChange == emptySlot) {
                overallChange = new a2.q_2(28, updateCallback, review);
                composer.l0(overallChange);
            }
            Function1 onOverallChange = (Function1) overallChange;
            String overallLabel = i3.c_2.R(app.selbevik.herdrmobile.R.string.review_overall, composer);
            float horizontalPadding = 16;
            // This uses the same horizontal padding of 16 as the preview line and the prompt box
            // below.
            s2.r_2 overallModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.b_2.i(modifier, horizontalPadding, 0.0f, 2), 80, 0.0f, 2), "review.overall");
            AgentDialogsKt.LabeledTextField(overall, onOverallChange, overallLabel, overallModifier, 0, false, 3, false, composer, 1772544, 144);
            AgentDialogsKt.HeaderText(i3.c_2.S(app.selbevik.herdrmobile.R.string.review_send_to, new Object[]{this.sendTo}, composer), composer, 0);
            s2.r_2 checkRowModifier = androidx.compose.foundation.layout.b_2.i(modifier, 4, 0.0f, 2);
            s2.i_2 verticalAlignment = s2.c_2.Y;
            i1.q0_2 checkRowPolicy = i1.p0_2.a(i1.i_2.a, verticalAlignment, composer, 48);
            int checkRowKeyHash = Long.hashCode(composer.T);
            g2.p1_2 checkRowLocals = composer.l();
            s2.r_2 checkRowMaterialized = s2.a_2.c(composer, checkRowModifier);
            q3.j_2.N.getClass();
            q3.a0_2 checkRowFactory = q3.i_2.b;
            composer.e0();
            if (composer.S) {
                composer.k(checkRowFactory);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, checkRowPolicy, q3.i_2.e);
            g2.b_2.u(composer, checkRowLocals, q3.i_2.d);
            q3.h_2 checkRowSetHash = q3.i_2.f;
            if (composer.S || !Intrinsics.areEqual(composer.P(), Integer.valueOf(checkRowKeyHash))) {
                ObjectUtils.configure(checkRowKeyHash, composer, checkRowKeyHash, checkRowSetHash);
            }
            g2.b_2.u(composer, checkRowMaterialized, q3.i_2.c);
            g2.a1_2 confirmedState = this.confirmed;
            boolean booleanValue = ((Boolean) confirmedState.getValue()).booleanValue();
            // Keyed only on the confirmed holder, so the handler survives recompositions that
            // leave that holder unchanged.
            boolean confirmedChanged = composer.f(confirmedState);
            Object checkedChange = composer.P();
            if (confirmedChanged || checkedChange == emptySlot) {
                checkedChange = new a2.m0_2(confirmedState, 8);
                composer.l0(checkedChange);
            }
            Function1 onCheckedChange = (Function1) checkedChange;
            long accentColor = ColorPalette.accentGreen;
            d2.w_2.a(booleanValue, onCheckedChange, null, false, d2.q_2.a(accentColor, ColorPalette.surfaceColor, composer), composer, 0, 44);
            d2.a4_2.b(i3.c_2.R(app.selbevik.herdrmobile.R.string.compose_press_return, composer), null, ColorPalette.accentRed, h0.i_2.A(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
            // Closes the checkbox row.
            composer.p(true);
            g2.a1_2 expandedState = this.previewExpanded;
            // The arrow shows ▾ while expanded and ▸ while collapsed, and it is read from the same
            // holder as the body below.
            String concat = ObjectUtils.concat(((Boolean) expandedState.getValue()).booleanValue() ? "▾ " : "▸ ", i3.c_2.R(app.selbevik.herdrmobile.R.string.review_preview, composer));
            long previewSize = h0.i_2.A(13);
            FillElement fillWidth = androidx.compose.foundation.layout.c_2.a;
            Object togglePreview = composer.P();
            // Built only while the slot is empty, so the toggle keeps the first preview holder it
            // was given.
            if (togglePreview == emptySlot) {
                togglePreview = new d2.g4_2(expandedState, 19);
                composer.l0(togglePreview);
            }
            s2.r_2 previewClickable = androidx.compose.foundation.a_2.e(fillWidth, false, null, null, (Function0) togglePreview, 15);
            float verticalPadding = 10;
            d2.a4_2.b(concat, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(previewClickable, horizontalPadding, verticalPadding), "review.preview"), accentColor, previewSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120);
            // The sendToLabel text is shown only while the preview is expanded.
            if (((Boolean) expandedState.getValue()).booleanValue()) {
                composer.b0(-1295754867);
                long promptColor = ColorPalette.accentYellow;
                long promptSize = h0.i_2.A(11);
                s2.r_2 promptModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.a(g0.d_2.e(androidx.compose.foundation.layout.b_2.i(fillWidth, horizontalPadding, 0.0f, 2), o1.e_2.b(8)), ColorPalette.secondaryColor, z2.b0_2.a), verticalPadding), "review.prompt");
                d2.a4_2.b(this.sendToLabel, promptModifier, promptColor, promptSize, null, monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261992);
            } else {
                composer.b0(-1322451664);
            }
            composer.p(false);
            // The clear button appears only when the review as a whole is not empty.
            if (!review.isEmpty()) {
                composer.b0(-1295388075);
                Object clearClick = composer.P();
                // Built once, like the preview toggle. It keeps the first clearPending holder it
                // saw.
                if (clearClick == emptySlot) {
                    clearClick = new d2.g4_2(this.clearPending, 20);
                    composer.l0(clearClick);
                }
                Function0 onClear = (Function0) clearClick;
                float clearPadding = 8;
                d2.y2_2.e(onClear, androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.h(modifier, clearPadding, clearPadding), "review.clear"), false, null, null, null, AgentDialogsKt.clearButtonContent, composer, 805306422, 508);
            } else {
                composer.b0(-1322451664);
            }
            composer.p(false);
            // Closes the outer column opened at the top of the body.
            composer.p(true);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
