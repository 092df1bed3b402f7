package ln;

/**
 * Stand-in for OkHttp 4's HTTP/2 Settings under its renamed name: bit i of a marks slot i of b as
 * set; b(i, value) sets one; a() is the initial window size (slot 7, 65535 when unset).
 */
public final class u_2 {
    public int a;
    public final int[] b = new int[10];

    public u_2 b(int id, int value) {
        if (id < 0 || id >= b.length) {
            return this;
        }
        a |= 1 << id;
        b[id] = value;
        return this;
    }

    public int a() {
        return (a & (1 << 7)) != 0 ? b[7] : 65535;
    }
}
