/*
 * The same always-true filter as BaseRegionFilter: accept returns true for any region, null
 * included.
 */
package app.filters;

import app.luminance.RegionFilter;
import app.region.Region;

/**
 * The filter a chain starts from: it keeps every region, leaving the checks to the filters
 * wrapped around it.
 */
public class SimpleRegionFilter implements RegionFilter {
    @Override
    public boolean accept(Region region) {
        return true;
    }
}
