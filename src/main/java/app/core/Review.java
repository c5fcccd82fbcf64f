/*
 * Immutable value holding a list of annotations and an overall text, whose helpers return new
 * Review objects instead of changing this one. removeAnnotation filters the list and rebuilds the
 * review through copy$default, and sortedAnnotations returns a sorted copy. isEmpty treats a
 * review with no annotations and a blank overall text as empty.
 */
package app.core;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import java.util.Comparator;
import java.util.ArrayList;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import selectors.KeyFunction;
import kotlin.text.StringsKt;

public final class Review {
    public final List annotations;
    public final String overall;

    public Review() {
        this(EmptyList.INSTANCE, "");
    }

    /**
     * Bit 1 of the mask keeps the current annotations and bit 2 keeps the current overall text.
     * For example, mask 2 replaces the annotations and keeps overall, which is how
     * removeAnnotation calls it.
     */
    public static Review copy$default(Review instance, ArrayList annotationList, String overall, int i) {
        List annotations = annotationList;
        if ((i & 1) != 0) {
            annotations = instance.annotations;
        }
        if ((i & 2) != 0) {
            overall = instance.overall;
        }
        instance.getClass();
        Intrinsics.checkNotNullParameter(annotations, "annotations");
        Intrinsics.checkNotNullParameter(overall, "overall");
        return new Review(annotations, overall);
    }

    public final List sortedAnnotations() {
        // Sorts by the first key and uses the second key to break ties. sortedWith returns a new,
        // stable-sorted list, so annotations that compare equal keep their order.
        Comparator comparison = ComparisonsKt.compareBy(new KeyFunction(28), new KeyFunction(29));
        return CollectionsKt.sortedWith(this.annotations, comparison);
    }

    public final boolean isEmpty() {
        // Overall text made only of whitespace counts as blank.
        return this.annotations.isEmpty() && StringsKt.isBlank(this.overall);
    }

    public final Review removeAnnotation(String annotationId) {
        ArrayList result = new ArrayList();
        for (final Object element : this.annotations) {
            final Annotation it = (Annotation) element;
            // Drops every annotation whose id matches, so all duplicates sharing that id are
            // removed; if nothing matches, the result is an equal Review.
            if (!it.annotationId.equals(annotationId)) {
                result.add(element);
            }
        }
        return Review.copy$default(this, result, null, 2);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Review)) {
            return false;
        }
        Review other2 = (Review) other;
        if (!Intrinsics.areEqual(this.annotations, other2.annotations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.overall, other2.overall)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int result = this.annotations.hashCode();
        return this.overall.hashCode() + (result * 31);
    }

    public Review(List annotations, String overall) {
        this.annotations = annotations;
        this.overall = overall;
    }

    public final String toString() {
        final StringBuilder result = new StringBuilder("Review(annotations=");
        result.append(this.annotations);
        result.append(", overall=");
        result.append(this.overall);
        result.append(")");
        return result.toString();
    }
}
