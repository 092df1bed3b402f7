package connector;

import reporting.AnalyticsListener;

/**
 * Stand-in for Firebase's AnalyticsConnector under the name the app uses: registerListener
 * registers a listener for an origin; null when that cannot be done (analytics is not in the
 * build here).
 */
public interface AnalyticsConnection {
    ListenerHandle registerListener(String origin, AnalyticsListener listener);
}
