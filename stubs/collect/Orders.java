package collect;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the empty default list (Guava's ImmutableList.of()) that the renamed media code
 * passes to util.Lists.transform when a bundle holds no list.
 */
public final class Orders {
    public static final List BY_INDEX = Collections.emptyList();

    private Orders() {
    }
}
