/*
 * Immutable snapshot of one pane: identity, workspace and tab placement, agent, title, working
 * directory, status, a sequence number and accumulated screen text. A change means building a new
 * instance. PaneRegistry.transitionStatus does this field by field, swapping status, appending to
 * screen and stamping seq with its revision counter.
 */
package app.core;

import app.util.ObjectUtils;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single pane and its screen contents.
 */
public final class PaneState {

    public final String paneId;
    public final String workspaceId;
    public final String workspaceName;
    public final String tabId;
    public final String agentName;
    public final String title;
    public final String cwd;
    public final String status;
    public final int seq;
    public final String screen;

    public PaneState(String paneId, String workspaceId, String workspaceName, String tabId, String agentName, String title, String cwd, String status, int seq, String screen) {
        // Only paneId and screen are checked; the other strings may be null.
        Intrinsics.checkNotNullParameter(paneId, "id");
        Intrinsics.checkNotNullParameter(screen, "screen");
        this.paneId = paneId;
        this.workspaceId = workspaceId;
        this.workspaceName = workspaceName;
        this.tabId = tabId;
        this.agentName = agentName;
        this.title = title;
        this.cwd = cwd;
        // PaneRegistry compares this by value against strings such as "blocked", calling equals on
        // it directly, so a pane whose status is null fails that transition check.
        this.status = status;
        // Set from PaneRegistry's revision on each transition, so a higher seq marks a later
        // change to this pane.
        this.seq = seq;
        this.screen = screen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaneState)) return false;
        PaneState o = (PaneState) other;
        return Intrinsics.areEqual(this.paneId, o.paneId)
                && Intrinsics.areEqual(this.workspaceId, o.workspaceId)
                && Intrinsics.areEqual(this.workspaceName, o.workspaceName)
                && Intrinsics.areEqual(this.tabId, o.tabId)
                && Intrinsics.areEqual(this.agentName, o.agentName)
                && Intrinsics.areEqual(this.title, o.title)
                && Intrinsics.areEqual(this.cwd, o.cwd)
                && Intrinsics.areEqual(this.status, o.status)
                && this.seq == o.seq
                && Intrinsics.areEqual(this.screen, o.screen);
    }

    @Override
    public int hashCode() {
        // Each nullable field goes through Objects.hashCode, which gives 0 for null, keeping the
        // hash consistent with the null-tolerant equals.
        int result = this.paneId.hashCode() * 31;
        result = (result + Objects.hashCode(this.workspaceId)) * 31;
        result = (result + Objects.hashCode(this.workspaceName)) * 31;
        result = (result + Objects.hashCode(this.tabId)) * 31;
        result = (result + Objects.hashCode(this.agentName)) * 31;
        result = (result + Objects.hashCode(this.title)) * 31;
        result = (result + Objects.hashCode(this.cwd)) * 31;
        result = (result + Objects.hashCode(this.status)) * 31;
        result = ObjectUtils.hashInt(this.seq, result, 31);
        // screen is hashed last and added without a final multiply; it can be long, so hashing
        // cost grows with the screen text.
        return this.screen.hashCode() + result;
    }

    @Override
    public String toString() {
        // The text form embeds the full screen contents, so logging a pane can print a large
        // block.
        return "Pane(id=" + this.paneId + ", workspace=" + this.workspaceId + ", workspaceName=" + this.workspaceName + ", tab=" + this.tabId + ", agent=" + this.agentName + ", title=" + this.title + ", cwd=" + this.cwd + ", status=" + this.status + ", seq=" + this.seq + ", screen=" + this.screen + ')';
    }
}
