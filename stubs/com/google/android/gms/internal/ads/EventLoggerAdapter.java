package com.google.android.gms.internal.ads;

import connector.AnalyticsConnection;

/** Stand-in for Crashlytics' analytics event logger under the name the app uses: logs through its connection. */
public final class EventLoggerAdapter {
    public final int kind;
    public final AnalyticsConnection connection;

    public EventLoggerAdapter(int kind, AnalyticsConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }
}
