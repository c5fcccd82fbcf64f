/*
 * Holds the connection fields of a pairing: a direct host and port, a code and fingerprint, and
 * optional relay settings with a root secret. It derives a display name from them. hasRelay
 * decides whether getRelayName builds a relay-based label or returns the plain host. equals
 * compares every field, the secret by content, while hashCode leaves the secret out.
 */
package app.core;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.util.ObjectUtils;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PairingPayload {
    public final String code;
    public final String fingerprint;
    public final String host;
    public final int port;
    public final String relayHost;
    public final String relayToken;
    public final byte[] rootSecret;

    public PairingPayload(String host, int port, String code, String fingerprint, String relayHost, String relayToken, byte[] rootSecret) {
        this.host = host;
        this.port = port;
        this.code = code;
        this.fingerprint = fingerprint;
        this.relayHost = relayHost;
        this.relayToken = relayToken;
        this.rootSecret = rootSecret;
    }

    /**
     * Display name: derived from the relay host when relay fields are present,
     * falling back to "relay"; otherwise the direct host.
     */
    public final String getRelayName() {
        // Takes the relay path only when relayHost and rootSecret are both set; relayToken plays
        // no part in this choice.
        if (hasRelay()) {
            String relay = this.relayHost;
            if (relay == null) {
                relay = "";
            }
            // Everything up to and including the first :// is dropped; if there is no ://, the
            // whole host is kept.
            String address = StringsKt.substringAfter(relay, "://", relay);
            List segments = StringsKt.split(address, new char[]{}, false, 0);
            // When a segment equals execute-api and another segment follows it, that following
            // segment is the name.
            int index = segments.indexOf("execute-api");
            if (index >= 0 && segments.size() > index + 1) {
                return (String) segments.get(index + 1);
            }
            // Otherwise the first segment is used if it is non-empty, and the literal relay is the
            // last resort.
            String name = (String) CollectionsKt.firstOrNull(StringsKt.split(address, new char[]{}, false, 0));
            if (name != null && name.length() > 0) {
                return name;
            }
            return "relay";
        }
        return this.host;
    }

    public final boolean hasRelay() {
        return this.relayHost != null && this.rootSecret != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PairingPayload) {
            PairingPayload other = (PairingPayload) obj;
            byte[] otherSecret = other.rootSecret;
            if (Intrinsics.areEqual(this.host, other.host) && this.port == other.port && Intrinsics.areEqual(this.code, other.code) && Intrinsics.areEqual(this.fingerprint, other.fingerprint) && Intrinsics.areEqual(this.relayHost, other.relayHost) && Intrinsics.areEqual(this.relayToken, other.relayToken)) {
                byte[] secret = this.rootSecret;
                // The secret is compared by content with Arrays.equals, not by array reference.
                if (secret != null ? Arrays.equals(secret, otherSecret == null ? new byte[0] : otherSecret) : otherSecret == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Leaving rootSecret out means payloads that differ only in their secret hash alike, which
        // still agrees with equals.
        return CollectionsKt.listOf(new Object[]{this.host, Integer.valueOf(this.port), this.code, this.fingerprint, this.relayHost, this.relayToken}).hashCode();
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the secret bytes as a list such as [1, 2, 3], or null when there
        // is no secret.
        String secretText = Arrays.toString(this.rootSecret);
        StringBuilder sb = new StringBuilder("PairingPayload(host=");
        sb.append(this.host);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(", code=");
        ObjectUtils.appendAll(sb, this.code, ", fingerprint=", this.fingerprint, ", relayHost=");
        ObjectUtils.appendAll(sb, this.relayHost, ", relayToken=", this.relayToken, ", rootSecret=");
        return ObjectUtils.appendStrings(sb, secretText, ")");
    }
}
