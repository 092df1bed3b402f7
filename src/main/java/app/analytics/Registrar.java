package app.analytics;

/**
 * Kept by a call task for mapping a failed call's status; no behaviour of its own.
 */
public interface Registrar {
}
