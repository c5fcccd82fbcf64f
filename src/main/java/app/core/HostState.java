/*
 * Value object for a host. It holds the host name, user, herdr and core strings, the session and
 * agent lists, an optional feature list and an optional upload limit. equals, hashCode and
 * toString use all eight fields. host, sessions and agents are dereferenced directly, so only the
 * others may be null.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import app.util.ObjectUtils;

public final class HostState {
    public static final ResponseParser Companion = new ResponseParser();
    /**
     * Declared as ArrayList while sessions is a List. Equality still compares the elements in
     * order.
     */
    public final ArrayList agents;
    public final String core;
    public final List features;
    public final String herdr;
    public final String host;
    public final List sessions;
    public final Integer uploadMaxBytes;
    public final String user;

    /**
     * Nothing is checked here. A null host, sessions or agents is stored silently and makes equals
     * or hashCode throw later.
     */
    public HostState(String host, String user, String herdr, String core, List sessions, ArrayList agents, List features, Integer uploadMaxBytes) {
        this.host = host;
        this.user = user;
        this.herdr = herdr;
        this.core = core;
        this.sessions = sessions;
        this.agents = agents;
        this.features = features;
        this.uploadMaxBytes = uploadMaxBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostState)) {
            return false;
        }
        HostState hostState = (HostState) obj;
        // The required fields use plain equals, and the nullable ones use Intrinsics.areEqual,
        // where two nulls match.
        return this.host.equals(hostState.host) && Intrinsics.areEqual(this.user, hostState.user) && Intrinsics.areEqual(this.herdr, hostState.herdr) && Intrinsics.areEqual(this.core, hostState.core) && this.sessions.equals(hostState.sessions) && this.agents.equals(hostState.agents) && Intrinsics.areEqual(this.features, hostState.features) && Intrinsics.areEqual(this.uploadMaxBytes, hostState.uploadMaxBytes);
    }

    public final int hashCode() {
        int hashCode = this.host.hashCode() * 31;
        String user = this.user;
        int withUser = (hashCode + (user == null ? 0 : user.hashCode())) * 31;
        String herdr = this.herdr;
        int withHerdr = (withUser + (herdr == null ? 0 : herdr.hashCode())) * 31;
        String core = this.core;
        // Folds core, then sessions, then agents in a single expression, keeping the 31-multiplier
        // order of the constructor. A null core adds 0.
        int withLists = (this.agents.hashCode() + ((this.sessions.hashCode() + ((withHerdr + (core == null ? 0 : core.hashCode())) * 31)) * 31)) * 31;
        List features = this.features;
        int withFeatures = (withLists + (features == null ? 0 : features.hashCode())) * 31;
        Integer uploadMaxBytes = this.uploadMaxBytes;
        // A missing upload limit adds 0, so a null and a limit whose hash is 0 end with the same
        // value.
        return withFeatures + (uploadMaxBytes != null ? uploadMaxBytes.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("HostState(host=").append(this.host).append(", user=").append(this.user).append(", herdr=");
        // The pieces from herdr through the sessions label go through ObjectUtils.appendAll, and
        // the remaining pieces are appended one by one.
        ObjectUtils.appendAll(builder, this.herdr, ", core=", this.core, ", sessions=");
        builder.append(this.sessions);
        builder.append(", agents=");
        builder.append(this.agents);
        builder.append(", features=");
        builder.append(this.features);
        builder.append(", uploadMaxBytes=");
        builder.append(this.uploadMaxBytes);
        builder.append(")");
        return builder.toString();
    }
}
