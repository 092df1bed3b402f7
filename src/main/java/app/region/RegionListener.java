/*
 * Callback a Region calls with itself whenever report runs.
 */
package app.region;

/**
 * Told each time a region it registered with reports.
 */
public interface RegionListener {
    void onRegion(BaseRegion region);
}
