/*
 * Immutable value type whose equality, hash and text form cover all six fields. Two annotations
 * match only when id, span offsets, quote, comment and file time all agree.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * A comment attached to a quoted span between [start] and [end], together with
 * the modification time of the file it was made against.
 */
public final class Annotation {

    public final String annotationId;
    public final int start;
    public final int end;
    public final String quote;
    public final String comment;
    public final long fileMtime;

    public Annotation(String annotationId, int start, int end, String quote, String comment, long fileMtime) {
        this.annotationId = annotationId;
        this.start = start;
        this.end = end;
        this.quote = quote;
        this.comment = comment;
        this.fileMtime = fileMtime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Annotation)) return false;
        Annotation o = (Annotation) other;
        // Strings compare null-tolerantly via areEqual, and the ints and long compare by value; a
        // differing file time alone makes two otherwise identical annotations unequal.
        return Intrinsics.areEqual(this.annotationId, o.annotationId)
                && this.start == o.start
                && this.end == o.end
                && Intrinsics.areEqual(this.quote, o.quote)
                && Intrinsics.areEqual(this.comment, o.comment)
                && this.fileMtime == o.fileMtime;
    }

    @Override
    public int hashCode() {
        // Unlike equals, hashing dereferences annotationId directly, so it must be non-null
        // whenever the object is hashed or used as a map key.
        int result = annotationId.hashCode() * 31;
        result = app.util.ObjectUtils.hashInt(start, result, 31);
        result = app.util.ObjectUtils.hashInt(end, result, 31);
        result = app.util.ObjectUtils.hashString(result, 31, quote);
        result = app.util.ObjectUtils.hashString(result, 31, comment);
        // Long.hashCode folds the 64-bit time into 32 bits by XOR of its two halves, and the sum
        // closes the chain without a final multiply.
        return Long.hashCode(fileMtime) + result;
    }

    @Override
    public String toString() {
        return "Annotation(id=" + annotationId + ", start=" + start + ", end=" + end + ", quote=" + quote + ", comment=" + comment + ", fileMtime=" + fileMtime + ')';
    }
}
