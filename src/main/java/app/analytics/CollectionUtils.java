/*
 * Two unrelated groups of static helpers. The language pair changes the Locale of a context:
 * wrapContext returns a new context and leaves the base untouched, while setLanguage saves the
 * choice and changes the given context's resources in place. The rest forward to Java collections
 * or to the Kotlin standard library.
 */
package app.analytics;

import android.content.Context;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import prefs.AppPrefs;

/**
 * The app's language setting (stored as "pref_setting_language" and applied to every context it
 * creates) and the Kotlin collection helpers that the compiled-to-Java code calls, handed on to
 * the Kotlin runtime.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Returns a context whose resources use the given language; an empty language keeps the device's. */
    public static Context wrapContext(Context base, String language) {
        if (language == null || language.isEmpty()) {
            return base;
        }
        Locale locale = new Locale(language);
        // Locale.setDefault changes the default for the whole process, not just for the returned
        // context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }

    /** Stores the chosen language and applies it to the given context's resources at once. */
    public static void setLanguage(Context context, String language) {
        // The preference is written before the locale is applied, so the choice is saved first.
        AppPrefs.putString("pref_setting_language", language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        // Arrays.asList is fixed-size and backed by the array: set works, but add or remove throws
        // UnsupportedOperationException. The functions above copy into a growable ArrayList
        // instead.
        return Arrays.asList(elements);
    }

    @SafeVarargs
    public static <T> List<T> mutableListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** Kotlin's joinToString with its default-argument mask: only the separator is passed here. */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, CharSequence truncated, int defaultsMask) {
        // A limit of -1 means no truncation, so truncated is never shown, and a null transform
        // uses each element's string form. For example, [1, 2] with separator ", " gives 1, 2.
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "",
                postfix != null ? postfix : "", -1, truncated != null ? truncated : "...", null);
    }

    public static <T> T lastOrNull(List<? extends T> list) {
        // Returns null both for an empty list and for a list whose last element is null.
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }

    /** Sorts a mutable list in place. */
    public static <T> void sortWith(Iterable<T> list, Comparator<? super T> comparator) {
        // The Iterable must be a List, or the cast throws ClassCastException; Collections.sort
        // keeps equal elements in their order.
        Collections.sort((List<T>) list, comparator);
    }

    public static <T> List<T> sorted(Iterable<? extends T> items, Comparator<? super T> comparator) {
        // Returns a new sorted list and leaves items as they were.
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
