/*
 * Value object that ties an AgentInfo to a host given by id, name and index, plus an optional Long
 * since and optional context text. equals, hashCode and toString cover all six fields in
 * constructor order.
 */
package app.core;

import common.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import text.StringFormat;
import app.util.ObjectUtils;

public final class TaskEntry {
    public final AgentInfo agent;
    public final String context;
    public final String hostId;
    public final int hostIndex;
    public final String hostName;
    /**
     * Nullable; a null since equals only another null and adds 0 to the hash.
     */
    public final Long since;

    public TaskEntry(String hostId, String hostName, int hostIndex, AgentInfo agent, Long since, String context) {
        this.hostId = hostId;
        this.hostName = hostName;
        this.hostIndex = hostIndex;
        this.agent = agent;
        this.since = since;
        this.context = context;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskEntry)) {
            return false;
        }
        TaskEntry taskEntry = (TaskEntry) obj;
        if (!Intrinsics.areEqual(this.hostId, taskEntry.hostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostName, taskEntry.hostName)) {
            return false;
        }
        if (this.hostIndex != taskEntry.hostIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agent, taskEntry.agent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.since, taskEntry.since)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.context, taskEntry.context)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hostId is dereferenced here and agent on the next line, so both must be non-null for
        // hashCode; since and context may be null and then count as 0.
        int hash = ObjectUtils.hashInt(this.hostIndex, HashUtils.combine(this.hostId.hashCode() * 31, 31, this.hostName), 31);
        int withAgent = (this.agent.hashCode() + hash) * 31;
        Long since = this.since;
        int withSince = (withAgent + (since != null ? since.hashCode() : 0)) * 31;
        String context = this.context;
        return withSince + (context != null ? context.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // With the optional fields absent, output looks like TaskEntry(hostId=h, hostName=n,
        // hostIndex=0, agent=..., since=null, context=null).
        StringBuilder builder = StringFormat.builder("TaskEntry(hostId=", this.hostId, ", hostName=", this.hostName, ", hostIndex=");
        builder.append(this.hostIndex);
        builder.append(", agent=");
        builder.append(this.agent);
        builder.append(", since=");
        builder.append(this.since);
        builder.append(", context=");
        builder.append(this.context);
        builder.append(")");
        return builder.toString();
    }
}
