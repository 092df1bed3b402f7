package qd;

import com.google.android.gms.internal.ads.a70;

/**
 * Stand-in for the mobile-ads SDK's service holder under its renamed name: z is the shared one,
 * g its settings source, whose c gives the settings store (no settings stored here).
 */
public final class r_2 {
    public static final r_2 z = new r_2();

    public final Source g = new Source();

    private r_2() {
    }

    public static final class Source {
        private final Store store = new Store();

        public Store c() {
            return store;
        }
    }

    /** The stored ad settings p, read under the lock a; e reads them. */
    public static final class Store {
        public final Object a = new Object();
        public a70 p;

        public a70 e() {
            synchronized (a) {
                return p;
            }
        }
    }
}
