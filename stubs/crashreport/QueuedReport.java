package crashreport;

import java.io.File;

/**
 * Stand-in for Firebase Crashlytics' queued report (CrashlyticsReportWithSessionId) under the name
 * the app uses: a report's session id and the file it was written to.
 */
public class QueuedReport {
    private final String id;
    private final File file;

    public QueuedReport(String id, File file) {
        this.id = id;
        this.file = file;
    }

    public String getId() {
        return id;
    }

    public File getFile() {
        return file;
    }
}
