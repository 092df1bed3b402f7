package app.locale;

import java.util.Locale;

/**
 * Common face of the per-API locale list wrappers.
 */
public interface LocaleListImpl {
    /**
     * Returns the first {@link Locale} of the list.
     */
    Locale get();

    /**
     * Returns the wrapped locale list object.
     */
    Object unwrap();
}
