/*
 * Implements several orderings behind one Comparator, chosen by variant, with argument supplying
 * either lookup data or another comparator to delegate to. Variants 3 and the default are
 * wrappers: variant 3 breaks ties from any comparator by layout-node z order, and the default
 * breaks ties from another ComparatorChain by semantics node id. Wrapping a variant-3 chain in a
 * default chain therefore gives three levels: the base rule, then z order, then id. The
 * single-argument constructor always builds variant 3.
 */
package app.compose;

import android.util.Rational;

import androidx.collection.MutableLongIntMap;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;

import app.core.CoreSpace;
import app.core.CoreState;
import app.core.SessionPath;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ComparatorChain implements Comparator {
    /**
     * Values 0 to 3 have their own cases, and any other value falls to the default, which requires
     * argument to be a ComparatorChain.
     */
    public final int variant;
    public final Object argument;

    public ComparatorChain(int i, Object obj) {
        this.variant = i;
        this.argument = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both numbers are mapped through the argument's get before being compared.
                return ComparisonsKt.compareValues(((MutableLongIntMap) this.argument).get(((Number) obj).longValue()), ((MutableLongIntMap) this.argument).get(((Number) obj2).longValue()));
            case 1: {
                // Each space is ranked by the ordinal of its best path, and paths that compare
                // below WORKING count as 0. Because obj2's rank sits on the left, higher ordinals
                // sort first.
                CoreSpace space = (CoreSpace) obj2;
                CoreState coreState = (CoreState) this.argument;
                SessionPath first = coreState.findBestPath(space.collectTabIds());
                SessionPath working = SessionPath.WORKING;
                int compareTo = first.compareTo(working);
                SessionPath second = null;
                if (compareTo < 0) {
                    first = null;
                }
                Integer ordinal = first != null ? first.ordinal() : 0;
                SessionPath candidate = coreState.findBestPath(((CoreSpace) obj).collectTabIds());
                if (candidate.compareTo(working) >= 0) {
                    second = candidate;
                }
                return ComparisonsKt.compareValues(ordinal, second != null ? second.ordinal() : 0);
            }
            case 2: {
                // Orders by closeness to the target aspect ratio, closest first.
                Rational rational = (Rational) obj;
                Rational rational1 = (Rational) obj2;
                Rational target = (Rational) this.argument;
                float value = rational.floatValue();
                float targetValue = target.floatValue();
                // Each ratio becomes the smaller of value and target divided by the larger, which
                // gives at most 1, with 1 meaning an exact match. For a 16:9 target (about 1.778),
                // 4:3 scores 0.75 and 2:1 scores 0.889. The arguments are swapped in the
                // comparison, so 2:1 sorts first.
                float ratio = value > targetValue ? targetValue / value : value / targetValue;
                float value1 = rational1.floatValue();
                float targetValue1 = target.floatValue();
                return Float.compare(value1 > targetValue1 ? targetValue1 / value1 : value1 / targetValue1, ratio);
            }
            case 3: {
                int compare = ((Comparator) this.argument).compare(obj, obj2);
                if (compare == 0) {
                    // Ties from the wrapped comparator are broken by ZComparator on the layout nodes.
                    compare = LayoutNode.Companion.getZComparator$ui().compare(((SemanticsNode) obj).getLayoutNode$ui(), ((SemanticsNode) obj2).getLayoutNode$ui());
                }
                return compare;
            }
            default: {
                // The argument must be a ComparatorChain here. Ties are broken by the node ids.
                int compare = ((ComparatorChain) this.argument).compare(obj, obj2);
                return compare == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((SemanticsNode) obj).getId()), Integer.valueOf(((SemanticsNode) obj2).getId()))
                        : compare;
            }
        }
    }

    /**
     * Shortcut that builds a variant-3 chain around the given comparator.
     */
    public ComparatorChain(Comparator comparator) {
        this.variant = 3;
        this.argument = comparator;
    }
}
