/*
 * Forwards a click on a daily report row to the adapter's item listener along with that row's
 * ReportEntity. The entity is read from the adapter's items at the holder's adapter position at
 * click time, so a rebound row reports its present item.
 */
package app.dailyinfo;

import android.view.View;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;

import au.com.dortelio.entity.ReportEntity;

public final class ReportItemClickListener implements View.OnClickListener {
    public final DailyReportAdapter.DailyViewHolder viewHolder;
    public final DailyReportAdapter adapter;

    public ReportItemClickListener(DailyReportAdapter.DailyViewHolder dailyViewHolder, DailyReportAdapter dailyReportAdapter) {
        this.viewHolder = dailyViewHolder;
        this.adapter = dailyReportAdapter;
    }

    @Override
    public final void onClick(View view) {
        DailyReportAdapter.DailyViewHolder dailyViewHolder = this.viewHolder;
        xm.i_2.f(dailyViewHolder, "this$0");
        BaseListAdapter baseListAdapter = this.adapter;
        xm.i_2.f(baseListAdapter, "this$1");
        // A negative position means the holder is not bound to an item, so the click is dropped
        // instead of indexing the list.
        if (dailyViewHolder.getAdapterPosition() >= 0) {
            Object obj = baseListAdapter.items.get(dailyViewHolder.getAdapterPosition());
            xm.i_2.e(obj, "adapterItems[adapterPosition]");
            ReportEntity reportEntity = (ReportEntity) obj;
            OnItemClickListener listener = baseListAdapter.listener;
            if (listener != null) {
                xm.i_2.e(view, "it");
                // The index passed is always 0; ReportFragment.onItemClick uses only the view and
                // the entity.
                listener.onItemClick(0, view, reportEntity);
            }
        }
    }
}
