/*
 * ConnectionState value recording which retry attempt is under way. Two instances are equal
 * exactly when their attempt numbers match, and toString shows it as Retrying(attempt=n).
 */
package app.core;

/** Retrying, with the attempt number. */
public final class RetryAttempt implements ConnectionState {
    public final int attempt;

    public RetryAttempt(final int attempt) {
        this.attempt = attempt;
    }

    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RetryAttempt)) return false;
        final RetryAttempt that = (RetryAttempt) obj;
        return this.attempt == that.attempt;
    }

    public int hashCode() {
        return Integer.hashCode(this.attempt);
    }

    public String toString() {
        return "Retrying(attempt=" + this.attempt + ")";
    }
}
