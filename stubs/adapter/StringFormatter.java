/*
 * Plain JDK formatting and StringBuilder creation; format ignores its expression argument.
 */
package adapter;

import java.util.Arrays;

/**
 * Stand-in for the Kotlin runtime's string formatting and building as the compiled-to-Java code
 * calls it: format(args, count, format, expression) is Kotlin's String.format(format, *args).
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(Object[] args, int count, String format, String expression) {
        return String.format(format, Arrays.copyOf(args, count));
    }

    public static StringBuilder format(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
