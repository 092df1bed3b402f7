package com.woxthebox.draglistview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerAdapter_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for draglistview's {@code DragItemAdapter} under its renamed name: an adapter over the
 * item list {@code I} whose rows can be dragged within a {@link DragItemRecyclerView}. Subclasses
 * give each item a stable id in {@code p} ({@code getUniqueItemId}); {@code F} is the drag start
 * callback the list sets.
 */
public abstract class f_2<T, VH extends f_2.b_2> extends RecyclerAdapter_2<VH> {
    /** The items ({@code mItemList}). */
    public List<T> I;
    /** The drag start callback ({@code mDragStartCallback}). */
    public e_2 F;

    protected f_2() {
        setHasStableIds(true);
    }

    /** {@code getUniqueItemId(position)} */
    public abstract long p(int position);

    @Override
    public long getItemId(int position) {
        return p(position);
    }

    @Override
    public int getItemCount() {
        return I == null ? 0 : I.size();
    }

    /** {@code onBindViewHolder}: subclasses call it first, it hands the holder the drag start callback. */
    @Override
    public void j(VH holder, int position) {
        // Only hands over the callback; the library's onBindViewHolder also records the holder's
        // item id and hides the row being dragged.
        holder.dragStartCallback = F;
    }

    /** Moves an item to another place in the list. */
    public void changeItemPosition(int fromPosition, int toPosition) {
        if (I != null && fromPosition >= 0 && toPosition >= 0 && fromPosition < I.size() && toPosition < I.size()) {
            I.add(toPosition, I.remove(fromPosition));
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    /**
     * The library's {@code DragItemAdapter.ViewHolder}: with drag on long press, a long press on the
     * row asks the drag start callback to start dragging it.
     */
    public abstract static class b_2 extends RecyclerView.ViewHolder {
        e_2 dragStartCallback;

        public b_2(View itemView, boolean dragOnLongPress) {
            super(itemView);
            // With dragOnLongPress false, nothing here starts a drag, while the library's holder
            // takes a grab view that starts one on touch.
            if (dragOnLongPress) {
                itemView.setOnLongClickListener(v -> dragStartCallback != null && dragStartCallback.startDrag(this));
            }
        }
    }
}
