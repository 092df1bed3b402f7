/*
 * A single yes-or-no test on a Region, chained through DelegatingFilter subclasses.
 */
package app.luminance;

import app.region.Region;

public interface RegionFilter {
    boolean accept(Region region);
}
