/*
 * Handles a long press on a list row. Outside selection mode it opens the item at the bound
 * position. In selection mode with a non-negative selection limit, it finds the row's on-screen
 * view and marks it selected if it is not already.
 */
package app.selection;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import xm.i_2;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MediaFragment adapter;
    public final int position;

    public ItemLongClickListener(MediaFragment adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view){
        MediaFragment mediaFragment = this.adapter;
        View view2 = null;

        i_2.f(mediaFragment, "this$0");
        // Both branches fall through to return false, so the long click is reported as not
        // consumed.
        if (mediaFragment.isSelectionMode) {
            if (mediaFragment.selectionLimit >= 0) {
                try {
                    ViewGroup viewContainer = mediaFragment.listContainer;
                    if (viewContainer != null) {
                        LinearLayoutManager layoutManager = mediaFragment.layoutManager;
                        i_2.c(layoutManager);
                        // child index is relative to the first visible row
                        view = viewContainer.getChildAt(this.position - layoutManager.findFirstVisibleItemPosition());
                        if (view != null) {
                            // A row scrolled off screen gives a null child, which leaves view2
                            // null so nothing is selected.
                            view2 = view.findViewById(mediaFragment.selectorViewId);
                        }
                    }
                    // selectedStates must hold a Boolean at this position. A bad index, a null
                    // entry or any other exception here is swallowed by the empty catch, so the
                    // press silently does nothing.
                    if (view2 != null && !((Boolean) mediaFragment.selectedStates.get(this.position)).booleanValue()) {
                        mediaFragment.setItemSelected(view2, true, false, this.position);
                    }
                } catch (Exception e) {}
            }
        } else {
            mediaFragment.openItem(this.position);
        }
        return false;
    }
}
