package app.ui2;

import app.core.CoreSpace;
import app.core.CoreState;
import app.core.SessionPath;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Spaces by their most urgent status, WORKING and BLOCKED first (ComparatorChain case 1, which stays
 * out, on its own).
 */
public final class SpaceOrder implements Comparator {
    public final CoreState argument;

    public SpaceOrder(CoreState coreState) {
        this.argument = coreState;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        CoreSpace space = (CoreSpace) obj2;
        CoreState coreState = this.argument;
        SessionPath first = coreState.findBestPath(space.collectTabIds());
        SessionPath working = SessionPath.WORKING;
        SessionPath second = null;
        // A path ordered before WORKING counts as 0, the same as a missing one.
        if (first.compareTo(working) < 0) {
            first = null;
        }
        Integer ordinal = first != null ? first.ordinal() : 0;
        SessionPath candidate = coreState.findBestPath(((CoreSpace) obj).collectTabIds());
        if (candidate.compareTo(working) >= 0) {
            second = candidate;
        }
        // obj2's rank is passed first and obj's rank second.
        return ComparisonsKt.compareValues(ordinal, second != null ? second.ordinal() : 0);
    }
}
