/*
 * Maps animation progress through a table of evenly spaced samples, blending the two samples
 * either side of the input with ParcelHelper.lerp. Inputs at or below 0 give 0, and inputs at or
 * above 1 give 1.
 */
package app.interpolation;

import android.view.animation.Interpolator;

import app.report.ParcelHelper;

public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float stepSize;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.stepSize = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(final float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // For 5 values, stepSize is 0.25, and input 0.6 gives position 2 and weight 0.4; min keeps
        // position + 1 in range.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * stepSize;
        float difference = input - quantized;
        float weight = difference / stepSize;

        return ParcelHelper.lerp(values[position + 1], values[position], weight, values[position]);
    }
}
