/*
 * Task state wrapping the ResultState that caused a failure. Equality, hash and text all follow
 * that one value, so two failures with equal causes count as the same state.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState implements TaskState {
    public final ResultState failure;

    public FailedState(ResultState t) {
        this.failure = t;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedState)) {
            return false;
        }
        return Intrinsics.areEqual(this.failure, ((FailedState) other).failure);
    }

    public final int hashCode() {
        return this.failure.hashCode();
    }

    public final String toString() {
        return "Failed(failure=" + this.failure + ")";
    }
}
