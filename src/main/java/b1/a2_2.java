/*
 * Animation step that holds the initial value until the delay has passed, then jumps to the
 * target; it reports the initial velocity unchanged throughout.
 */
package b1;

public final class a2_2 implements u1_2 {
    public final int O;

    public a2_2(int delayMillis) {
        this.O = delayMillis;
    }

    @Override
    public int k() {
        return this.O;
    }

    @Override
    public r_2 n(long playTime, r_2 initialValue, r_2 targetValue, r_2 initialVelocity) {
        // Play time is in nanoseconds, the delay in milliseconds
        if (playTime < this.O * 1000000L) {
            // The delay is multiplied as a long, so large delays do not overflow an int. With
            // delay 100, play times below 100,000,000 return initialValue and later ones return
            // targetValue.
            targetValue = initialValue;
        }
        return targetValue;
    }

    @Override
    public r_2 o(long playTime, r_2 initialValue, r_2 targetValue, r_2 initialVelocity) {
        return initialVelocity;
    }

    @Override
    public int q() {
        return 0;
    }
}
