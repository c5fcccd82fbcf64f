/*
 * Value pair naming a pane and an optional tab to open. paneId must be non-null while tabId may be
 * null, and equals, hashCode and toString all cover both fields.
 */
package app.upload;

import kotlin.jvm.internal.Intrinsics;

public final class OpenTarget {
    public final String paneId;
    public final String tabId;

    public OpenTarget(final String paneId, final String tabId) {
        Intrinsics.checkNotNullParameter(paneId, "paneId");
        this.paneId = paneId;
        this.tabId = tabId;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenTarget)) {
            return false;
        }
        final OpenTarget openTarget = (OpenTarget)o;
        return Intrinsics.areEqual(this.paneId, openTarget.paneId) && Intrinsics.areEqual(this.tabId, openTarget.tabId);
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.paneId.hashCode();
        final String tabId = this.tabId;
        // Combines with multiplier 31, with a null tab hashing as 0; e.g. a null tabId gives
        // paneId.hashCode() * 31.
        return hashCode * 31 + ((tabId == null) ? 0 : tabId.hashCode());
    }

    @Override
    public final String toString() {
        return "OpenTarget(paneId=" + this.paneId + ", tabId=" + this.tabId + ")";
    }
}
