/*
 * Holds six shared SpringSpec presets, built once when the class loads and reachable through the
 * INSTANCE singleton. The bouncy, slow bouncy and quick presets use 0.9 as their first argument.
 * The fast, slow and gentle presets use 1. Within each group, the presets differ only in their
 * second number.
 */
package app.sync;

import animation.SpringFactory;
import animation.SpringSpec;

/** Predefined spring presets. */
public final class SpringSpecs implements AnimationSpecSource {
    public static final SpringSpecs INSTANCE = new SpringSpecs();

    /**
     * Every preset passes null and 4 as its last two arguments, so only the first two numbers
     * vary.
     */
    public static final SpringSpec bouncySpring =
            SpringFactory.createSpring(0.9f, 700f, null, 4);

    public static final SpringSpec slowBouncySpring =
            SpringFactory.createSpring(0.9f, 1400f, null, 4);

    public static final SpringSpec quickSpring =
            SpringFactory.createSpring(0.9f, 300f, null, 4);

    public static final SpringSpec fastSpring =
            SpringFactory.createSpring(1f, 1600f, null, 4);

    public static final SpringSpec slowSpring =
            SpringFactory.createSpring(1f, 3800f, null, 4);

    public static final SpringSpec gentleSpring =
            SpringFactory.createSpring(1f, 800f, null, 4);
}
