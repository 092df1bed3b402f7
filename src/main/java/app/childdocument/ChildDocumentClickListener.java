/*
 * Handles row taps for two adapters, choosing the behaviour by the integer given to the
 * constructor. In both cases it takes the tapped item from the adapter's items at the holder's
 * current adapter position. It then hands that item and the clicked view to the adapter's
 * OnItemClickListener.
 */
package app.childdocument;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.incident.InjuryListAdapter;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class ChildDocumentClickListener implements View.OnClickListener {
    // 0 serves the child document adapter, any other value the injury list adapter
    public final int position;

    public final BaseListAdapter adapter;
    public final RecyclerView.ViewHolder viewHolder;

    @Override
    public final void onClick(View view) {
        switch (this.position) {
            case 0: {
                // The casts assume the adapter and holder match the mode; a mismatched pair throws
                // ClassCastException at click time.
                ChildDocumentAdapter adapter = (ChildDocumentAdapter) this.adapter;
                ChildDocumentAdapter.ChildDocumentViewHolder viewHolder = (ChildDocumentAdapter.ChildDocumentViewHolder) this.viewHolder;
                KotlinIntrinsics.checkNotNullParameter(adapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");
                OnItemClickListener listener = adapter.listener;
                KotlinIntrinsics.checkNotNull(listener);
                // The position is read when the tap happens, so it reflects the row's place in the
                // current list; the listener is always told 0 in this mode, and the item carries
                // what was tapped.
                Object o = adapter.items.get(viewHolder.getAdapterPosition());
                KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
                listener.onItemClick(0, view, o);
                break;
            }
            default: {
                InjuryListAdapter injuryListAdapter = (InjuryListAdapter) this.adapter;
                InjuryListAdapter.InjuryViewHolder adapterView_this = (InjuryListAdapter.InjuryViewHolder) this.viewHolder;
                int typeDefault = InjuryListAdapter.InjuryViewHolder.TYPE_DEFAULT;
                KotlinIntrinsics.checkNotNullParameter(injuryListAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(adapterView_this, "this$1");

                OnItemClickListener listener = injuryListAdapter.listener;
                // Unlike mode 0, a missing listener here just ignores the tap, and the row's real
                // adapter position is reported.
                if ((listener != null)) {
                    Object o = injuryListAdapter.items.get(adapterView_this.getAdapterPosition());
                    KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
                    listener.onItemClick(adapterView_this.getAdapterPosition(), view, o);
                }
            }
        }
    }

    public ChildDocumentClickListener(BaseListAdapter adapter, RecyclerView.ViewHolder viewHolder, int position) {
        this.position = position;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }
}
