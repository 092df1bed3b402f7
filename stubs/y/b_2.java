package y;

import androidx.collection.ArrayMap;

/** Stand-in for androidx.collection's ArrayMap under its renamed name; everything is ArrayMap's. */
public class b_2<K, V> extends ArrayMap<K, V> {
}
