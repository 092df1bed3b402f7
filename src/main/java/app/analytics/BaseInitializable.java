/*
 * Adds a one-shot initialized flag to BaseAppComponent. Every instance increments the owner's
 * initializerCount when built, and initialize() reports back through owner.onInitialized().
 */
package app.analytics;

public abstract class BaseInitializable extends BaseAppComponent {
    public boolean initialized;

    public BaseInitializable(AppMeasurementComponent appMeasurementComponent) {
        super(appMeasurementComponent);
        appMeasurementComponent.initializerCount++;
    }

    public abstract boolean canInitialize();

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    /**
     * A true result from canInitialize() returns at once with the flag still false. Only a false
     * result notifies the owner and sets the flag, and any call after that throws.
     */
    public final void initialize() {
        if (!this.initialized) {
            if (canInitialize()) {
                return;
            }
            this.owner.onInitialized();
            this.initialized = true;
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
