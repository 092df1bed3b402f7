/*
 * Gives the app's styleable attribute arrays stable static names; each field refers to the same
 * array object as its R.styleable entry.
 */
package app.resources2;

import au.com.dortelio.eikoh.R;

/**
 * The attribute sets of the app's own views (R.styleable under the name the views read them by);
 * res/values/attrs.xml declares them in the index order the views use.
 */
public final class StyleableAttrs {
    public static final int[] BarChart = R.styleable.BarChart;
    public static final int[] CircularImageView = R.styleable.CircularImageView;
    public static final int[] DrawableEditText = R.styleable.DrawableEditText;

    /**
     * Private so the class is never instantiated.
     */
    private StyleableAttrs() {
    }
}
