/*
 * Interface over float animations in which b and c take a play time and d gives a duration. e
 * returns c evaluated at the duration that d reports. a wraps this object in w1_2 and never uses
 * the converter.
 */
package b1;

public interface a0_2 extends l_2 {
    @Override
    default s1_2 a(r1_2 converter) {
        return new w1_2(this);
    }

    default float e(float initialValue, float targetValue, float initialVelocity) {
        long duration = d(initialValue, targetValue, initialVelocity);
        return c(duration, initialValue, targetValue, initialVelocity);
    }

    float b(long playTime, float initialValue, float targetValue, float initialVelocity);

    float c(long playTime, float initialValue, float targetValue, float initialVelocity);

    long d(float initialValue, float targetValue, float initialVelocity);
}
