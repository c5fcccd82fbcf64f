/*
 * Interior node of the layout tree: an id, a split direction, an optional weight and an ordered
 * list of child nodes. It answers getId and weight for LayoutNode. Equality and hashing recurse
 * into the children through their own equals and hashCode.
 */
package app.core;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class SplitPane implements LayoutNode {
    public final String splitId;
    public final boolean horizontal;
    public final Double weight;
    public final ArrayList children;

    public SplitPane(String splitId, boolean horizontal, Double weight, ArrayList children) {
        // Only splitId is checked, but children is dereferenced in equals and hashCode, so it must
        // be non-null.
        Intrinsics.checkNotNullParameter(splitId, "id");
        this.splitId = splitId;
        this.horizontal = horizontal;
        this.weight = weight;
        this.children = children;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SplitPane)) return false;
        SplitPane o = (SplitPane) other;
        // ArrayList.equals compares children pairwise in order, so the same children in another
        // order make the splits unequal.
        return Intrinsics.areEqual(this.splitId, o.splitId)
                && this.horizontal == o.horizontal
                && Intrinsics.areEqual(this.weight, o.weight)
                && this.children.equals(o.children);
    }

    @Override
    public int hashCode() {
        // A null weight hashes as 0; the boolean contributes 1231 or 1237 through
        // Boolean.hashCode.
        int result = (splitId.hashCode() * 31 + Boolean.hashCode(horizontal)) * 31;
        result = 31 * (result + (weight != null ? weight.hashCode() : 0));
        result = result + children.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Split(id=" + this.splitId + ", horizontal=" + this.horizontal + ", weight=" + this.weight + ", children=" + this.children + ')';
    }

    @Override
    public String getId() {
        return splitId;
    }

    @Override
    public Double weight() {
        return weight;
    }
}
