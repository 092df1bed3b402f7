/*
 * Builds filter chains on a BaseRegionFilter, using the source's width as an offset and its height
 * as a minimum count, and skips any stage whose value is 0.
 */
package app.luminance;

import app.filters.BaseRegionFilter;

public final class FilteredSource extends LuminanceSource {
    @Override
    public RegionFilter createBinarizer() {
        BaseRegionFilter baseFilter = new BaseRegionFilter();
        int i = this.width;
        return i != 0 ? new OffsetBelowFilter(baseFilter, i) : baseFilter;
    }


    @Override
    public RegionFilter createHybridBinarizer() {
        BaseRegionFilter baseFilter = new BaseRegionFilter();
        RegionFilter filter = baseFilter;
        int i = this.width;
        if (i != 0) {
            filter = new OffsetAboveFilter(baseFilter, i);
        }
        i = this.height;
        // Example: width 0 and height 5 give CountAtLeastFilter(base, 5) with no offset stage.
        return i != 0 ? new CountAtLeastFilter(filter, i) : filter;
    }
}
