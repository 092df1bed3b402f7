/*
 * Contract for starting a drag from the holder of a media slot's row.
 */
package drag;

import app.editmedia.EditMediaAdapter;

/** Starts dragging a media slot when its handle is touched. */
public interface DragStartListener {
    void onStartDrag(EditMediaAdapter.EditMediaViewHolder viewHolder);
}
