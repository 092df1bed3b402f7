package reporting;

import events.TimedEventLogger;
import registry.HandlerRegistry;

/** Stand-in for Crashlytics' analytics listener under the name the app uses: where breadcrumbs and events go. */
public final class AnalyticsListener {
    public HandlerRegistry breadcrumbReceiver;
    public TimedEventLogger eventReceiver;
}
