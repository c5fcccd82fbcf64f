/*
 * Value object for one pane's agent. Only paneId must be non-null, and every other field may be
 * absent. agentOrShell and title replace a missing agent name with "shell". parseStatus turns the
 * raw agentStatus text into an InboxGroup. equals, hashCode and toString cover all nine fields in
 * constructor order.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class AgentInfo {
    /**
     * The shared static ResponseParser instance. parseStatus calls findByValue statically, not
     * through this field.
     */
    public static final ResponseParser Companion = new ResponseParser();
    public final String agent;
    public final String agentStatus;
    public final String cwd;
    public final Boolean focused;
    public final String paneId;
    public final Integer stateChangeSeq;
    public final String tabId;
    public final String terminalTitle;
    public final String workspaceId;

    public AgentInfo(String paneId, String agent, String agentStatus, String tabId, String workspaceId, String cwd, Boolean focused, String terminalTitle, Integer stateChangeSeq) {
        // This is the only argument that is checked. A null paneId throws at construction, which
        // is why hashCode can call paneId.hashCode without a null guard.
        Intrinsics.checkNotNullParameter(paneId, "paneId");
        this.paneId = paneId;
        this.agent = agent;
        this.agentStatus = agentStatus;
        this.tabId = tabId;
        this.workspaceId = workspaceId;
        this.cwd = cwd;
        this.focused = focused;
        this.terminalTitle = terminalTitle;
        this.stateChangeSeq = stateChangeSeq;
    }

    public final String agentOrShell() {
        String str = this.agent;
        // A missing agent shows as "shell", so neither this method nor title returns null.
        return str == null ? "shell" : str;
    }

    /** An agent row's title (ListItemContent kind 0; the member is lost): the agent's name as the other agent rows show it. */
    public final String title() {
        return agentOrShell();
    }

    public final InboxGroup parseStatus() {
        // The result of getClass is discarded, so this line only touches the companion. The raw
        // agentStatus, which may be null, is then passed as is to ResponseParser.findByValue.
        InboxGroup.Companion.getClass();
        return ResponseParser.findByValue(this.agentStatus);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgentInfo)) {
            return false;
        }
        AgentInfo agentInfo = (AgentInfo) obj;
        // Each field goes through Intrinsics.areEqual, so two nulls count as equal and a null
        // never equals a non-null value.
        return Intrinsics.areEqual(this.paneId, agentInfo.paneId) && Intrinsics.areEqual(this.agent, agentInfo.agent) && Intrinsics.areEqual(this.agentStatus, agentInfo.agentStatus) && Intrinsics.areEqual(this.tabId, agentInfo.tabId) && Intrinsics.areEqual(this.workspaceId, agentInfo.workspaceId) && Intrinsics.areEqual(this.cwd, agentInfo.cwd) && Intrinsics.areEqual(this.focused, agentInfo.focused) && Intrinsics.areEqual(this.terminalTitle, agentInfo.terminalTitle) && Intrinsics.areEqual(this.stateChangeSeq, agentInfo.stateChangeSeq);
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, and a null field adds 0. For
        // example, with agent null, withAgent is paneId.hashCode() * 961.
        int hashCode = this.paneId.hashCode() * 31;
        String agent = this.agent;
        int withAgent = (hashCode + (agent == null ? 0 : agent.hashCode())) * 31;
        String agentStatus = this.agentStatus;
        int withStatus = (withAgent + (agentStatus == null ? 0 : agentStatus.hashCode())) * 31;
        String tabId = this.tabId;
        int withTab = (withStatus + (tabId == null ? 0 : tabId.hashCode())) * 31;
        String workspaceId = this.workspaceId;
        int withWorkspace = (withTab + (workspaceId == null ? 0 : workspaceId.hashCode())) * 31;
        String cwd = this.cwd;
        int withCwd = (withWorkspace + (cwd == null ? 0 : cwd.hashCode())) * 31;
        Boolean focused = this.focused;
        int withFocused = (withCwd + (focused == null ? 0 : focused.hashCode())) * 31;
        String terminalTitle = this.terminalTitle;
        int withTitle = (withFocused + (terminalTitle == null ? 0 : terminalTitle.hashCode())) * 31;
        Integer stateChangeSeq = this.stateChangeSeq;
        return withTitle + (stateChangeSeq != null ? stateChangeSeq.hashCode() : 0);
    }

    public final String toString() {
        // The fields print in constructor order, and nulls print as "null".
        StringBuilder builder = new StringBuilder("AgentInfo(paneId=").append(this.paneId).append(", agent=").append(this.agent).append(", agentStatus=");
        builder.append(this.agentStatus).append(", tabId=").append(this.tabId).append(", workspaceId=");
        builder.append(this.workspaceId).append(", cwd=").append(this.cwd).append(", focused=");
        builder.append(this.focused);
        builder.append(", terminalTitle=");
        builder.append(this.terminalTitle);
        builder.append(", stateChangeSeq=");
        builder.append(this.stateChangeSeq);
        builder.append(")");
        return builder.toString();
    }
}
