package hd;

/** Stand-in for ExoPlayer's Assertions under its renamed name. */
public final class a_2 {
    private a_2() {
    }

    /** checkArgument: throws IllegalArgumentException when the expression is false. */
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** checkState: throws IllegalStateException when the expression is false. */
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** checkNotNull: the reference, or NullPointerException when it is null. */
    public static <T> T e(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
