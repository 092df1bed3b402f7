/*
 * Holds three empty nested types: two abstract classes and one interface.
 */
package app.crashlytics;

public abstract class NativeAdData {
    public static abstract class Holder {
    }
    public static abstract class Base {
    }
    public interface Callback {

    }
}
