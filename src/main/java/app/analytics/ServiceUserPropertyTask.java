/*
 * Sets one user property through the service's MeasurementManager. It checks that the manager is
 * initialized and off the main thread, builds a request with false, and passes a
 * SetUserPropertyTask holding key, value, request and receiver to manager.execute.
 */
package app.analytics;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceUserPropertyTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.x0_2 receiver;
    public final String key;
    public final String value;

    public ServiceUserPropertyTask(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.x0_2 receiver, String str, String str2) {
        this.service = appMeasurementDynamiteService;
        this.receiver = receiver;
        this.key = str;
        this.value = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The manager is looked up through service.C when the task runs, not when it is created.
        MeasurementManager manager = this.service.C.getMeasurementManager();
        com.google.android.gms.internal.measurement.x0_2 receiver = this.receiver;
        String str = this.key;
        String str2 = this.value;
        manager.ensureInitialized();
        manager.assertNotOnMain();
        DataRequest buildRequest = manager.buildRequest(false);
        manager.execute(new SetUserPropertyTask(manager, str, str2, buildRequest, receiver));
    }
}
