package ge;

/** Stand-in for Play services' ConnectionResult under its renamed name: why a connection failed. */
public final class b_2 {
    public final int code;

    public b_2(int code) {
        this.code = code;
    }
}
