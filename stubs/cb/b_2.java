package cb;

/** Stand-in for Google datatransport's Encoding under its renamed name: a named payload encoding. */
public final class b_2 {
    public final String name;

    private b_2(String name) {
        this.name = name;
    }

    /** Encoding.of */
    public static b_2 a(String name) {
        return new b_2(name);
    }
}
