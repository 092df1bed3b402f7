package app.analytics;

/**
 * Stand-in for the measurement SDK's component root (Firebase Analytics' zzfr) under the name the
 * app uses: its state, logger and service connection; initializers add to initializerCount when
 * built and report through onInitialized.
 */
public class AppMeasurementComponent {
    public final AppState state = new AppState();
    public final Logger logger = new Logger();
    public final MeasurementManager measurementManager = new MeasurementManager(this);
    public int initializerCount;
    public int initializedCount;

    /** A part of the component must exist before it is used. */
    public static void requireNonNull(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureReady(Object part) {
        requireNonNull(part);
    }

    public void onInitialized() {
        initializedCount++;
    }

    public MeasurementManager getMeasurementManager() {
        return measurementManager;
    }
}
