/*
 * Holds a locale list behind LocaleListImpl, using the platform LocaleList wrapper on API 24 and
 * above and MessageListAdapter below. Equality, hashing and text delegate to that implementation.
 */
package app.locale;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {

    public static final int DEFAULT_INDEX;

    public final LocaleListImpl impl;

    public LocaleListCompat(LocaleListImpl impl) {
        this.impl = impl;
    }

    /** Makes a new {@link LocaleListCompat} object with the given {@link Locale}s. */
    public static LocaleListCompat create(Locale... list) {
        // The platform class only exists from API 24, so older devices get a MessageListAdapter
        // built from the same array.
        if (Build.VERSION.SDK_INT >= 24) {
            LocaleList localeList = new LocaleList(list);
            return new LocaleListCompat(new LocaleListApi24(localeList));
        }
        return new LocaleListCompat(new MessageListAdapter(list));
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof LocaleListCompat)
                && impl.equals(((LocaleListCompat) other).impl);
    }

    @Override
    public final int hashCode() {
        return impl.hashCode();
    }

    /** Returns the formatted list. */
    @Override
    public final String toString() {
        return impl.toString();
    }

    static {
        DEFAULT_INDEX = 0;
        // Loading the class builds one empty list and discards it.
        create();
    }
}
