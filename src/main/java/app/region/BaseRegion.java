package app.region;

/**
 * What a {@link RegionListener} is told about; the regions the filters test are {@link Region}s.
 */
public abstract class BaseRegion {
}
