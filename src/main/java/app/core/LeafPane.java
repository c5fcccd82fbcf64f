/*
 * Leaf node of the layout tree, naming one pane, an optional terminal and an optional weight. It
 * answers getId and weight for LayoutNode.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LeafPane implements LayoutNode {
    public final String paneId;
    public final String terminal;
    public final Double weight;

    public LeafPane(String paneId, String terminal, Double weight) {
        // Only paneId is required; terminal and weight may be null.
        Intrinsics.checkNotNullParameter(paneId, "id");
        this.paneId = paneId;
        this.terminal = terminal;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LeafPane)) return false;
        LeafPane o = (LeafPane) other;
        return Intrinsics.areEqual(this.paneId, o.paneId)
                && Intrinsics.areEqual(this.terminal, o.terminal)
                && Intrinsics.areEqual(this.weight, o.weight);
    }

    @Override
    public int hashCode() {
        // Null terminal or weight hashes as 0, matching areEqual, which treats two nulls as equal.
        int result = paneId.hashCode();
        result = 31 * result + (terminal != null ? terminal.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Pane(id=" + this.paneId + ", terminal=" + this.terminal + ", weight=" + this.weight + ')';
    }

    @Override
    public String getId() {
        return paneId;
    }

    @Override
    public Double weight() {
        // Null means no weight was given.
        return weight;
    }
}
