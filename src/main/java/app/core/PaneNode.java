/*
 * Value object for one pane: its id and label, an optional focus flag, and the agent, agent status
 * and detail text for it. Any field may be null. equals, hashCode and toString cover all six
 * fields in constructor order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PaneNode {
    public final String agent;
    public final String agentStatus;
    public final String detail;
    /**
     * Boolean rather than boolean, so focus can be unknown (null) as well as true or false.
     */
    public final Boolean focused;
    public final String label;
    public final String paneId;

    public PaneNode(String paneId, String label, Boolean focused, String agent, String agentStatus, String detail) {
        this.paneId = paneId;
        this.label = label;
        this.focused = focused;
        this.agent = agent;
        this.agentStatus = agentStatus;
        this.detail = detail;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaneNode)) {
            return false;
        }
        PaneNode paneNode = (PaneNode) obj;
        if (!Intrinsics.areEqual(this.paneId, paneNode.paneId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, paneNode.label)) {
            return false;
        }
        // Null-safe comparison, so a null focus flag matches only another null.
        if (!Intrinsics.areEqual(this.focused, paneNode.focused)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agent, paneNode.agent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.agentStatus, paneNode.agentStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.detail, paneNode.detail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String paneId = this.paneId;
        // A 31-multiplier chain in constructor order in which each null field counts as 0, so a
        // pane with all six fields null hashes to 0.
        int hash = (paneId != null ? paneId.hashCode() : 0) * 31;
        String label = this.label;
        int hash2 = (hash + (label != null ? label.hashCode() : 0)) * 31;
        Boolean focused = this.focused;
        int hash3 = (hash2 + (focused != null ? focused.hashCode() : 0)) * 31;
        String agent = this.agent;
        int hash4 = (hash3 + (agent != null ? agent.hashCode() : 0)) * 31;
        String agentStatus = this.agentStatus;
        int hash5 = (hash4 + (agentStatus != null ? agentStatus.hashCode() : 0)) * 31;
        String detail = this.detail;
        return hash5 + (detail != null ? detail.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PaneNode(paneId=").append(this.paneId).append(", label=").append(this.label).append(", focused=");
        builder.append(this.focused);
        builder.append(", agent=");
        builder.append(this.agent);
        builder.append(", agentStatus=");
        builder.append(this.agentStatus);
        builder.append("");
        builder.append(this.detail);
        builder.append(")");
        return builder.toString();
    }
}
