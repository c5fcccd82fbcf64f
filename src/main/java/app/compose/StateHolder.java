/*
 * Keeps one y1_2 reference behind the marker Function interface.
 */
package app.compose;

import app.compose.y1_2;
import kotlin.Function;

public final class StateHolder implements Function {
    public final y1_2 manager;

    public StateHolder(y1_2 manager) {
        this.manager = manager;
    }
}
