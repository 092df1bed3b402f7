package ln;

import kotlin.jvm.internal.Ref;

/**
 * Stand-in for OkHttp 4's task that tells the connection's listener about new settings, under its
 * renamed name; there is no listener here, so it only completes.
 */
public final class g_2 extends hn.a_2 {
    public final f_2.d_2 reader;
    public final Ref.ObjectRef<u_2> settings;

    public g_2(String name, f_2.d_2 reader, Ref.ObjectRef<u_2> settings) {
        super(name, true);
        this.reader = reader;
        this.settings = settings;
    }

    @Override
    public long a() {
        // OkHttp's task first calls the connection listener's onSettings.
        return -1L;
    }
}
