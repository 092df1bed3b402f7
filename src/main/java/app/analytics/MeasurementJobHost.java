/*
 * Stores the service and the Logger it is built with; getLogger hands back that same Logger.
 */
package app.analytics;

/**
 * Runs measurement jobs for a service; service is the service it works for (its JobCallbacks).
 */
public class MeasurementJobHost {
    public final Object service;
    public final Logger logger;

    public MeasurementJobHost(Object service, Logger logger) {
        this.service = service;
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }
}
