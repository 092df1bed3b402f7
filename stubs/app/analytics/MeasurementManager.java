package app.analytics;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the measurement SDK's service connection (Firebase Analytics' zzjm) under the name
 * the app uses: service is null while not connected; work handed to execute runs at once when
 * connected and waits otherwise.
 */
public class MeasurementManager {
    public final AppMeasurementComponent component;
    public RemoteService service;
    public final List<Runnable> pending = new ArrayList<>();

    public MeasurementManager(AppMeasurementComponent component) {
        this.component = component;
    }

    public void ensureInitialized() {
        AppMeasurementComponent.ensureReady(component.logger);
    }

    /** Work on the service must not run on the main thread. */
    public void assertNotOnMain() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public DataRequest buildRequest(boolean allowEmpty) {
        return new DataRequest(allowEmpty);
    }

    public void execute(Runnable task) {
        if (service != null) {
            task.run();
        } else {
            synchronized (pending) {
                pending.add(task);
            }
        }
    }

    /** Runs the waiting work once a service is connected. */
    public void refresh() {
        if (service == null) {
            return;
        }
        List<Runnable> tasks;
        synchronized (pending) {
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
