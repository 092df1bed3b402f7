/*
 * Base for filters that pass a region to a wrapped filter before applying their own test. The
 * wrapped object is cast to RegionFilter on every accept, so an object of another type throws
 * ClassCastException at that point rather than at construction. The pipeline methods throw
 * AbstractMethodError.
 */
package app.luminance;

import app.pipeline.PipelineFrame;
import app.pipeline.PipelineSink;
import app.pipeline.PipelineSource;
import app.region.Region;

public abstract class DelegatingFilter implements RegionFilter {
    public final Object wrapped;

    public DelegatingFilter(Object obj) {
        this.wrapped = obj;
    }

    @Override
    public boolean accept(Region region) {
        return ((RegionFilter) this.wrapped).accept(region);
    }

    // The filters in this package do not provide these.
    public PipelineSource createSource(LuminanceSource source) {
        throw new AbstractMethodError();
    }

    public PipelineSink createSink() {
        throw new AbstractMethodError();
    }

    public PipelineFrame transform(int i, PipelineFrame frame) {
        throw new AbstractMethodError();
    }

}
