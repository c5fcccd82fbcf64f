/*
 * Upload state for a failed upload, carrying the failure reason as a UiText. Equality, hash and
 * string form all come from that one field, so two failures with equal text compare equal.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState2 implements UploadState {
    public final UiText cause;

    public FailedState2(final UiText cause) {
        this.cause = cause;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FailedState2)) {
            return false;
        }
        final FailedState2 failedState2 = (FailedState2)o;
        return Intrinsics.areEqual(this.cause, failedState2.cause);
    }

    @Override
    public final int hashCode() {
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.cause + ")";
    }
}
