/*
 * Age variant holding a count of hours. Equality, hash and toString use only that count, so
 * Hours(3) equals any other Hours(3).
 */
package app.core;

/** An age given in hours. */
public final class Hours implements Age {
    public final long n;

    public Hours(final long n) {
        this.n = n;
    }

    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Hours)) return false;
        final Hours that = (Hours) other;
        return this.n == that.n;
    }

    public int hashCode() {
        return Long.hashCode(this.n);
    }

    public String toString() {
        return "Hours(n=" + this.n + ")";
    }
}
