package reporting;

import java.util.ArrayList;

import breadcrumbs.BreadcrumbHandler;
import events.TimedEventLogger;
import registry.HandlerRegistry;

/**
 * Stand-in for Crashlytics' AnalyticsDeferredProxy under the name the app uses: breadcrumb
 * handlers wait in pendingBreadcrumbHandlers until analytics is available.
 */
public final class AnalyticsProxy {
    public final ArrayList<BreadcrumbHandler> pendingBreadcrumbHandlers = new ArrayList<>();
    public HandlerRegistry breadcrumbSource;
    public TimedEventLogger eventLogger;
}
