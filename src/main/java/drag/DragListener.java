/*
 * Contract for a list that reorders its items by dragging, one move at a time.
 */
package drag;

/** A list whose items can be dragged to a new place: told each move and when the drag ends. */
public interface DragListener {
    void moveItem(int fromPosition, int toPosition);

    void onDragFinished();
}
