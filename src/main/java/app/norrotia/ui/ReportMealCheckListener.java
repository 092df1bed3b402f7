/*
 * Handles taps for two row types chosen by kind. On a casual booking day's notification icon it
 * opens a confirm dialog. On a daily report row it toggles the checkbox and records the new state
 * on the report entity. The roles of first and second are swapped between the kinds: adapter then
 * holder for kind 0, holder then adapter otherwise. Construction must follow this order or the
 * casts fail.
 */
package app.norrotia.ui;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;

import app.dailyinfo.DailyReportAdapter;
import app.config.UiUtils;
import ui.KotlinIntrinsics;

public final class ReportMealCheckListener implements View.OnClickListener {
    // 0: notification icon of a casual booking day, otherwise a daily report check row
    public final int kind;
    public final Object first;
    public final Object second;

    public ReportMealCheckListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0: {
                NorroTiaDayAdapter norroTiaDayAdapter = (NorroTiaDayAdapter) obj2;
                NorroTiaDayAdapter.ViewHolder viewHolder = (NorroTiaDayAdapter.ViewHolder) obj;
                KotlinIntrinsics.checkNotNullParameter(norroTiaDayAdapter, "this$0");
                KotlinIntrinsics.checkNotNullParameter(viewHolder, "this$1");
                // Kind 0 builds an OK/Cancel dialog from string resources. Only OK gets a
                // listener, NotifyClickListener, which forwards the day when pressed; Cancel gets
                // null, and the last argument is true.
                Context context = norroTiaDayAdapter.getContext();
                String title = norroTiaDayAdapter.getContext().getString(R.string.casual_booking_day);
                KotlinIntrinsics.checkNotNullExpressionValue(title, "mCtx.getString(R.string.casual_booking_day)");
                String message = norroTiaDayAdapter.getContext().getString(R.string.alert_me_when_available);
                KotlinIntrinsics.checkNotNullExpressionValue(message, "mCtx.getString(R.string.alert_me_when_available)");
                String positive = norroTiaDayAdapter.getContext().getString(R.string.ok);
                KotlinIntrinsics.checkNotNullExpressionValue(positive, "mCtx.getString(R.string.ok)");
                String negative = norroTiaDayAdapter.getContext().getString(R.string.cancel);
                KotlinIntrinsics.checkNotNullExpressionValue(negative, "mCtx.getString(R.string.cancel)");
                UiUtils.showAlertDialog(context, title, message, positive, negative, new NotifyClickListener(norroTiaDayAdapter, viewHolder), null, true);
                return;
            }
            default: {
                DailyReportAdapter.DailyViewHolder dailyViewHolder = (DailyReportAdapter.DailyViewHolder) obj2;
                DailyReportAdapter dailyReportAdapter = (DailyReportAdapter) obj;
                KotlinIntrinsics.checkNotNullParameter(dailyViewHolder, "this$0");
                KotlinIntrinsics.checkNotNullParameter(dailyReportAdapter, "this$1");
                // A negative position means the holder is not bound to a row, so the tap does
                // nothing. Otherwise the checkbox is toggled first, and its new state decides the
                // stored value.
                if (dailyViewHolder.getAdapterPosition() >= 0) {
                    CompoundButton checkBox = dailyViewHolder.checkBox;
                    checkBox.setChecked(!checkBox.isChecked());
                    Object obj3 = dailyReportAdapter.items.get(dailyViewHolder.getAdapterPosition());
                    KotlinIntrinsics.checkNotNullExpressionValue(obj3, "adapterItems[adapterPosition]");
                    ReportEntity reportEntity = (ReportEntity) obj3;
                    // Checked stores "yes"; unchecked stores an empty string, not null.
                    String str = checkBox.isChecked() ? "yes" : "";
                    // The adapter's report type picks the single field that receives the value,
                    // and the first matching check wins. Both lunch_1 and lunch write through
                    // setLunch1. An unmatched type leaves the entity unchanged, even though the
                    // checkbox has already toggled on screen.
                    if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.morning_tea, dailyReportAdapter.reportType)) {
                        reportEntity.setMorningTea(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.lunch_1, dailyReportAdapter.reportType) || DailyReportAdapter.isReportType(dailyReportAdapter, R.string.lunch, dailyReportAdapter.reportType)) {
                        reportEntity.setLunch1(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.lunch_2, dailyReportAdapter.reportType)) {
                        reportEntity.setLunch2(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.afternoon_tea, dailyReportAdapter.reportType)) {
                        reportEntity.setAfternoonTea(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.dinner, dailyReportAdapter.reportType)) {
                        reportEntity.setDinner(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.breakfast, dailyReportAdapter.reportType)) {
                        reportEntity.setBreakfast(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.daily_sunscreen_am, dailyReportAdapter.reportType)) {
                        reportEntity.setSunScreenAm(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.daily_sunscreen_pm, dailyReportAdapter.reportType)) {
                        reportEntity.setSunScreenPm(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.report_insect_repellent, dailyReportAdapter.reportType)) {
                        reportEntity.setInsectRepellent(str);
                        return;
                    } else if (DailyReportAdapter.isReportType(dailyReportAdapter, R.string.late_snack, dailyReportAdapter.reportType)) {
                        reportEntity.setLateSnake(str);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }
}
