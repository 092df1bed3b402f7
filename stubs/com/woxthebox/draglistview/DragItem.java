package com.woxthebox.draglistview;

/**
 * Stand-in for draglistview's {@code DragItem}, the floating copy of an item that the library
 * draws under the finger. In this stand-in the dragged row itself moves inside its own list (see
 * {@link DragItemRecyclerView}), so no drag item is drawn and this one has nothing to hold.
 */
public class DragItem {
}
