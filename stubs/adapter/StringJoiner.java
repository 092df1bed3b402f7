/*
 * Both methods append separator, then next, and return the whole text.
 */
package adapter;

/**
 * Stand-in for the Kotlin runtime's string templates as the compiled-to-Java code builds them:
 * appends the parts to the builder and returns the text.
 */
public final class StringJoiner {
    private StringJoiner() {
    }

    public static String join(StringBuilder builder, String separator, String next) {
        return builder.append(separator).append(next).toString();
    }

    public static String appendAll(StringBuilder builder, String separator, String next) {
        return builder.append(separator).append(next).toString();
    }
}
