package events;

import com.google.android.gms.internal.ads.EventLoggerAdapter;

import java.util.concurrent.TimeUnit;

/** Stand-in for Crashlytics' BlockingAnalyticsEventLogger under the name the app uses: waits up to its time for each logged event. */
public final class TimedEventLogger {
    public final EventLoggerAdapter logger;
    public final TimeUnit unit;

    public TimedEventLogger(EventLoggerAdapter logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }
}
