/*
 * Creates a worker from its class name by reflection: it loads the class as a ListenableWorker
 * subclass and calls its (Context, WorkerParameters) constructor. A failure at either step is
 * logged and yields null instead of an exception. A worker that reports it was already used raises
 * an IllegalStateException.
 */
package app.work2;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.lang.reflect.Constructor;

import adapter.StringFormatter;

public abstract class WorkerFactory {

    /**
     * Resolves to "WM-WorkerFactory", since the name is shorter than 20 characters.
     */
    public static final String TAG = Logger.tagWithPrefix("WorkerFactory");

    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        ListenableWorker worker = null;
        // Use reflection to load the worker class and instantiate it.
        Class<? extends ListenableWorker> clazz = null;

        try {
            // asSubclass throws ClassCastException for a class that is not a ListenableWorker; it
            // is caught and logged like a missing class, and clazz stays null.
            clazz = Class.forName(workerClassName).asSubclass(ListenableWorker.class);
        } catch (Throwable exception) {
            Logger.getInstance().error(TAG, StringFormatter.concat("Invalid class: ", workerClassName), exception);
        }

        if (clazz != null) {
            try {
                Constructor<? extends ListenableWorker> constructor =
                        clazz.getDeclaredConstructor(Context.class, WorkerParameters.class);
                worker = constructor.newInstance(context, workerParameters);
            } catch (Throwable exception) {
                Logger.getInstance().error(TAG, StringFormatter.concat("Could not instantiate ", workerClassName), exception);
            }
        }
        if (worker != null && worker.isUsed()) {
            String message = String.format(
                    "WorkerFactory (%s) returned an instance of a ListenableWorker (%s) which has already been invoked. " +
                            "createWorker() must always return a new instance of a ListenableWorker.",
                    getClass().getName(), workerClassName);
            throw new IllegalStateException(message);
        }

        return worker;
    }
}
