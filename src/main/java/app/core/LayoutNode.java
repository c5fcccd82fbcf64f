/*
 * A tree of panes made of leaf and split nodes, with default methods that walk it recursively.
 * collectLeaves flattens the tree depth first in child order into LayoutPane records, and
 * collectIds keeps the non-null terminals of those records. layoutRects divides a rectangle among
 * the children by normalized weights and returns each leaf's rectangle keyed by pane id. Any node
 * that is neither a LeafPane nor a SplitPane throws NoWhenBranchMatchedException.
 */
package app.core;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface LayoutNode {
    default ArrayList collectIds() {
        Iterable leaves = collectLeaves();
        ArrayList ids = new ArrayList();
        for (LayoutPane pane : (Iterable<LayoutPane>) leaves) {
            String terminal = pane.terminal;
            // Leaves without a terminal are skipped, so the id list can be shorter than the leaf
            // list.
            if (terminal != null) {
                ids.add(terminal);
            }
        }
        return ids;
    }

    default List<LayoutPane> collectLeaves() {
        if (this instanceof LeafPane) {
            LeafPane leafPane = (LeafPane) this;
            return CollectionsKt.listOf(new LayoutPane(leafPane.paneId, leafPane.terminal));
        }
        if (!(this instanceof SplitPane)) {
            throw new NoWhenBranchMatchedException();
        }
        SplitPane splitPane = (SplitPane) this;
        ArrayList leaves = new ArrayList();
        ArrayList children = splitPane.children;
        int size = children.size();
        int i = 0;
        while (i < size) {
            Object child = children.get(i);
            i++;
            CollectionsKt.addAll(leaves, ((LayoutNode) child).collectLeaves());
        }
        return leaves;
    }

    String getId();

    default Map layoutRects(UnitRect rect) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        if (this instanceof LeafPane) {
            String item = ((LeafPane) this).paneId;
            return MapsKt.mapOf(new Pair(item, rect));
        }
        if (!(this instanceof SplitPane)) {
            throw new NoWhenBranchMatchedException();
        }
        Map result = new LinkedHashMap();
        SplitPane splitPane = (SplitPane) this;
        ArrayList children = splitPane.children;
        // The weights come from normalizeWeights applied to the children. The pairing loop stops
        // at the shorter of the two sequences, so a child without a weight gets no rectangle.
        Iterable weights = ResponseParser.normalizeWeights(children);
        Iterator childIterator = children.iterator();
        Iterator weightIterator = weights.iterator();
        int min = Math.min(CollectionsKt.collectionSizeOrDefault(children, 10), CollectionsKt.collectionSizeOrDefault(weights, 10));
        final ArrayList listOut = new ArrayList(min);
        while (childIterator.hasNext() && weightIterator.hasNext()) {
            Object child = childIterator.next();
            Object weight = weightIterator.next();
            listOut.add(new Pair(child, weight));
        }
        int size = listOut.size();
        double offset = 0.0;
        int i = 0;
        while (i < size) {
            Object element = listOut.get(i);
            i++;
            Pair pair = (Pair) element;
            LayoutNode item2 = (LayoutNode) pair.getFirst();
            double weight = ((Number) pair.getSecond()).doubleValue();
            UnitRect unitRect;
            // Horizontal splits place children side by side along x, and other splits stack them
            // along y, with offset measured as a fraction of the parent's size. Example: weights
            // 0.25 and 0.75 in a rect with x 0 and width 800 give x 0 with width 200, then x 200
            // with width 600.
            if (splitPane.horizontal) {
                unitRect = new UnitRect(rect.x + offset * rect.width, rect.y, rect.width * weight, rect.height);
            } else {
                unitRect = new UnitRect(rect.x, offset * rect.height + rect.y, rect.width, rect.height * weight);
            }
            offset += weight;
            for (Map.Entry entry : (Set<Map.Entry>) item2.layoutRects(unitRect).entrySet()) {
                // putIfAbsent keeps the first rectangle when a pane id appears twice in the tree.
                result.putIfAbsent((String) entry.getKey(), (UnitRect) entry.getValue());
            }
        }
        return result;
    }

    Double weight();
}
