/*
 * Builds a table indexed by ContainerPhase ordinal that maps ordinals 0, 1 and 2 to case numbers
 * 1, 2 and 3, and publishes it as $SwitchMap$e2$x0_2.
 */
package app.ui;

public abstract class EnumMappings {
    public static final int[] $SwitchMap$e2$x0_2;

    static {
        int[] modeMap = new int[ContainerMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        // The table is sized by values().length, so any ordinal past 2 keeps the value 0.
        int[] phaseMap = new int[ContainerPhase.values().length];
        try {
            phaseMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            phaseMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            phaseMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$e2$x0_2 = phaseMap;
    }
}
