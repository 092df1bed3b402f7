package hn;

/**
 * Stand-in for OkHttp 4's Task (okhttp3.internal.concurrent.Task) under its renamed name: one unit
 * of work with a name; a runs it once and returns the delay before it should run again, or -1.
 */
public abstract class a_2 {
    public final String name;
    public final boolean cancelable;

    public a_2(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long a();

    @Override
    public String toString() {
        return name;
    }
}
