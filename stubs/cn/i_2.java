package cn;

import kotlin.text.StringsKt;

/**
 * Stand-in for the Kotlin runtime's kotlin.text.StringsKt (JVM part) under its short renamed name:
 * I = equals(a, b, ignoreCase), L = replace(text, old, new), N = startsWith(text, prefix,
 * ignoreCase), H = contains(text, other).
 */
public final class i_2 {
    private i_2() {
    }

    public static boolean I(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static String L(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static boolean N(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean H(CharSequence text, CharSequence other) {
        // A null text gives false here, whereas Kotlin's contains throws on a null receiver.
        return text != null && StringsKt.contains(text, other, false);
    }
}
