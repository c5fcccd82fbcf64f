/*
 * Wraps a single long size as a LimitResult; equality, hash and text form all come from that size
 * alone.
 */
package app.core;

public final class ConfirmRelay implements LimitResult {
    public final long size;

    public ConfirmRelay(long size) {
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmRelay)) {
            return false;
        }
        if (this.size != ((ConfirmRelay) obj).size) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // For example, new ConfirmRelay(2048) prints as ConfirmRelay(size=2048).
        return "ConfirmRelay(size=" + this.size + ")";
    }
}
