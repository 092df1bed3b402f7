/*
 * Runs once and reports to the callback on whatever thread executes it; the outcome depends only
 * on whether packNames is empty.
 */
package tasks;

import java.util.List;

import ingestion.AttendanceUploadCallback;
import oblanex.AssetPackIngester;

/**
 * Takes asset packs into the ingester's storage on a worker thread. Packs are only delivered
 * through Google Play, so there is nothing to take in: no packs completes, any pack fails.
 */
public final class IngestTask implements Runnable {
    public final AssetPackIngester ingester;
    public final List packNames;
    public final AttendanceUploadCallback callback;

    public IngestTask(AssetPackIngester ingester, List packNames, AttendanceUploadCallback callback) {
        this.ingester = ingester;
        this.packNames = packNames;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An empty list completes; any entry fails with a message naming the list, so packNames
        // [a, b] gives "Asset packs [a, b] were not delivered".
        if (packNames.isEmpty()) {
            callback.onComplete();
        } else {
            callback.onFailure(new IllegalStateException("Asset packs " + packNames + " were not delivered"));
        }
    }
}
