package app.util;

import kotlin.ranges.RangesKt;

/**
 * samples[i] holds the curve's y where its x equals i / 100, found by bisection to within 1e-5.
 */
public abstract class BezierEasing {
   public static final float[] samples = new float[101];

   static {
      // Filled like samples but with the curves swapped; never read afterwards.
      float[] inverseSamples = new float[101];
      // lower is not reset per index. This relies on x rising with t, so each target's t lies
      // above the previous one.
      float lower = 0.0F;
      float inverseLower = 0.0F;

      for(int index = 0; index < 100; ++index) {
         float target = (float)index / 100;
         float upper = 1.0F;

         float t;
         float oneMinusT;
         float weight;
         float cube;
         while(true) {
            t = (upper - lower) / 2.0F + lower;
            oneMinusT = 1.0F - t;
            weight = t * 3.0F * oneMinusT;
            cube = t * t * t;
            float position = (t * 0.35000002F + oneMinusT * 0.175F) * weight + cube;
            if (Math.abs(position - target) < 1e-05) {
               break;
            }

            if (position > target) {
               upper = t;
            } else {
               lower = t;
            }
         }

         samples[index] = (oneMinusT * 0.5F + t) * weight + cube;
         float inverseUpper = 1.0F;

         float u;
         float oneMinusU;
         float inverseWeight;
         float inverseCube;
         while(true) {
            u = (inverseUpper - inverseLower) / 2.0F + inverseLower;
            oneMinusU = 1.0F - u;
            inverseWeight = u * 3.0F * oneMinusU;
            inverseCube = u * u * u;
            float position = (oneMinusU * 0.5F + u) * inverseWeight + inverseCube;
            if (Math.abs(position - target) < 1e-05) {
               break;
            }

            if (position > target) {
               inverseUpper = u;
            } else {
               inverseLower = u;
            }
         }

         inverseSamples[index] = (u * 0.35000002F + oneMinusU * 0.175F) * inverseWeight + inverseCube;
      }

      // The loop covers indices 0 to 99 only, so the endpoint is set directly.
      inverseSamples[100] = 1.0F;
      samples[100] = 1.0F;
   }

   public static EasingCurve createEasing(float time) {
      float velocity = 0.0F;
      float distance = 1.0F;
      float clamped = RangesKt.coerceIn(time, 0.0F, 1.0F);
      float steps = 100;
      // For example, time 0.255 gives index 25 and interpolates linearly between samples[25] and
      // samples[26]. The velocity is that segment's slope per unit time.
      int index = (int)(steps * clamped);
      // At time 1 the index is 100, so distance stays 1 and velocity stays 0.
      if (index < 100) {
         float start = index / steps;
         int next = index + 1;
         float startValue = samples[index];
         velocity = (samples[next] - startValue) / (next / steps - start);
         distance = (clamped - start) * velocity + startValue;
      }

      return new EasingCurve(distance, velocity);
   }
}
