package ob;

import android.database.Cursor;

/**
 * Stand-in for Google datatransport's SQLiteEventStore under its renamed name, with the members the
 * app's shared callbacks name: H (the protobuf encoding), a_2 (its cursor Function), b_2 (an
 * event's metadata pair), I (tryWithCursor) and f (recordLogEventDropped).
 */
public abstract class u_2 {
    public static final cb.b_2 H = cb.b_2.a("proto");

    public interface a_2<T, U> {
        U apply(T t);
    }

    /** One metadata key/value pair of an event. */
    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String key, String value) {
            this.a = key;
            this.b = value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof b_2)) {
                return false;
            }
            b_2 other = (b_2) o;
            return java.util.Objects.equals(a, other.a) && java.util.Objects.equals(b, other.b);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(a, b);
        }
    }

    /** Runs function on the cursor and closes it afterwards. */
    public static <T> T I(Cursor cursor, a_2<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Records that count events of logSource were dropped for reason. */
    public abstract void f(long count, jb.c_2.a_2 reason, String logSource);
}
