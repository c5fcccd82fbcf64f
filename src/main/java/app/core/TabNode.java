/*
 * Tab node in the workspace tree, holding an id, a label, an optional focus flag and the tab's
 * panes. Its equality, hash and text form cover all four fields.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabNode {

    public final String tabId;
    public final String label;
    public final Boolean focused;
    public final ArrayList<PaneNode> panes;

    /**
     * No argument is checked: tabId, label and focused may be null, but panes is dereferenced in
     * equals and hashCode and must be non-null.
     */
    public TabNode(String tabId, String label, Boolean focused, ArrayList<PaneNode> panes) {
        this.tabId = tabId;
        this.label = label;
        this.focused = focused;
        this.panes = panes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabNode)) return false;
        TabNode other = (TabNode) o;
        // focused is a Boolean, so null, false and true are three distinct values here; a tab with
        // null focus never equals one with false.
        return Intrinsics.areEqual(this.tabId, other.tabId) &&
                Intrinsics.areEqual(this.label, other.label) &&
                Intrinsics.areEqual(this.focused, other.focused) &&
                this.panes.equals(other.panes);
    }

    @Override
    public int hashCode() {
        int result = tabId == null ? 0 : tabId.hashCode();
        result = 31 * result + (label == null ? 0 : label.hashCode());
        result = 31 * result + (focused == null ? 0 : focused.hashCode());
        result = 31 * result + panes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TabNode(tabId=" + tabId + ", label=" + label + ", focused=" + focused + ", panes=" + panes + ")";
    }
}
