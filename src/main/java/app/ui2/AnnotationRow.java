package app.ui2;

import app.core.Annotation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Composable body with two variants. Variant 0 (first constructor) draws the quote, the annotation
 * text, a comment field and, unless readOnly, a delete button. Variant 1 (second constructor)
 * delegates to Widgets.annotationEditor. What payload holds depends on the variant: the comment
 * state in 0, the change callback in 1.
 */
public final class AnnotationRow implements Function2 {
    public final int variant;
    public final Annotation annotation;
    public final Object payload;
    public final boolean readOnly;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public AnnotationRow(Annotation annotation, g2.a1_2 commentState, boolean readOnly, Function0 firstAction, Function0 secondAction) {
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
                g2.a1_2 commentState = (g2.a1_2) this.payload;
                g2.s_2 composer = (g2.s_2) obj;
                int changed = (Integer) obj2;
                // When this check fails, nothing is drawn and composer.V() runs instead.
                if (composer.S(changed & 1, (changed & 3) != 2)) {
                    float spacing = 10;
                    i1.r_2 columnPolicy = i1.p_2.a(i1.i_2.g(spacing), s2.c_2.a0, composer, 6);
                    int keyHash = Long.hashCode(composer.T);
                    g2.p1_2 locals = composer.l();
                    s2.o_2 emptyModifier = s2.o_2.a;
                    s2.r_2 materialized = s2.a_2.c(composer, emptyModifier);
                    q3.j_2.N.getClass();
                    q3.a0_2 factory = q3.i_2.b;
                    composer.e0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.o0();
                    }
                    g2.b_2.u(composer, columnPolicy, q3.i_2.e);
                    g2.b_2.u(composer, locals, q3.i_2.d);
                    q3.h_2 setHash = q3.i_2.f;
                    // The hash is written when inserting, or when the stored value no longer
                    // equals keyHash.
                    if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                        a1.a_2.q(keyHash, composer, keyHash, setHash);
                    }
                    g2.b_2.u(composer, materialized, q3.i_2.c);
                    Object[] quoteArgs = new Object[1];
                    Annotation current = this.annotation;
                    quoteArgs[0] = Widgets.quoteArgument(current, composer);
                    String quote = i3.c_2.S(app.selbevik.herdrmobile.R.string.annotation_quote, quoteArgs, composer);
                    long mutedColor = Palette.muted;
                    d2.a4_2.b(quote, null, mutedColor, h0.i_2.A(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576,
                            0, 262122);
                    String text = current.text;
                    long fontSize = h0.i_2.A(12);
                    d2.a4_2.b(text,
                            androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.a_2.a(g0.d_2.e(androidx.compose.foundation.layout.c_2.a,
                            o1.e_2.b(8)), Palette.quoteBackground, z2.b0_2.a), spacing), mutedColor, fontSize, null, f4.p_2.c, 0L, null, 0L, 2, false, 10,
                            0, null, composer, 24576, 24960, 241512);
                    String comment = (String) commentState.getValue();
                    boolean stateChanged = composer.f(commentState);
                    Object onCommentChange = composer.P();
                    g2.v0_2 empty = g2.n_2.a;
                    // The comment callback is rebuilt only when commentState changed or nothing is
                    // stored yet. Otherwise the stored instance is reused.
                    if (stateChanged || onCommentChange == empty) {
                        onCommentChange = new a2.m0_2(commentState, 7);
                        composer.l0(onCommentChange);
                    }
                    Widgets.commentField(comment, (Function1) onCommentChange, i3.c_2.R(app.selbevik.herdrmobile.R.string.annotation_comment, composer),
                            androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.g(emptyModifier, 120,
                            0.0F, 2), "annotation.comment"), 0, false, 4, false, composer, 1772544, 144);
                    // Each branch calls composer.b0 with its own key, so the single
                    // composer.p(false) below pairs with whichever branch ran.
                    if (!this.readOnly) {
                        composer.b0(1677965167);
                        Function0 first = this.firstAction;
                        boolean firstChanged = composer.f(first);
                        Function0 second = this.secondAction;
                        // Using | instead of || makes both composer.f calls run on every pass.
                        boolean actionsChanged = firstChanged | composer.f(second);
                        Object onDelete = composer.P();
                        if (actionsChanged || onDelete == empty) {
                            // The delete callback captures both actions. It is rebuilt when either
                            // action changes.
                            onDelete = new CombinedAction(first, second, 1);
                            composer.l0(onDelete);
                        }
                        d2.y2_2.e((Function0) onDelete, androidx.compose.ui.platform.a_2.a(emptyModifier, "annotation.delete"), false,
                                null, null, null, Widgets.deleteIcon, composer, 805306416, 508);
                    } else {
                        composer.b0(1657417406);
                    }
                    composer.p(false);
                    composer.p(true);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function1 onChange = (Function1) this.payload;
                g2.s_2 composer = (g2.s_2) obj;
                ((Integer) obj2).getClass();
                // 24577 is 24576 with the lowest bit set.
                int updated = g2.b_2.x(24577);
                Widgets.annotationEditor(this.annotation, this.readOnly, onChange, this.firstAction, this.secondAction, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variant 1 constructor: payload is the change callback rather than a comment state, and flags
     * is not stored.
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
