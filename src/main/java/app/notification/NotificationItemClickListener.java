/*
 * Click handler for a notification row's read indicator. It forwards the row's current position,
 * the clicked view and the matching item to the adapter's OnItemClickListener.
 */
package app.notification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemClickListener;

public final class NotificationItemClickListener implements View.OnClickListener {
    public final NotificationAdapter.NotificationViewHolder holder;
    public final NotificationAdapter adapter;

    public NotificationItemClickListener(NotificationAdapter.NotificationViewHolder notificationViewHolder, NotificationAdapter notificationAdapter) {
        this.holder = notificationViewHolder;
        this.adapter = notificationAdapter;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        NotificationAdapter notificationAdapter = this.adapter;
        // getAdapterPosition returns -1 when the holder is no longer bound, for example while it
        // is being removed; this check keeps items.get from receiving that index. A null listener
        // ignores the click.
        if (viewHolder.getAdapterPosition() >= 0) {
            OnItemClickListener onItemClickListener = notificationAdapter.listener;
            if (onItemClickListener != null) {
                Object item = notificationAdapter.items.get(viewHolder.getAdapterPosition());
                onItemClickListener.onItemClick(viewHolder.getAdapterPosition(), view, item);
            }
        }
    }
}
