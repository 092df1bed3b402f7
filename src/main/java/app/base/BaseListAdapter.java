/*
 * Subclasses build and bind the rows, while this base keeps the context, click listener and item
 * lists that they read. getItemCount reads items, so callers change the data through setItems and
 * then notify.
 */
package app.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerAdapter_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * Base of the app's list adapters (the role of BaseAdapter beside it, as the Java subclasses use
 * it): the context rows are built with, the item click listener, and the items. items is never
 * null and holds the rows; filteredList is the last list given to setItems (null before, or after
 * setItems(null)) and is the same list as items unless that list was empty.
 */
public abstract class BaseListAdapter<T> extends RecyclerAdapter_2<RecyclerView.ViewHolder> {

    public Context ctx;
    public OnItemClickListener listener;
    public ArrayList<T> items = new ArrayList<>();
    public ArrayList<T> filteredList;

    public Context getContext() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list (an ArrayList as it is, another list as a copy), so a caller that
     * removes a row from its list and notifies sees the adapter follow. A null or empty list leaves
     * items as a fresh empty list; otherwise items and filteredList are that same list. Does not
     * notify: callers call g() after it.
     */
    public void setItems(List<T> list) {
        // With a three-row ArrayList, both fields become that list. With an empty ArrayList,
        // filteredList keeps it but items becomes a new empty list, so rows later added to the
        // caller's list are not shown.
        filteredList = list == null ? null : list instanceof ArrayList ? (ArrayList<T>) list : new ArrayList<>(list);
        items = filteredList == null || filteredList.isEmpty() ? new ArrayList<>() : filteredList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
