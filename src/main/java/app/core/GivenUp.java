/*
 * An ErrorState carrying a required non-null reason. It equals another GivenUp exactly when the
 * reasons match, and it is hashed by the reason.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class GivenUp implements ErrorState {
    public final String reason;

    public GivenUp(String str) {
        Intrinsics.checkNotNullParameter(str, "reason");
        this.reason = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GivenUp) && Intrinsics.areEqual(this.reason, ((GivenUp) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return "GivenUp(reason=" + this.reason + ")";
    }
}
