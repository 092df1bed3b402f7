/*
 * Binds developmental summary entities into RecyclerView rows showing a title of period plus year,
 * the staff name and a reformatted date. The hosting activity serves both as context and as item
 * click listener. Each row holder wires its root view to a ClickDispatcher of type 0, which
 * forwards the clicked position, view and entity back to that listener.
 */
package app.developmental;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import listener.OnItemClickListener;
import app.datetime.DateUtils2;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DevelopmentalSummaryEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import report.ReportUtils;

import java.util.List;
import java.util.TimeZone;

import ui.KotlinIntrinsics;

public final class DevelopmentalSummaryAdapter extends BaseListAdapter {
	public DevelopmentalSummaryAdapter(BaseActivity act, List<DevelopmentalSummaryEntity> list) {
		KotlinIntrinsics.checkNotNullParameter(act, "act");
		this.ctx = act;
		setItems(list);
		// The activity must implement OnItemClickListener, or this cast throws ClassCastException
		// during construction.
		this.listener = (OnItemClickListener) act;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		SummaryViewHolder holder = (SummaryViewHolder) viewHolder;
		Object o = this.items.get(position);
		KotlinIntrinsics.checkNotNullExpressionValue(o, "adapterItems[position]");
		DevelopmentalSummaryEntity entity = (DevelopmentalSummaryEntity) o;
		String period = entity.getPeriod();
		// The year is the first four characters of a yyyy-MM-dd summary date, so the title is the
		// period, a space, then that year. A date shorter than four characters throws
		// StringIndexOutOfBoundsException.
		String year = entity.getSummaryDate().substring(0, 4);
		KotlinIntrinsics.checkNotNullExpressionValue(year, "this as java.lang.String\u2026ing(startIndex, endIndex)");
		String str = period + ' ' + year;
		holder.titleView.setText(str);
		holder.staffView.setText(entity.getStaff());
		TimeZone timeZone = DateUtils2.defaultZone;
		// The same date string is rewritten from the yyyy-MM-dd pattern to the "MMM dd, yyyy"
		// pattern for the time line.
		String date = DateUtils2.reformatDate(entity.getSummaryDate(), "yyyy-MM-dd", "MMM dd, yyyy");
		holder.timeView.setText(date);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
		View view = ReportUtils.inflateItem(recyclerView, "parent", R.layout.item_dev_summary, recyclerView, false);
		KotlinIntrinsics.checkNotNullExpressionValue(view, "view");
		return new SummaryViewHolder(view);
	}

	/**
	 * Finds the three text views once at creation. The row is made clickable with the outer
	 * adapter and this holder, so the item is resolved from the current position at click time
	 * rather than fixed at bind time.
	 */
	public final class SummaryViewHolder extends RecyclerView.ViewHolder {
		public final CustomClickTextView titleView;
		public final CustomClickTextView timeView;
		public final CustomClickTextView staffView;

		public SummaryViewHolder(View view) {
			super(view);
			CustomClickTextView customClickTextView = (CustomClickTextView) view.findViewById(ViewIds.item_dev_summary_tv_title);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView, "view.item_dev_summary_tv_title");
			this.titleView = customClickTextView;
			CustomClickTextView customClickTextView2 = (CustomClickTextView) view.findViewById(ViewIds.item_dev_summary_tv_time);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView2, "view.item_dev_summary_tv_time");
			this.timeView = customClickTextView2;
			CustomClickTextView customClickTextView3 = (CustomClickTextView) view.findViewById(ViewIds.item_dev_summary_tv_staff);
			KotlinIntrinsics.checkNotNullExpressionValue(customClickTextView3, "view.item_dev_summary_tv_staff");
			this.staffView = customClickTextView3;
			view.setOnClickListener(new ClickDispatcher(0, DevelopmentalSummaryAdapter.this, this));
		}
	}
}
