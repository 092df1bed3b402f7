package lg;

import android.util.Log;

/**
 * Stand-in for Play asset delivery's logger holder under its renamed name: e is its logger, i
 * logs at info level.
 */
public final class g2_2 {
    public static final g2_2 e = new g2_2("AssetPackManager");

    public final String tag;

    public g2_2(String tag) {
        this.tag = tag;
    }

    public void i(String message) {
        Log.i("PlayCore", tag + " : " + message);
    }

    /** Logs the message with the arguments put in its %s places. */
    public void log(String format, Object... args) {
        Log.i("PlayCore", tag + " : " + (args.length == 0 ? format : String.format(format, args)));
    }
}
