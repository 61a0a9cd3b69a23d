package com.norvofen.zlh.view.custom.like;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between integer
 * values that represent ARGB colors.
 */
public class ArgbEvaluator implements TypeEvaluator {

    /**
     * Lazily create a singleton instance of the ArgbEvaluator.
     */
    private static class ArgbEvaluatorHelper {
        /**
         * Nested holder class: the JVM creates the instance on first access to getInstance, and
         * class initialisation makes this thread-safe.
         */
        private static final ArgbEvaluator sInstance = new ArgbEvaluator();
    }

    public static ArgbEvaluator getInstance() {
        return ArgbEvaluatorHelper.sInstance;
    }
    /**
     * Interpolates each ARGB channel linearly between the two colors.
     *
     * @param fraction   The fraction from the starting to the ending values
     * @param startValue The start value.
     * @param endValue   The end value.
     * @return The interpolated color as an Integer.
     */
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colours, or the casts throw ClassCastException.
        int startInt = (Integer) startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // Each channel is start plus fraction times the difference, truncated toward zero. For
        // example, with fraction 0.5, alpha 0 and 255 gives 127. The shifted alpha can set the
        // sign bit, which is expected for ARGB ints.
        return (int)((startA + (int)(fraction * (endA - startA))) << 24) |
                (int)((startR + (int)(fraction * (endR - startR))) << 16) |
                (int)((startG + (int)(fraction * (endG - startG))) << 8) |
                (int)((startB + (int)(fraction * (endB - startB))));
    }
}
