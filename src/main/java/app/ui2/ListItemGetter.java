/*
 * Maps an index to a value for a list item: the index arrives boxed as a Number and is read with
 * intValue. Every kind, 0 through 7 and the default, does the same thing: read the element at that
 * index and return null. A kind therefore never changes the result, only which branch runs.
 */
package app.ui2;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ListItemGetter implements Function1 {
    public final List items;
    public final int kind;

    public ListItemGetter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke(Object indexObj) {
        switch (this.kind) {
            case 0: {
                // The lookup returns nothing but still bounds-checks the index, so an index
                // outside the list fails through List.get before null is returned.
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 5: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 6: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            case 7: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
            default: {
                int index = ((Number) indexObj).intValue();
                items.get(index);
                return null;
            }
        }
    }
}
