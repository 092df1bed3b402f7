package text;

import kotlin.text.StringsKt;

/**
 * Stand-in for the Kotlin runtime's String.toDoubleOrNull (kotlin.text.StringsKt) under the name
 * the app uses: the number the text holds, or null when it is null or not a number.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static Double parse(String text) {
        return text == null ? null : StringsKt.toDoubleOrNull(text);
    }
}
