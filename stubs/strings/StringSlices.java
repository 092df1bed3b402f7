package strings;

/**
 * Stand-in for the Kotlin standard library's {@code CharSequence.subSequence(start, end + 1)
 * .toString()} as inlined trims call it under a renamed name: slice(end, 1, text, start) is the
 * text from start through end inclusive.
 */
public final class StringSlices {
    private StringSlices() {
    }

    public static String slice(int end, int inclusive, CharSequence text, int start) {
        return text.subSequence(start, end + inclusive).toString();
    }
}
