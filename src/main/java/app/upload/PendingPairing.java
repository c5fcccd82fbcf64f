/*
 * Pending pairing request holding a PairingPayload, an optional session string and a random UUID
 * id generated at construction. Because the id is new on each construction, two instances built
 * from equal payload and session still differ in equals and hashCode. Only an instance compared
 * with itself, or one sharing its id, payload and session, is equal.
 */
package app.upload;

import app.core.PairingPayload;

import app.util.ObjectUtils;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class PendingPairing {
    public final String id;
    public final PairingPayload payload;
    public final String session;

    public PendingPairing(final PairingPayload payload, final String session) {
        // The id is not a constructor argument, so it cannot be supplied or restored through this
        // constructor.
        final String string = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        this.payload = payload;
        this.session = session;
        this.id = string;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof PendingPairing) {
                final PendingPairing pendingPairing = (PendingPairing)o;
                if (!Intrinsics.areEqual(this.payload, pendingPairing.payload) || !Intrinsics.areEqual(this.session, pendingPairing.session) || !Intrinsics.areEqual(this.id, pendingPairing.id)) {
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
        final int hashCode = this.payload.hashCode();
        final String session = this.session;
        // Combines payload, session (0 when null) and id hashes with multiplier 31; e.g. hashes 1,
        // 0 and 2 give (1 * 31 + 0) * 31 + 2 = 963.
        return this.id.hashCode() + (hashCode * 31 + ((session == null) ? 0 : session.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        return ObjectUtils.appendStrings(new StringBuilder("PendingPairing(payload=").append(this.payload).append(", session=").append(this.session)
                .append(", id="), this.id, ")");
    }
}
