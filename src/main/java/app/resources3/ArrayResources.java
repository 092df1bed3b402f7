package app.resources3;

import au.com.dortelio.eikoh.R;

public final class ArrayResources {
    /**
     * Exposes the R.array.hc_disaster id as a constant for shared use.
     */
    public static final int arrayResId = R.array.hc_disaster;
    /**
     * The placeholder array resource; attributes pointing at it read as having no value.
     */
    public static final int null_ = R.array.null_;
}
