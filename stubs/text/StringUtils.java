package text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stand-in for the Kotlin runtime's string functions (kotlin.text.StringsKt) in the forms the
 * compiled-to-Java code calls them; an int last argument is Kotlin's default-argument mask, which
 * here always leaves the defaults (start 0, case-sensitive).
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static int indexOf(CharSequence text, String other, int defaultsMask) {
        return StringsKt.indexOf(text, other, 0, false);
    }

    public static int lastIndexOf(CharSequence text, String other, int defaultsMask) {
        return StringsKt.lastIndexOf(text, other, text.length() - 1, false);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
