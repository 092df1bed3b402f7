/*
 * Contract for a row holder that changes its padding while it is dragged.
 */
package drag;

/** A row that shows when it is being dragged: inset while picked up, flat again when dropped. */
public interface SelectableHolder {
    void setSelectedPadding();

    void resetPadding();
}
