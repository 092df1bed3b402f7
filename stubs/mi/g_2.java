package mi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Storage's StorageMetadata under its renamed name: f holds the custom
 * metadata (key to value) kept beside a stored file.
 */
public class g_2 {
    public b_2<Map<String, String>> f;

    public g_2() {
        f = b_2.a(Collections.<String, String>emptyMap());
    }

    /** A copy of source; the custom metadata map is copied too. */
    public g_2(g_2 source, boolean fromServer) {
        f = b_2.b(new HashMap<>(source.f.b));
    }

    public final String getCustomMetadata(String key) {
        return f.b.get(key);
    }

    /** Stand-in for the metadata value holder: a tells whether the value was set by the caller. */
    public static final class b_2<T> {
        public final boolean a;
        public final T b;

        private b_2(T value, boolean userProvided) {
            this.b = value;
            this.a = userProvided;
        }

        public static <T> b_2<T> a(T defaultValue) {
            return new b_2<>(defaultValue, false);
        }

        public static <T> b_2<T> b(T value) {
            return new b_2<>(value, true);
        }
    }
}
