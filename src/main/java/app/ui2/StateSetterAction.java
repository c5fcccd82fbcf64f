/*
 * Sets a MutableValue to TRUE for kind 0 or FALSE for kind 1. Any other kind groups a
 * SnapshotList's entries by key into a StateMap.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import runtime.IndexedEntry;
import runtime.IndexedKey;
import runtime.MutableValue;
import runtime.SnapshotList;
import snapshots.StateMap;
import tables.EmptyArrays;
import tables.KeyValueTable;
import tables.ValueList;

import java.util.ArrayList;

public final class StateSetterAction implements Function0 {
    public final int kind;
    public final Object state;

    public StateSetterAction(int i, Object obj) {
        this.kind = i;
        this.state = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.state;
        switch (i) {
            case 0:
                ((MutableValue) obj).setValue(Boolean.TRUE);
                return unit;
            case 1:
                ((MutableValue) obj).setValue(Boolean.FALSE);
                return unit;
            default:
                ArrayList arrayList = ((SnapshotList) obj).items;
                // The table is sized to the item count, which is the largest number of distinct
                // keys possible.
                KeyValueTable table = new KeyValueTable(arrayList.size());
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    IndexedEntry indexedEntry = (IndexedEntry) arrayList.get(i2);
                    Object entry = indexedEntry;
                    Object payload = indexedEntry.payload;
                    int key = indexedEntry.key;
                    // An entry with a payload is keyed by its key together with that payload.
                    // Without a payload, the boxed int key alone is used.
                    Object indexedKey = payload != null ? new IndexedKey(key, indexedEntry.payload) : key;
                    // A negative result means the key is absent, and ~find gives the free slot.
                    // For example, find = -3 means slot 2.
                    int find = table.find(indexedKey);
                    boolean z = find < 0;
                    Object obj2 = z ? null : table.values[find];
                    // Entries sharing a key are collected into one list.
                    if (obj2 != null) {
                        // The first entry for a key is stored as itself. The second turns it into
                        // a ValueList of both, and later entries are appended to that list.
                        if (obj2 instanceof ValueList) {
                            ValueList valueList = (ValueList) obj2;
                            valueList.add(entry);
                            entry = valueList;
                        } else {
                            Object[] emptyArray = EmptyArrays.EMPTY_ARRAY;
                            ValueList valueList = new ValueList(2);
                            valueList.add(obj2);
                            valueList.add(entry);
                            entry = valueList;
                        }
                    }
                    // New keys fill the free slot. Existing keys have their value replaced by the
                    // grown list.
                    if (z) {
                        int i4 = ~find;
                        table.keys[i4] = indexedKey;
                        table.values[i4] = entry;
                    } else {
                        table.values[find] = entry;
                    }
                }
                return new StateMap(table);
        }
    }
}
