/*
 * Immutable description of one server: its address and token, a display name, last-seen session
 * figures and optional relay settings. parseServerConfig builds one from JSON, and copy derives
 * one with a new name or new figures. The ten-argument constructor builds one with empty figures
 * and relay fields that a mask can drop. HandlerReference reads isDemo and the relay fields to
 * decide how a config is served: a demo config first, then one with both relayHost and rootSecret
 * set.
 */
package app.core;

import app.json.JsonFields;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.JsonObject;

public final class ServerConfig {
    public final String uid;
    public final String host;
    public final int port;
    public final String token;
    public final String fingerprint;
    public final String name;
    public final String lastSession;
    public final Integer lastSessionCount;
    public final Integer lastAgentCount;
    public final Long lastSeen;
    public final String relayHost;
    public final String relayToken;
    public final String rootSecret;

    public ServerConfig(String uid, String host, int port, String token, String fingerprint, String name,
                        String lastSession, Integer lastSessionCount, Integer lastAgentCount, Long lastSeen, String relayHost,
                        String relayToken, String rootSecret) {
        // uid, host, token and name must be non-null, or these Kotlin checks throw. Every other
        // field may be null.
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(name, "name");
        this.uid = uid;
        this.host = host;
        this.port = port;
        this.token = token;
        this.fingerprint = fingerprint;
        this.name = name;
        this.lastSession = lastSession;
        this.lastSessionCount = lastSessionCount;
        this.lastAgentCount = lastAgentCount;
        this.lastSeen = lastSeen;
        this.relayHost = relayHost;
        this.relayToken = relayToken;
        this.rootSecret = rootSecret;
    }

    // The uid "demo" marks the demo server.
    public final boolean isDemo() {
        return Intrinsics.areEqual(this.uid, "demo");
    }

