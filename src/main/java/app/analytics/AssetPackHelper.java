/*
 * checkNotNull returns a non-null value unchanged and throws NullPointerException with a fixed
 * message on null.
 */
package app.analytics;

/**
 * Checks used by the asset pack code.
 */
public final class AssetPackHelper {
    private AssetPackHelper() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
