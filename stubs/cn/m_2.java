package cn;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Stand-in for the Kotlin runtime's kotlin.text.StringsKt (common part) under its short renamed
 * name: O = contains(text, other, ignoreCase), d0 = split(text, delimiters).
 */
public final class m_2 {
    private m_2() {
    }

    public static boolean O(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static List<String> d0(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
