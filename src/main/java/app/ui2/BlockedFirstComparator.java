package app.ui2;

import app.core.AgentInfo;
import app.core.InboxGroup;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders blocked agents before all others
public final class BlockedFirstComparator implements Comparator {
    public final int id;

    public BlockedFirstComparator(int id) {
        this.id = id;
    }

    /**
     * Each agent maps to key 0 when BLOCKED and to 1 otherwise, and both ids pass the two keys to
     * ComparisonsKt.compareValues. Two non-blocked agents always get equal keys here.
     */
    @Override
    public final int compare(Object first, Object second) {
        switch (id) {
            case 0:
                {
                    InboxGroup status = ((AgentInfo) first).parseStatus();
                    InboxGroup blocked = InboxGroup.BLOCKED;
                    return ComparisonsKt.compareValues(status == blocked ? 0 : 1, ((AgentInfo) second).parseStatus() == blocked ? 0 : 1);
                }
            default:
                {
                    InboxGroup status = ((AgentInfo) first).parseStatus();
                    InboxGroup blocked = InboxGroup.BLOCKED;
                    return ComparisonsKt.compareValues(status == blocked ? 0 : 1, ((AgentInfo) second).parseStatus() == blocked ? 0 : 1);
                }
        }
    }
}
