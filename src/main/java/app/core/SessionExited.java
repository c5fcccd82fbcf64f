package app.core;

import kotlin.jvm.internal.Intrinsics;

/** The host ended the session, with its reason when it gave one. */
public final class SessionExited implements ErrorState {
    public final String reason;

    public SessionExited(String reason) {
        this.reason = reason;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SessionExited) && Intrinsics.areEqual(this.reason, ((SessionExited) obj).reason);
    }

    public int hashCode() {
        return this.reason == null ? 0 : this.reason.hashCode();
    }

    public String toString() {
        return "Exited(reason=" + this.reason + ")";
    }
}
