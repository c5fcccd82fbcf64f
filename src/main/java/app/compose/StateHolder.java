package app.compose;

import app.compose.y1_2;
import q7.i_2;

/**
 * Only holds the y1_2 it is given and adds no behaviour.
 */
public final class StateHolder implements i_2 {
    public final y1_2 manager;

    public StateHolder(y1_2 manager) {
        this.manager = manager;
    }
}
