/*
 * Value describing a workspace: an optional id, label, number, focus flag and agent status, plus a
 * list of tab nodes. Equality compares all six fields. hashCode combines them by repeated
 * multiplication by 31, and toString prints each field by name.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class WorkspaceNode {
    public final String agentStatus;
    public final Boolean focused;
    public final String label;
    public final Integer number;
    public final List<TabNode> tabs;
    public final String workspaceId;

    public WorkspaceNode(String str, String str2, Integer num, Boolean bool, String str3, List<TabNode> list) {
        this.workspaceId = str;
        this.label = str2;
        this.number = num;
        this.focused = bool;
        this.agentStatus = str3;
        // tabs is stored as given; hashCode requires it to be non-null, while every other field
        // may be null.
        this.tabs = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WorkspaceNode)) {
            return false;
        }
        WorkspaceNode workspaceNode = (WorkspaceNode) obj;
        // Intrinsics.areEqual treats two nulls as equal, so nodes that lack the same optional
        // fields still match.
        return Intrinsics.areEqual(this.workspaceId, workspaceNode.workspaceId) && Intrinsics.areEqual(this.label, workspaceNode.label) && Intrinsics.areEqual(this.number, workspaceNode.number) && Intrinsics.areEqual(this.focused, workspaceNode.focused) && Intrinsics.areEqual(this.agentStatus, workspaceNode.agentStatus) && Intrinsics.areEqual(this.tabs, workspaceNode.tabs);
    }

    public final int hashCode() {
        String str = this.workspaceId;
        // Each nullable field contributes 0 when it is null. For example, a node with all optional
        // fields null and an empty tab list hashes to 1, because an empty list hashes to 1.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.label;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Integer num = this.number;
        int iHashCode3 = (iHashCode2 + (num == null ? 0 : num.hashCode())) * 31;
        Boolean bool = this.focused;
        int iHashCode4 = (iHashCode3 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str3 = this.agentStatus;
        return this.tabs.hashCode() + ((iHashCode4 + (str3 != null ? str3.hashCode() : 0)) * 31);
    }

    public final String toString() {
        String str = this.workspaceId;
        String str2 = this.label;
        Integer num = this.number;
        Boolean bool = this.focused;
        String str3 = this.agentStatus;
        List list = this.tabs;
        StringBuilder sb = new StringBuilder("WorkspaceNode(workspaceId=").append(str).append(", label=").append(str2).append(", number=");
        sb.append(num);
        sb.append(", focused=");
        sb.append(bool);
        sb.append(", agentStatus=");
        sb.append(str3);
        sb.append(", tabs=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}
