/*
 * Builds and shows a PopupMenu anchored to a view, one item per label.
 */
package app.checklist

import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * Shows a popup menu under anchor with one entry per label; picking an entry passes its index, in
 * the order of labels, to onPick.
 */
fun popupMenu(anchor: View, labels: List<String>, onPick: (Int) -> Unit) {
    val popup = PopupMenu(anchor.context, anchor)
    // Item id and order both equal the index, so item.itemId is the label's position, e.g. labels
    // [a, b] give ids 0 and 1.
    labels.forEachIndexed { index, label -> popup.menu.add(0, index, index, label) }
    popup.setOnMenuItemClickListener { item ->
        onPick(item.itemId)
        true
    }
    popup.show()
}
