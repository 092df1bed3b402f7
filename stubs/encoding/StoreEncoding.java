package encoding;

/** Stand-in for Google datatransport's Encoding under the name the app uses: a named payload encoding. */
public final class StoreEncoding {
    public final String name;

    private StoreEncoding(String name) {
        this.name = name;
    }

    /** Encoding.of */
    public static StoreEncoding of(String name) {
        return new StoreEncoding(name);
    }
}
