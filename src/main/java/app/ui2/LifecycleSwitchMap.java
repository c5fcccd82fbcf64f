package app.ui2;

// Ordinal lookup table for switches over lifecycle events.
public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$n_2;

    static {
        // The array is sized by the enum's value count, so every ordinal is a valid index. Here
        // ON_STOP maps to 1 and ON_START to 2, and other events stay 0.
        int[] mapping = new int[androidx.lifecycle.n_2.values().length];
        try {
            mapping[androidx.lifecycle.n_2.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.n_2.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$n_2 = mapping;
    }
}
