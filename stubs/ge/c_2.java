package ge;

/** Stand-in for Play services' Feature under its renamed name: a named feature at a version. */
public final class c_2 {
    public final String name;
    public final long version;

    public c_2(String name, long version) {
        this.name = name;
        this.version = version;
    }
}
