/*
 * Runs a one-argument callback whose action depends on kind. Kinds 0 and 1 place the stored
 * Placeable shifted by -offset on the y or x axis. Any other kind inserts the stored collection
 * into the list it receives, at index offset.
 */
package app.ui;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.Collection;
import java.util.List;

public final class OffsetFunction implements Function1 {

    public final int kind;
    public final Object target;
    public final int offset;

    /**
     * This constructor always sets kind 2, which reaches the default branch.
     */
    public OffsetFunction(int offset, Collection collection) {
        this.kind = 2;
        this.offset = offset;
        this.target = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Placeable placeable = (Placeable) this.target;
                ((Placeable.PlacementScope) obj).place(placeable, 0, -this.offset, 0.0f);
                return Unit.INSTANCE;
            }
            case 1: {
                Placeable placeable = (Placeable) this.target;
                ((Placeable.PlacementScope) obj).place(placeable, -this.offset, 0, 0.0f);
                return Unit.INSTANCE;
            }
            default: {
                Collection snapshot = (Collection) this.target;
                // Returns the boolean from addAll. An offset below zero or above the list size
                // throws IndexOutOfBoundsException.
                return ((List) obj).addAll(this.offset, snapshot);
            }
        }
    }

    /**
     * Kind is taken from the caller; ContentLambda passes 1 for horizontal and 0 for vertical
     * shifts.
     */
    public OffsetFunction(int offset, int kind, Placeable placeable) {
        this.kind = kind;
        this.target = placeable;
        this.offset = offset;
    }
}
