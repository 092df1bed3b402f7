package rd;

import adsclient.Settings;

/**
 * Stand-in for the mobile-ads SDK's client holder under its renamed name: d is the shared one,
 * whose c reads flags (a), handing on to the ads settings stand-in.
 */
public final class n_2 {
    public static final n_2 d = new n_2();

    public final Flags c = new Flags();

    private n_2() {
    }

    public static final class Flags {
        public Object a(Object flag) {
            return Settings.instance.flags.get(flag);
        }
    }
}
