/*
 * Runs on every frame of a bar's ValueAnimator and rewrites the bar's layout params. The animator
 * must yield Integer values, and the bar must sit in a LinearLayout so that its params are
 * LinearLayout.LayoutParams.
 */
package app.barchart;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import au.com.dortelio.ui.view.barchart.BarChart;

/**
 * Grows a bar with its animator: the animated value is the bar's length in pixels, its height for
 * a column (vertical bar) and its width for a row.
 */
public final class BarHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout bar;
    public final BarChart chart;

    public BarHeightUpdateListener(LinearLayout bar, BarChart chart) {
        this.bar = bar;
        this.chart = chart;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int length = (Integer) animator.getAnimatedValue();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // The length is set outright, so the layout's weight no longer stretches the bar.
        params.weight = 0f;
        if (bar.getOrientation() == LinearLayout.VERTICAL) {
            params.height = length;
        } else {
            params.width = length;
        }
        // The params are set again on each frame so that a new layout pass picks up the new
        // length.
        bar.setLayoutParams(params);
    }
}
