/*
 * Forwards an edit-button click to the owning adapter's OnItemClickListener along with the item
 * for that row. Market rows send the holder's adapter position, the clicked button and the item.
 * Notification rows send 0 as the position. ItemClickListener kind 0 makes the same call for a
 * whole market row, so the listener can tell the two apart only by the view argument.
 */
package app.market2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import kotlin.jvm.internal.Intrinsics;

import listener.OnItemClickListener;

import notifications.NotificationAdapter;

// Button click handler shared by several adapters; kind selects the adapter.
public final class ButtonClickListener implements View.OnClickListener {
     public final int kind;
     /**
      * Cast to the concrete adapter by kind; the holder must belong to that same adapter.
      */
     public final BaseListAdapter adapter;
     public final RecyclerView.ViewHolder holder;

     public ButtonClickListener(BaseListAdapter baseListAdapter, RecyclerView.ViewHolder viewHolder, int i) {
          this.kind = i;
          this.adapter = baseListAdapter;
          this.holder = viewHolder;
     }

     @Override
     public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MarketListAdapter marketListAdapter = (MarketListAdapter) this.adapter;
                MarketListAdapter.MarketViewHolder marketViewHolder = (MarketListAdapter.MarketViewHolder) this.holder;
                Intrinsics.checkNotNullParameter(marketListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(marketViewHolder, "this$1");
                OnItemClickListener onItemClickListener = marketListAdapter.listener;
                // The market case requires a listener, and checkNotNull throws
                // NullPointerException when it is missing.
                Intrinsics.checkNotNull(onItemClickListener);
                // The holder must be bound: getAdapterPosition returns NO_POSITION (−1) otherwise,
                // and items.get(−1) would throw IndexOutOfBoundsException.
                Object obj = marketListAdapter.items.get(marketViewHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(view, "it");
                onItemClickListener.onItemClick(marketViewHolder.getAdapterPosition(), view, obj);
                return;
            default:
                NotificationAdapter notificationAdapter = (NotificationAdapter) this.adapter;
                NotificationAdapter.NotificationViewHolder notificationViewHolder = (NotificationAdapter.NotificationViewHolder) this.holder;
                int i = NotificationAdapter.NotificationViewHolder.defaultType;
                Intrinsics.checkNotNullParameter(notificationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(notificationViewHolder, "this$1");
                OnItemClickListener onItemClickListener2 = notificationAdapter.listener;
                // A notification click is dropped when no listener is set.
                if (onItemClickListener2 != null) {
                    Object obj2 = notificationAdapter.items.get(notificationViewHolder.getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // The position is always 0 here, so the item object is the only argument that
                    // identifies the row.
                    onItemClickListener2.onItemClick(0, view, obj2);
                    return;
                }
                return;
        }
     }
}
