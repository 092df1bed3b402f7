/*
 * Accepts a region only when the wrapped filter accepts it and count has reached minCount. count
 * grows each time onRegion reports a region that passes the wrapped filter. Each accept registers
 * this filter as a listener on the region, and count is never reset, so it accumulates over the
 * filter's lifetime.
 */
package app.luminance;

import app.region.BaseRegion;
import app.region.Region;
import app.region.RegionListener;

public final class CountAtLeastFilter extends DelegatingFilter implements RegionListener {
    public final int minCount;
    public int count;

    public CountAtLeastFilter(RegionFilter regionFilter, int i) {
        super(regionFilter);
        this.minCount = i;
    }

    @Override
    public boolean accept(Region region) {
        region.listeners.add(this);
        boolean acceptFiltersAbove = super.accept(region);
        if (!acceptFiltersAbove) {
            return false;
        }
        return count >= this.minCount;
    }

    @Override
    public void onRegion(BaseRegion region) {
        if (super.accept((Region) region)) {
            count++;
        }
    }
}
