package util;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

/** Stand-in for Glide's Util.getSnapshot under its renamed name: a copy of the collection to iterate safely. */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static <T> List<T> snapshot(Collection<T> other) {
        return Util.getSnapshot(other);
    }
}
