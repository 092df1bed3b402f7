/*
 * Adapts EventListener to the a1_2 listener by forwarding each event's time, bundle and two
 * strings unchanged to c1. A RemoteException is never rethrown. It is logged as an error when the
 * service has a component, and dropped otherwise.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerAdapter implements EventListener {
    public final com.google.android.gms.internal.measurement.a1_2 listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerAdapter(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.a1_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override // app.analytics.EventListener
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        try {
            this.listener.c1(j, bundle, str, str2);
        } catch (RemoteException e) {
            AppMeasurementDynamiteService appMeasurementDynamiteService = this.service;
            AppMeasurementComponent component = appMeasurementDynamiteService.C;
            AppMeasurementComponent component2 = appMeasurementDynamiteService.C;
            // With C null there is no logger to use, so the exception is swallowed. requireNonNull
            // then guards the logger field itself.
            if (component != null) {
                Logger logger = component2.logger;
                AppMeasurementComponent.requireNonNull(logger);
                logger.error.logWithValue(e, "Event listener threw exception");
            }
        }
    }
}
