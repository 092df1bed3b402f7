/*
 * One click listener class serves several screens. The integer type given at construction picks
 * the behaviour, and owner and target are cast to the pair of objects that type expects. Types 0
 * and 1 look up the clicked row's item by the holder's current adapter position and forward the
 * position, view and item to the adapter's item listener. Type 2 either opens a modal temperature
 * picker anchored to a report row or saves that row's temperature, depending on whether the
 * clicked view is selected. Any other type only null-checks a bar chart and its model.
 */
package app.developmental;

import android.view.View;

import androidx.appcompat.widget.ListPopupWindow;

import app.barchart.BarChartModel;
import listener.OnItemClickListener;
import app.notification.NotificationAdapter;
import app.report2.ReportAdapter;
import app.report2.TemperatureItemClickListener;
import app.teldadex.FilterPopupListener;

import au.com.dortelio.ui.view.barchart.BarChart;

import ui.KotlinIntrinsics;

public final class ClickDispatcher implements View.OnClickListener {
	/**
	 * Selects the branch taken in onClick; it is fixed at construction, so one instance always
	 * behaves the same way.
	 */
	public final int type;
	/**
	 * Must be instances of the classes the chosen branch casts to, or onClick throws
	 * ClassCastException; their roles differ per type.
	 */
	public final Object owner, target;

	public ClickDispatcher(int type, Object owner, Object target) {
		this.type = type;
		this.owner = owner;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0:
				DevelopmentalSummaryAdapter summaryAdapter = (DevelopmentalSummaryAdapter) owner;
				DevelopmentalSummaryAdapter.SummaryViewHolder summaryHolder = (DevelopmentalSummaryAdapter.SummaryViewHolder) target;
				KotlinIntrinsics.checkNotNullParameter(summaryAdapter, "this$0");
				KotlinIntrinsics.checkNotNullParameter(summaryHolder, "this$1");
				// A negative adapter position means the holder is not bound to a row at click
				// time, so the click is dropped rather than indexing items with it.
				if (summaryHolder.getAdapterPosition() < 0) {
					return;
				}
				OnItemClickListener onItemClickListener = summaryAdapter.listener;
				// With no listener attached, the click is simply ignored.
				if (onItemClickListener != null) {
					Object item = summaryAdapter.items.get(summaryHolder.getAdapterPosition());
					KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
					onItemClickListener.onItemClick(summaryHolder.getAdapterPosition(), view, item);
					return;
				}
				return;
			case 1:
				// Unlike type 0, owner here is the view holder and target is the adapter.
				NotificationAdapter.NotificationViewHolder notificationHolder = (NotificationAdapter.NotificationViewHolder) owner;
				NotificationAdapter notificationAdapter = (NotificationAdapter) target;
				int i = NotificationAdapter.NotificationViewHolder.defaultType;
				KotlinIntrinsics.checkNotNullParameter(notificationHolder, "this$0");
				KotlinIntrinsics.checkNotNullParameter(notificationAdapter, "this$1");
				if (notificationHolder.getAdapterPosition() < 0) {
					return;
				}
				OnItemClickListener onItemClickListener2 = notificationAdapter.listener;
				if (onItemClickListener2 != null) {
					Object notificationItem = notificationAdapter.items.get(notificationHolder.getAdapterPosition());
					KotlinIntrinsics.checkNotNullExpressionValue(view, "it");
					onItemClickListener2.onItemClick(notificationHolder.getAdapterPosition(), view, notificationItem);
					return;
				}
				return;
			case 2:
				ReportAdapter reportAdapter = (ReportAdapter) owner;
				ReportAdapter.ReportViewHolder reportHolder = (ReportAdapter.ReportViewHolder) target;
				int i2 = ReportAdapter.ReportViewHolder.defaultValue;
				KotlinIntrinsics.checkNotNullParameter(reportAdapter, "this$0");
				KotlinIntrinsics.checkNotNullParameter(reportHolder, "this$1");
				// An unselected view opens a modal ListPopupWindow listing the adapter's
				// temperature list, anchored to the row's temperature input. The item listener
				// receives the adapter, holder and popup together. A selected view instead saves
				// the row's temperature.
				if (!view.isSelected()) {
					ListPopupWindow listPopupWindow = new ListPopupWindow(reportAdapter.getContext());
					listPopupWindow.setAdapter(new FilterPopupListener(reportAdapter.getContext(), reportAdapter.temperatureList));
					listPopupWindow.setAnchorView(reportHolder.temperatureInput);
					listPopupWindow.setModal(true);
					listPopupWindow.setOnItemClickListener(new TemperatureItemClickListener(reportAdapter, reportHolder, listPopupWindow));
					listPopupWindow.show();
					return;
				}
				reportHolder.saveTemperature();
				return;
			default:
				// Every type other than 0, 1 and 2 reaches this branch, which only casts and
				// null-checks the chart and model before returning.
				BarChart barChart = (BarChart) owner;
				BarChartModel barChartModel = (BarChartModel) target;
				int i3 = BarChart.DEFAULT_VALUE;
				KotlinIntrinsics.checkNotNullParameter(barChart, "this$0");
				KotlinIntrinsics.checkNotNullParameter(barChartModel, "$barChartModel");
				return;
		}
	}
}
