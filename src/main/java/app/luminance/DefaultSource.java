/*
 * Supplies a new SimpleRegionFilter for both binarizer kinds, adding no width- or height-based
 * filters.
 */
package app.luminance;

import app.filters.SimpleRegionFilter;

public final class DefaultSource extends LuminanceSource {
    @Override
    public RegionFilter createBinarizer() {
        return new SimpleRegionFilter();
    }

    @Override
    public RegionFilter createHybridBinarizer() {
        return new SimpleRegionFilter();
    }
}
