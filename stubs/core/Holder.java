package core;

/** Stand-in for a mobile-ads SDK holder under the name the app uses: one value. */
public final class Holder {
    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