    /**
     * Equal only when all thirteen fields match. Nullable fields compare null-safely through
     * areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ServerConfig)) {
            return false;
        }
        ServerConfig cfg = (ServerConfig) other;
        if (!Intrinsics.areEqual(this.uid, cfg.uid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.host, cfg.host)) {
            return false;
        }
        if (this.port != cfg.port) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, cfg.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fingerprint, cfg.fingerprint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, cfg.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSession, cfg.lastSession)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSessionCount, cfg.lastSessionCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastAgentCount, cfg.lastAgentCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSeen, cfg.lastSeen)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relayHost, cfg.relayHost)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.relayToken, cfg.relayToken)) {
            return false;
        }
        return Intrinsics.areEqual(this.rootSecret, cfg.rootSecret);
    }

    public int hashCode() {
        // Folds every field in declaration order with multiplier 31, counting a null field as 0.
        // Configs that are equal under equals therefore hash equal.
        int prefix = ((((((((this.uid.hashCode() * 31) + this.host.hashCode()) * 31) + Integer.hashCode(this.port)) * 31) + this.token.hashCode()) * 31) + (this.fingerprint == null ? 0 : this.fingerprint.hashCode())) * 31;
        String nameValue = this.name;
        int withName = (prefix + (nameValue == null ? 0 : nameValue.hashCode())) * 31;
        String session = this.lastSession;
        int withSession = (withName + (session == null ? 0 : session.hashCode())) * 31;
        Integer sessionCount = this.lastSessionCount;
        int withSessionCount = (withSession + (sessionCount == null ? 0 : sessionCount.hashCode())) * 31;
        Integer agentCount = this.lastAgentCount;
        int withAgentCount = (withSessionCount + (agentCount == null ? 0 : agentCount.hashCode())) * 31;
        Long seen = this.lastSeen;
        return ((((((withAgentCount + (seen == null ? 0 : seen.hashCode())) * 31) + (this.relayHost == null ? 0 : this.relayHost.hashCode())) * 31) + (this.relayToken == null ? 0 : this.relayToken.hashCode())) * 31) + (this.rootSecret == null ? 0 : this.rootSecret.hashCode());
    }

    public final String toString() {
        StringBuilder append = new StringBuilder().append("ServerConfig(uid=").append(this.uid).append(", host=").append(this.host).append(", port=").append(this.port).append(", token=").append(this.token).append(", fingerprint=").append((Object) this.fingerprint).append(", name=").append(this.name).append(", lastSession=").append((Object) this.lastSession).append(", lastSessionCount=").append(this.lastSessionCount).append(", lastAgentCount=").append(this.lastAgentCount).append(", lastSeen=").append(this.lastSeen).append(", relayHost=").append((Object) this.relayHost).append(", relayToken=").append((Object) this.relayToken).append(", rootSecret=");
        return append.append((Object) this.rootSecret).append(")").toString();
    }

    // Copy of old; name and the last-seen values come from the arguments unless their bit in mask is set.
    public static ServerConfig copy(ServerConfig old, String name, Integer sessionCount, Integer agentCount, Long seen, int mask) {
        // Only name and the three last-seen values can change. uid, host, port, token,
        // fingerprint, lastSession and the three relay fields always come from old.
        String uid = old.uid;
        String host = old.host;
        int port = old.port;
        String token = old.token;
        String fingerprint = old.fingerprint;
        String candidateName = name;
        if ((mask & 32) != 0) {
            candidateName = old.name;
        }
        String resolvedName = candidateName;
        String lastSession2 = old.lastSession;
        // For example, mask 32|512 = 544 keeps the old name and lastSeen but takes sessionCount
        // and agentCount from the arguments. Mask 0 takes all four values from the arguments,
        // nulls included.
        Integer lastSessionCount = (mask & 128) != 0 ? old.lastSessionCount : sessionCount;
        Integer lastAgentCount = (mask & 256) != 0 ? old.lastAgentCount : agentCount;
        Long lastSeen = (mask & 512) != 0 ? old.lastSeen : seen;
        String handoffRemainder = old.relayHost;
        String relayToken = old.relayToken;
        String rootSecret = old.rootSecret;
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(token, "token");
        // A null name argument with bit 32 clear throws here.
        Intrinsics.checkNotNullParameter(resolvedName, "name");
        return new ServerConfig(uid, host, port, token, fingerprint,
                resolvedName, lastSession2, lastSessionCount, lastAgentCount, lastSeen, handoffRemainder, relayToken, rootSecret);
    }

    // Leaves the last-session fields empty; mask bits 0x400, 0x800 and 0x1000 drop the relay fields.
    public ServerConfig(String uid, String host, int port, String token, String fingerprint, String name,
                        String relayHost, String relayToken, String rootSecret, int mask) {
        // For example, mask 1024 drops relayHost but keeps relayToken and rootSecret, while mask 0
        // keeps all three as given.
        this(uid, host, port, token, fingerprint, name, null, null, null, null,
                (mask & 1024) != 0 ? null : relayHost, (mask & 2048) != 0 ? null : relayToken, (mask & 4096) != 0 ? null : rootSecret);
    }

    public static ServerConfig parseServerConfig(JsonObject json) {
        // Returns null when host or port is missing. Every other key is optional.
        String str = JsonFields.getString(json, "host");
        if (str != null) {
            Integer port = JsonFields.getInt(json, "port");
            if (port != null) {
                int intValue = port;
                String uid;
                String token;
                String name;
                // A missing uid becomes host:port, a missing token becomes an empty string, and a
                // missing name becomes the host. For example, host box with port 22 gives uid
                // box:22 and name box. Absent optional keys stay null.
                return new ServerConfig((uid = JsonFields.getString(json, "uid")) == null ? str + ":" + intValue : uid, str, intValue, (token = JsonFields.getString(json, "token")) == null ? "" : token, JsonFields.getString(json, "fingerprint"), (name = JsonFields.getString(json, "name")) == null ? str : name, JsonFields.getString(json, "lastSession"), JsonFields.getInt(json, "lastSessionCount"), JsonFields.getInt(json, "lastAgentCount"), JsonFields.getLong(json, "lastSeen"), JsonFields.getString(json, "relayHost"), JsonFields.getString(json, "relayToken"), JsonFields.getString(json, "rootSecret"));
            }
        }
        return null;
    }
}
