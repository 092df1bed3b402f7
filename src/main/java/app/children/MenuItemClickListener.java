/*
 * Handles a click on a ChildListAdapter row. It looks up the row's current item and passes the
 * position, a fixed target view and that item to the adapter's listener. If no listener is set,
 * nothing happens.
 */
package app.children;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import au.com.dortelio.entity.BaseEntity;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * The view handed to the listener, fixed at construction; it is passed instead of the view
     * that received the click.
     */
    public final View targetView;
    public final ChildListAdapter.ChildViewHolder holder;
    public final ChildListAdapter adapter;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder childViewHolder = this.holder;
        KotlinIntrinsics.checkNotNullParameter(childViewHolder, "this$0");
        BaseListAdapter baseListAdapter = this.adapter;
        KotlinIntrinsics.checkNotNullParameter(baseListAdapter, "this$1");
        View view2 = this.targetView;
        KotlinIntrinsics.checkNotNullParameter(view2, "$view");
        // getAdapterPosition() is negative, NO_POSITION, while the row is being removed or
        // rebound. The check skips such clicks so items is never indexed with -1.
        if (childViewHolder.getAdapterPosition() >= 0) {
            // The item is looked up at click time, so the lookup uses the row's position now
            // rather than the one it had when bound.
            Object object = baseListAdapter.items.get(childViewHolder.getAdapterPosition());
            KotlinIntrinsics.checkNotNullExpressionValue(object, "adapterItems[adapterPosition]");
            BaseEntity baseEntity = (BaseEntity) object;
            OnItemClickListener onItemClickListener = baseListAdapter.listener;
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(childViewHolder.getAdapterPosition(), view2, baseEntity);
            }
        }
    }

    public MenuItemClickListener(ChildListAdapter.ChildViewHolder childViewHolder, ChildListAdapter childListAdapter, View view) {
        super();
        this.holder = childViewHolder;
        this.adapter = childListAdapter;
        this.targetView = view;
    }
}
