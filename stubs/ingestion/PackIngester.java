package ingestion;

import java.util.List;

/** Stand-in for Play core's pack ingester under the name the app uses: takes in the named packs. */
public interface PackIngester {
    void ingest(List packNames, AttendanceUploadCallback callback);
}
