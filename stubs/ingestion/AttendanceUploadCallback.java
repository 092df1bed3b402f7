package ingestion;

/**
 * Stand-in for Play core's ingestion callback under the name the app uses: told when the packs
 * were taken in, or why not.
 */
public interface AttendanceUploadCallback {
    void onComplete();

    void onFailure(Exception reason);
}
