/*
 * Result of a failed size check. It holds the byte size and the limit in MB that the size
 * exceeded, and two results are equal when both values match.
 */
package app.core;

/** A size over the active limit, carrying the size and the limit in MB. */
public final class OverLimit implements LimitResult {
    public final long size;
    public final int limitMb;

    /**
     * Takes the limit first and the size second, the reverse of the field order;
     * UploadLimits.check calls it with that order.
     */
    public OverLimit(int limitMb, long size) {
        this.size = size;
        this.limitMb = limitMb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverLimit)) {
            return false;
        }
        OverLimit overLimit = (OverLimit) obj;
        if (this.size != overLimit.size) {
            return false;
        }
        return this.limitMb == overLimit.limitMb;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.size) * 31;
        return Integer.hashCode(this.limitMb) + result;
    }

    @Override
    public final String toString() {
        return "OverLimit(size=" + this.size + ", limitMB=" + this.limitMb + ")";
    }
}
