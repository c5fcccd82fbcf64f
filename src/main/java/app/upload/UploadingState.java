/*
 * Upload state carrying progress as a double. Equality uses Double.compare, so NaN equals NaN and
 * 0.0 differs from -0.0, which stays consistent with Double.hashCode.
 */
package app.upload;

public final class UploadingState implements UploadState {
    public final double fraction;

    public UploadingState(final double fraction) {
        this.fraction = fraction;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UploadingState)) {
            return false;
        }
        final UploadingState uploadingState = (UploadingState)o;
        return Double.compare(this.fraction, uploadingState.fraction) == 0;
    }

    @Override
    public final int hashCode() {
        return Double.hashCode(this.fraction);
    }

    @Override
    public final String toString() {
        return "Uploading(fraction=" + this.fraction + ")";
    }
}
