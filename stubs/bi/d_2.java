package bi;

/** Stand-in for a Kotlin string helper under its renamed name: i starts a builder of capacity with four parts. */
public final class d_2 {
    private d_2() {
    }

    public static StringBuilder i(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(Math.max(capacity, 16)).append(a).append(b).append(c).append(d);
    }
}
