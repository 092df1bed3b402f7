/*
 * Click handler for one staff reflection row: when the adapter has a listener, it resolves the
 * holder's current adapter position and hands that position, the row view and the item at that
 * position to the listener.
 */
package app.reflection2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

public final class ItemClickListener implements View.OnClickListener {
    public final StaffReflectionAdapter adapter;
    public final StaffReflectionAdapter.StaffReflectionViewHolder holder;
    public final View itemView;

    public ItemClickListener(
            StaffReflectionAdapter staffReflectionAdapter,
            StaffReflectionAdapter.StaffReflectionViewHolder holder,
            View view
    ) {
        this.adapter = staffReflectionAdapter;
        this.holder = holder;
        this.itemView = view;
    }

    @Override
    public final void onClick(View onClick) {
        StaffReflectionAdapter staffReflectionAdapter = this.adapter;
        StaffReflectionAdapter.StaffReflectionViewHolder holder1 = this.holder;
        View view1 = this.itemView;
        OnItemClickListener onItemClickListener = staffReflectionAdapter.listener;
        if (onItemClickListener != null) {
            int position = holder1.getAbsoluteAdapterPosition();
            // A holder no longer tied to a position, e.g. after its item was removed, reports
            // NO_POSITION; the click is then ignored instead of indexing items with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Object item = staffReflectionAdapter.items.get(position);
            onItemClickListener.onItemClick(holder1.getAbsoluteAdapterPosition(), view1, item);
        }
    }
}
