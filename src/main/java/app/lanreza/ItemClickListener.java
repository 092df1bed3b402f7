/*
 * One click handler serves three list adapters, and position chooses which: 0 for ReportAdapter
 * rows, 1 for AlriLiaAdapter rows and any other value for UserSytalioAdapter rows. Each branch
 * casts the stored adapter and holder to the types it expects, reads the item at the holder's
 * current position and forwards it to the adapter's listener. The position is read at click time,
 * not when the listener is built, so rows that moved after binding still report their own item.
 */
package app.lanreza;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.UserEntity;

import app.base.BaseListAdapter;

import listener.OnItemClickListener;

import alrilia.AlriLiaAdapter;

import app.sytalio.UserSytalioAdapter;

import ui.KotlinIntrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Not a row index: it selects the branch in onClick, and the adapter and holder must match it
     * or the casts fail.
     */
    public final int position;
    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(BaseListAdapter adapter, RecyclerView.ViewHolder holder, int position) {
        this.position = position;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View it) {
        switch (position) {
            case 0: {
                ReportAdapter reportAdapter = (ReportAdapter) this.adapter;
                ReportAdapter.ReportViewHolder viewHolder = (ReportAdapter.ReportViewHolder) this.holder;

                KotlinIntrinsics.checkNotNullParameter(reportAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");
                KotlinIntrinsics.checkNotNullParameter(it, "view");

                OnItemClickListener listener = reportAdapter.listener;
                KotlinIntrinsics.checkNotNull(listener);
                Object item = reportAdapter.items.get(viewHolder.getAdapterPosition());

                // ReportAdapter's listener comes from the context given to its constructor, which
                // must implement OnItemClickListener.
                listener.onItemClick(viewHolder.getAdapterPosition(), it, item);
                break;
            }
            case 1: {
                AlriLiaAdapter websiteAdapter = (AlriLiaAdapter) this.adapter;
                AlriLiaAdapter.ViewHolder viewHolder = (AlriLiaAdapter.ViewHolder) this.holder;

                KotlinIntrinsics.checkNotNullParameter(websiteAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");

                OnItemClickListener listener = websiteAdapter.listener;
                KotlinIntrinsics.checkNotNull(listener);
                Object item = websiteAdapter.items.get(viewHolder.getAdapterPosition());

                KotlinIntrinsics.checkNotNullExpressionValue(it, "it");
                // This branch always reports 0 as the position, whichever row was clicked.
                listener.onItemClick(0, it, item);
                break;
            }
            // Any other kind is treated as UserSytalioAdapter; the item must be a UserEntity, and a
            // missing listener ignores the click.
            default: {
                UserSytalioAdapter sytalioAdapter = (UserSytalioAdapter) this.adapter;
                UserSytalioAdapter.SytalioViewHolder sytalioHolder = (UserSytalioAdapter.SytalioViewHolder) this.holder;

                KotlinIntrinsics.checkNotNullParameter(sytalioAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(sytalioHolder, "this$1");

                // The absolute position counts rows across the whole RecyclerView, including rows
                // from any concatenated adapters, rather than within this adapter alone.
                Object item = sytalioAdapter.items.get(sytalioHolder.getAbsoluteAdapterPosition());
                KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[absoluteAdapterPosition]");

                UserEntity user = (UserEntity) item;

                OnItemClickListener listener = sytalioAdapter.listener;
                if (listener != null) {
                    KotlinIntrinsics.checkNotNull(it);
                    listener.onItemClick(sytalioHolder.getAbsoluteAdapterPosition(), it, user);
                }
                break;
            }
        }
    }
}
