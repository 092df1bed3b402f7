/*
 * Accepts a region that the wrapped filter accepts and whose min lies below its lowerLimit() minus
 * offset; with lowerLimit 50 and offset 10, min 39 passes and 40 does not.
 */
package app.luminance;

import app.filters.BaseRegionFilter;
import app.region.Region;

public final class OffsetBelowFilter extends DelegatingFilter {
    public final int offset;

    public OffsetBelowFilter(BaseRegionFilter baseFilter, int i) {
        super(baseFilter);
        this.offset = i;
    }

    @Override
    public boolean accept(Region region) {
        int globalBlackPoint = region.lowerLimit();
        boolean acceptFiltersAbove = super.accept(region);
        if (!acceptFiltersAbove) {
            return false;
        }
        return region.min < globalBlackPoint - this.offset;
    }
}
