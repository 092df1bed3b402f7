/*
 * One click listener class serves two kinds of list row, and caseIndex, fixed at construction,
 * picks the behaviour. Case 0 handles a Phoenix cup row: it flips the row's checkbox, copies the
 * new checked state into the OutcomeEntity at the holder's position, and asks the adapter to
 * rebind that row. Any other index handles a notification row: it passes the position, the clicked
 * view and the item to the adapter's item listener, if one is set. The roles of outer and holder
 * swap between the cases: for case 0, outer is the adapter and holder is the view holder;
 * otherwise, outer is the view holder and holder is the adapter.
 */
package app.altaza;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.OutcomeEntity;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.notification.NotificationAdapter;
import app.resources2.ViewIds;

import ui.KotlinIntrinsics;

public final class OnClickHandler implements View.OnClickListener {
    public final int caseIndex;
    public final Object outer;
    public final Object holder;

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        Object holder = this.holder;
        Object outer = this.outer;
        switch (caseIndex) {
            case 0:
                {
                    PhoenixCupAdapter phoenixAdapter = (PhoenixCupAdapter) outer;
                    RecyclerView.ViewHolder viewHolder = (PhoenixCupAdapter.PhoenixCupViewHolder) holder;
                    KotlinIntrinsics.checkNotNullParameter(phoenixAdapter, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");
                    Object item = phoenixAdapter.items.get(viewHolder.getAdapterPosition());
                    KotlinIntrinsics.checkNotNullExpressionValue(item, "adapterItems[adapterPosition]");
                    OutcomeEntity entity = (OutcomeEntity) item;
                    int item_phoenix_cup_cb = ViewIds.item_phoenix_cup_cb;
                    View itemView = viewHolder.itemView;
                    ((CheckBox) itemView.findViewById(item_phoenix_cup_cb)).setChecked(!((CheckBox) itemView.findViewById(item_phoenix_cup_cb)).isChecked());
                    entity.setSelected(((CheckBox) itemView.findViewById(item_phoenix_cup_cb)).isChecked());
                    // Rebinding sets the checkbox from entity.isSelected(), so the entity must be
                    // updated before this call, or the rebind would undo the toggle.
                    phoenixAdapter.notifyItemChanged(viewHolder.getAdapterPosition());
                    return;
                }
            default:
                {
                    RecyclerView.ViewHolder viewHolder = (NotificationAdapter.NotificationViewHolder) outer;
                    BaseListAdapter adapter = (NotificationAdapter) holder;
                    int defaultType = NotificationAdapter.NotificationViewHolder.defaultType;
                    KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$0");
                    KotlinIntrinsics.checkNotNullParameter(adapter, "this$1");
                    // A negative position (RecyclerView.NO_POSITION is -1) means the holder is no
                    // longer tied to a row, so no item is looked up.
                    if (viewHolder.getAdapterPosition() >= 0) {
                        OnItemClickListener listener = adapter.listener;
                        // With no listener registered, the click is ignored.
                        if (listener != null) {
                            Object item = adapter.items.get(viewHolder.getAdapterPosition());
                            KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
                            listener.onItemClick(viewHolder.getAdapterPosition(), view, item);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * PhoenixCupViewHolder builds this with (0, adapter, holder); the default case expects
     * (NotificationViewHolder, NotificationAdapter) in that order.
     */
    public OnClickHandler(int caseIndex, Object outer, Object holder) {
        this.caseIndex = caseIndex;
        this.outer = outer;
        this.holder = holder;
    }
}
