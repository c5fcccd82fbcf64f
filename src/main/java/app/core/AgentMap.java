/*
 * Holds one StatusEntry per pane id and builds a new map from each fresh agent list, leaving the
 * old map untouched. withAgents keeps an agent's previous entry while its parsed status is
 * unchanged, so the time stored in that entry carries over from one refresh to the next.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Per-agent status entries keyed by pane id. */
public final class AgentMap {
    public final Object entries;

    public AgentMap(Map entries) {
        this.entries = entries;
    }

    /**
     * Panes missing from agents drop out of the result. If two agents share a pane id, the later
     * one wins because put replaces the key. The new map keeps the list's order.
     */
    public final AgentMap withAgents(long time, List agents, boolean statusWatch) {
        Intrinsics.checkNotNullParameter(agents, "agents");
        // Sizes the map from the agent count and never goes below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(agents, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        for (Object element : (List) agents) {
            AgentInfo info = (AgentInfo) element;
            StatusEntry statusEntry = (StatusEntry) ((Map) this.entries).get(info.paneId);
            String key = info.paneId;
            if (statusEntry == null || statusEntry.status != info.parseStatus()) {
                // A new or changed status stores time, or null instead when statusWatch is true.
                StatusEntry value = new StatusEntry(info.parseStatus(), (statusWatch ? null : Long.valueOf(time)));
                statusEntry = value;
            }
            linkedHashMap.put(key, statusEntry);
        }
        return new AgentMap(linkedHashMap);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof AgentMap) && Intrinsics.areEqual(((AgentMap) obj).entries, this.entries);
    }

    @Override
    public final int hashCode() {
        return this.entries.hashCode();
    }

    public AgentMap() {
        this(MapsKt.emptyMap());
    }
}
