/*
 * Value pair of a non-null pane id and a slash flag, compared and hashed by both fields.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

public final class PaneTarget {
    public final String id;
    public final boolean slash;

    public PaneTarget(final String id, final boolean slash) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.slash = slash;
    }

    @Override
    public final boolean equals(final Object o) {
        // Ends at true for the same instance or for a PaneTarget matching on both id and slash.
        if (this != o) {
            if (o instanceof PaneTarget) {
                final PaneTarget paneTarget = (PaneTarget)o;
                if (!Intrinsics.areEqual(this.id, paneTarget.id) || this.slash != paneTarget.slash) {
                    return false;
                }
            }
            else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which is added to the id hash
        // times 31.
        return Boolean.hashCode(this.slash) + this.id.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "PaneTarget(id=" + this.id + ", slash=" + this.slash + ")";
    }
}
