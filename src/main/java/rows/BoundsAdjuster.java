/*
 * Implementations receive the row's layout event and the items the row holds; freeSpace is a
 * static helper they can share.
 */
package rows;

import java.util.LinkedList;

import events.FilterEvent;

/**
 * Moves the bounds of one row's items (layouts.ItemBounds) after the row is laid out;
 * freeSpace is the room left below the row: from the position it reached to the limit.
 */
public interface BoundsAdjuster {
    void adjustBounds(FilterEvent filterEvent, LinkedList items);

    static int freeSpace(FilterEvent event) {
        // Negative when the row ran past the limit: limit 100 and position 120 give -20.
        return event.limit() - event.position;
    }
}
