/*
 * Forwards a row click to the adapter's OnItemClickListener along with the item at the holder's
 * adapter position. Market rows send the real position, the row view and the item. Checklist rows
 * send 0 as the position. Both cases require a listener, and checkNotNull throws
 * NullPointerException when it is absent.
 */
package app.market2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

import app.checklist.ChecklistAdapter2;

import kotlin.jvm.internal.Intrinsics;

import listener.OnItemClickListener;

// Row click handler shared by several adapters; kind selects the adapter.
public final class ItemClickListener implements View.OnClickListener {
     public final int kind;
     /**
      * Cast to the concrete adapter by kind; the holder must belong to that same adapter.
      */
     public final BaseListAdapter adapter;
     public final RecyclerView.ViewHolder holder;

     public ItemClickListener(BaseListAdapter baseListAdapter, RecyclerView.ViewHolder viewHolder, int i) {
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
                    Intrinsics.checkNotNull(onItemClickListener);
                    // The position is read twice within one click, so both reads agree. The holder
                    // must be bound, or the position is −1 and get throws.
                    Object obj = marketListAdapter.items.get(marketViewHolder.getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(view,
                              "it");
                    onItemClickListener.onItemClick(marketViewHolder.getAdapterPosition(), view,
                              obj);
                    return;
               default:
                    ChecklistAdapter2 checklistAdapter2 = (ChecklistAdapter2) this.adapter;
                    ChecklistAdapter2.ChecklistViewHolder checklistViewHolder = (ChecklistAdapter2.ChecklistViewHolder) this.holder;
                    int i = ChecklistAdapter2.ChecklistViewHolder.defaultFlag;
                    Intrinsics.checkNotNullParameter(checklistAdapter2, "this$0");
                    Intrinsics.checkNotNullParameter(checklistViewHolder, "this$1");
                    OnItemClickListener onItemClickListener2 = checklistAdapter2.listener;
                    Intrinsics.checkNotNull(onItemClickListener2);
                    Object obj2 = checklistAdapter2.items.get(checklistViewHolder.getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(view,
                              "it");
                    // The checklist callback always gets 0 as the position, so receivers identify
                    // the row by the item.
                    onItemClickListener2.onItemClick(0, view, obj2);
                    return;
          }
     }
}
