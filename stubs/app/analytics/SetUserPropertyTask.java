package app.analytics;

import android.os.RemoteException;

/**
 * Stand-in for the measurement SDK's set-user-property call (Firebase Analytics' zzjm task) under
 * the name the app uses: sends one user property to the connected service; without one it is
 * only logged.
 */
public final class SetUserPropertyTask implements Runnable {
    public final MeasurementManager manager;
    public final String key;
    public final String value;
    public final DataRequest request;
    public final com.google.android.gms.internal.measurement.x0_2 receiver;

    public SetUserPropertyTask(MeasurementManager manager, String key, String value, DataRequest request,
            com.google.android.gms.internal.measurement.x0_2 receiver) {
        this.manager = manager;
        this.key = key;
        this.value = value;
        this.request = request;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        RemoteService service = manager.service;
        Logger logger = manager.component.logger;
        if (service == null) {
            logger.error.logWithValue(key, "Failed to set user property; not connected to service");
            return;
        }
        try {
            service.setUserProperty(key, value, request);
        } catch (RemoteException e) {
            logger.error.logWithCause(e, "Failed to set user property; remote exception");
        }
    }
}
