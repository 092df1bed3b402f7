package je;

/** Stand-in for Play services' Preconditions under its renamed name: i checks a value is not null. */
public final class l_2 {
    private l_2() {
    }

    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
