/*
 * An Age value holding a day count. Equality and hashing use that count alone, so two Days with
 * equal counts are interchangeable.
 */
package app.core;

public final class Days implements Age {
    public final long count;

    public Days(long j) {
        this.count = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Days) && this.count == ((Days) obj).count;
    }

    public final int hashCode() {
        return Long.hashCode(this.count);
    }

    public final String toString() {
        return "Days(n=" + this.count + ")";
    }
}
