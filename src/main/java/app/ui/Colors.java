/*
 * Holds one shared t_2 constant, built once when the class loads.
 */
package app.ui;

import animation.t_2;

public abstract class Colors {
    public static final t_2 defaultColor;

    static {
        defaultColor = new t_2(0.10f, 0.10f, 0f, 1f);
    }
}
