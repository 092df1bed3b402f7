package com.google.android.gms.measurement.internal;

import app.analytics.AppMeasurementComponent;

/**
 * Stand-in for Firebase Analytics' AppMeasurementDynamiteService: C is its component, null until
 * it is set up.
 */
public class AppMeasurementDynamiteService {
    public AppMeasurementComponent C;
}
