package app.ranking;

/**
 * Stand-in for a library's ranked-entry list under its renamed name, with only what the app reads:
 * each Entry holds an item with its rank.
 */
public final class RankedItems {
    private RankedItems() {
    }

    public static final class Entry {
        public Item item;
    }

    public static final class Item {
        public int rank;
    }
}
