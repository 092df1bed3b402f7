/*
 * Accepts a region that the wrapped filter accepts and whose max exceeds its upperLimit() plus
 * offset; with upperLimit 100 and offset 20, max 121 passes and 120 does not.
 */
package app.luminance;

import app.filters.BaseRegionFilter;
import app.region.Region;

public final class OffsetAboveFilter extends DelegatingFilter {
    public final int offset;

    public OffsetAboveFilter(BaseRegionFilter baseFilter, int i) {
        super(baseFilter);
        this.offset = i;
    }

    @Override
    public boolean accept(Region region) {
        int localMean = region.upperLimit();
        boolean acceptFiltersAbove = super.accept(region);
        if (!acceptFiltersAbove) {
            return false;
        }
        return region.max > localMean + this.offset;
    }
}
