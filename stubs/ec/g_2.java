package ec;

/** Stand-in for a Kotlin string helper under its renamed name: a gives the length of s plus extra, a builder capacity. */
public final class g_2 {
    private g_2() {
    }

    public static int a(String s, int extra) {
        return String.valueOf(s).length() + extra;
    }
}
