package crashreport;

/**
 * Stand-in for Firebase Crashlytics' report sender (DataTransportCrashlyticsReportSender) under
 * the name the app uses. Crash reporting is not part of this build; the type only carries the
 * sender that the shared task continuation names.
 */
public class ReportSender {
}
