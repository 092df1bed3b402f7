/*
 * Holds a region's measured min and max, which stay writable, beside fixed lower and upper limits,
 * and passes itself to registered listeners. Callers add to the public listeners list directly and
 * call report after updating min or max.
 */
package app.region;

import java.util.ArrayList;
import java.util.List;

/**
 * A region the filters of app.luminance test: its smallest and largest value, and the lower and
 * upper limits they are compared against. Listeners added here hear each {@link #report()}.
 */
public class Region extends BaseRegion {
    public final List<RegionListener> listeners = new ArrayList<>();
    public int min;
    public int max;
    private final int lowerLimit;
    private final int upperLimit;

    public Region(int min, int max, int lowerLimit, int upperLimit) {
        this.min = min;
        this.max = max;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
    }

    public int lowerLimit() {
        return lowerLimit;
    }

    public int upperLimit() {
        return upperLimit;
    }

    /** Tells every registered listener about this region, in the order they were added. */
    public void report() {
        // Iterating a copy lets a listener add or remove listeners during report without a
        // ConcurrentModificationException; such changes take effect from the next report.
        for (RegionListener listener : new ArrayList<>(listeners)) {
            listener.onRegion(this);
        }
    }
}
