/*
 * Write marker that holds a start offset, a total and a fresh flag, with value equality over all
 * three.
 */
package app.core;

public final class WriteProgress implements WriteMarker {
    public final boolean fresh;
    public final long start;
    public final long total;

    public WriteProgress(long start, long total, boolean fresh) {
        this.start = start;
        this.total = total;
        this.fresh = fresh;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WriteProgress) {
                WriteProgress writeProgress = (WriteProgress) obj;
                if (this.start == writeProgress.start && this.total == writeProgress.total && this.fresh == writeProgress.fresh) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (hash(start) * 31 + hash(total)) * 31 + hash(fresh), so swapping start and
        // total usually changes the hash.
        return Boolean.hashCode(this.fresh) + (Long.hashCode(this.start) * 31 + Long.hashCode(this.total)) * 31;
    }

    public final String toString() {
        // The output is labelled Write, not WriteProgress.
        return "Write(start=" + this.start + ", total=" + this.total + ", fresh=" + this.fresh + ")";
    }
}
