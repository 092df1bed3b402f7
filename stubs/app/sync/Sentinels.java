package app.sync;

/** Stand-in for a library's sentinel values under the name the app uses: NONE marks "no value". */
public final class Sentinels {
    public static final Object NONE = new Object();

    private Sentinels() {
    }
}
