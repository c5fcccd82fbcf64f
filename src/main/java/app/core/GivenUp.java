package app.core;

import app.util.ObjectUtils;
import r7.Intrinsics;

/**
 * Connection state with a required reason; equals and hashCode depend only on that reason.
 */
public final class GivenUp implements ConnectionState {
    public final String reason;

    public GivenUp(String str) {
        Intrinsics.e(str, "reason");
        this.reason = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof GivenUp) && Intrinsics.a(this.reason, ((GivenUp) obj).reason);
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return ObjectUtils.concatTriple("GivenUp(reason=", this.reason, ")");
    }
}
