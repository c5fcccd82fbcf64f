/*
 * Holds one shared w0_2 instance, created once at class initialization.
 */
package app.ui;

import app.inbox.sync.w0_2;

public abstract class Defaults {
    public static final w0_2 defaultValues;

    static {
        defaultValues = new w0_2();
    }
}
