/*
 * Result state recording that a size exceeded a limit, with the limit in megabytes and the size as
 * a raw long; both fields take part in equality and hashing.
 */
package app.upload;

public final class OverLimitState implements ResultState {
    public final int limitMB;
    public final long size;

    public OverLimitState(final int limitMB, final long size) {
        this.size = size;
        this.limitMB = limitMB;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OverLimitState)) {
            return false;
        }
        final OverLimitState overLimitState = (OverLimitState)o;
        return this.size == overLimitState.size && this.limitMB == overLimitState.limitMB;
    }

    @Override
    public final int hashCode() {
        // Weights the size hash by 31 and adds the limit; e.g. limitMB 5 and size 2 give 5 + 2 *
        // 31 = 67.
        return Integer.hashCode(this.limitMB) + Long.hashCode(this.size) * 31;
    }

    @Override
    public final String toString() {
        return "OverLimit(size=" + this.size + ", limitMB=" + this.limitMB + ")";
    }
}
