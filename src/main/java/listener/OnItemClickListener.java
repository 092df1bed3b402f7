/*
 * One click contract for list rows, so an adapter reports taps to any screen implementing it.
 */
package listener;

import android.view.View;

/**
 * Click on an item of a list: its position in the adapter, the view that was clicked and the item
 * it shows (null where a caller has none to pass).
 */
public interface OnItemClickListener {
    void onItemClick(int position, View view, Object item);
}
