/*
 * Wraps an android.os.LocaleList, which exists from API 24, and forwards equality, hashing, text
 * and first-locale lookup to it.
 */
package app.locale;

import android.os.LocaleList;

import app.attendance.SystemUtils;

import java.util.Locale;

public final class LocaleListApi24 implements LocaleListImpl {
    public final LocaleList list;

    public LocaleListApi24(LocaleList list) {
        this.list = list;
    }

    @Override
    public final boolean equals(Object other) {
        // The argument must be a LocaleListImpl; LocaleListCompat.equals passes only its own impl
        // here, after an instanceof check.
        return list.equals(((LocaleListImpl) other).unwrap());
    }

    /**
     * Returns the first {@link Locale} in the list.
     */
    @Override
    public final Locale get() {
        return SystemUtils.getFirstLocale(list);
    }

    @Override
    public final int hashCode() {
        return list.hashCode();
    }

    @Override
    public final Object unwrap() {
        return list;
    }

    @Override
    public final String toString() {
        return list.toString();
    }
}
