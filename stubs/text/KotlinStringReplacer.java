package text;

import kotlin.text.StringsKt;

/**
 * Stand-in for the Kotlin runtime's string functions (kotlin.text.StringsKt) under the name the
 * compiled-to-Java code uses; every member hands on to the Kotlin runtime.
 */
public final class KotlinStringReplacer {
    private KotlinStringReplacer() {
    }

    /** Replaces every occurrence, case-sensitively. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean equals(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        // A null text gives false here instead of reaching StringsKt.startsWith, whose receiver is
        // non-null.
        return text != null && StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return text != null && StringsKt.contains(text, other, ignoreCase);
    }
}
