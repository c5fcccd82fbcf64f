/*
 * Builds ordinal-to-case tables at class load for switch statements. The published lifecycle table
 * maps ON_START to 1 and ON_STOP to 2 and leaves every other ordinal at 0.
 */
package app.ui2;

import app.core.EntryKind;
import app.upload.HostStatus;

// Ordinal lookup tables for switches over lifecycle events and app enums.
public abstract class EventSwitchMaps {
    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {
        // The array is sized by the enum's value count so every ordinal has a slot. Each store
        // sits in its own try, so a constant missing at run time leaves only its own slot at 0.
        int[] mapping = new int[androidx.lifecycle.n_2.values().length];
        try {
            mapping[androidx.lifecycle.n_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.n_2.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$n_2 = mapping;
        int[] statusMapping = new int[HostStatus.values().length];
        try {
            statusMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] kindMapping = new int[EntryKind.values().length];
        try {
            kindMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            kindMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
