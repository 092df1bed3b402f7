package common;

import kotlin.collections.MapsKt;

/**
 * Stand-in for the Kotlin standard library's {@code mapCapacity} under the renamed name the code
 * uses: the initial capacity a hash set or map needs to hold the given number of entries without
 * resizing. Hands on to the library.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }
}
