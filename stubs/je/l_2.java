package je;

/** Stand-in for Play services' Preconditions under its renamed name: i checks a value is not null, a
 * that a condition holds. */
public final class l_2 {
    private l_2() {
    }

    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void a(Object message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
