package collections;

/**
 * Stand-in for the Kotlin standard library's {@code collectionSizeOrDefault} under the renamed
 * name the code uses: the size of a collection, or 10 for any other iterable.
 */
public final class CollectionSizes {
    private CollectionSizes() {
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof java.util.Collection ? ((java.util.Collection<?>) iterable).size() : 10;
    }
}
