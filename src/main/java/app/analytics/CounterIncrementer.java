/*
 * Runnable singleton that calls incrementAndGet on the shared counter u5_2.h each time it runs.
 */
package app.analytics;

public final class CounterIncrementer implements Runnable {
    public static final CounterIncrementer INSTANCE = new CounterIncrementer();

    @Override // java.lang.Runnable
    public final void run() {
        com.google.android.gms.internal.measurement.u5_2.h.incrementAndGet();
    }
}
