/*
 * Binds RosterEntity rows into a RecyclerView list of staff time sheets. onCreateViewHolder
 * inflates a row, and TimeSheetViewHolder looks up its views once. onBindViewHolder fills in the
 * name, rostered times and hours, check-in and check-out times, total worked hours, avatar and
 * short weekday. It then colours short hours or an early check-out red and shows one note for
 * leave, a missing check-in or check-out, or lateness. Any parse failure during binding is
 * rethrown unchecked.
 */
package app.timesheet;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.StringFormatter;
import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.resources2.ViewIds;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import compat.ColorResources;

import listener.OnItemClickListener;

import report.ReportUtils;

import kotlin.text.StringsKt;

import ui.KotlinIntrinsics;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public final class TimeSheetAdapter extends BaseListAdapter {

    /**
     * Stores the context and click listener in fields inherited from BaseListAdapter; only the
     * listener is null-checked here.
     */
    public TimeSheetAdapter(BaseActivity ctx, OnItemClickListener l) {
        KotlinIntrinsics.checkParameter(l, "itemClick");
        this.ctx = ctx;
        listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // The row is inflated with attach set to false because the RecyclerView adds the row
        // itself.
        View view = ReportUtils.inflateItem(parent, "parent", R.layout.item_my_weekly_time_sheet, parent, false);
        KotlinIntrinsics.checkExpression(view, "view");
        return new TimeSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // SimpleDateFormat.parse throws the checked ParseException, so the whole bind runs inside
        // a try whose catch passes the exception on through rethrow.
        try {
            TimeSheetViewHolder vh = (TimeSheetViewHolder) holder;

            Object item = items.get(position);
            KotlinIntrinsics.checkExpression(item, "adapterItems[position]");
            RosterEntity entity = (RosterEntity) item;

            // On phones these labels stay empty, so each field below shows only its value; on
            // tablets each value follows its string resource.
            String rosteredFor = "";
            String rosterHours = "";
            String checkInOut = "";
            String totalHours = "";
            if (UiUtils.isTablet(getContext())) {
                rosteredFor = getContext().getString(R.string.rostered_for);
                KotlinIntrinsics.checkExpression(rosteredFor, "mCtx.getString(R.string.rostered_for)");
                rosterHours = getContext().getString(R.string.rostered_hours);
                KotlinIntrinsics.checkExpression(rosterHours, "mCtx.getString(R.string.rostered_hours)");
                checkInOut = getContext().getString(R.string.check_in_out);
                KotlinIntrinsics.checkExpression(checkInOut, "mCtx.getString(R.string.check_in_out)");
                totalHours = getContext().getString(R.string.total_hours);
                KotlinIntrinsics.checkExpression(totalHours, "mCtx.getString(R.string.total_hours)");
            }

            String mName = entity.getStaffName();
            vh.name.setText(mName);
            String total = "-";
            String fromInOut = entity.getFromInOut();
            // Total stays "-" when fromInOut is null, is empty, sorts below "0" as a string, or is
            // exactly "0h 0m"; "7h 30m" is shown as it is.
            if (fromInOut != null && fromInOut.length() != 0 && entity.getFromInOut().compareTo("0") >= 0 && !entity.getFromInOut().equals("0h 0m")) {
                total = entity.getFromInOut();
            }

            String mTotalHoursLabel = StringFormatter.format((Object[])(new Object[]{totalHours, total}), 2, "%s%s", "format(format, *args)");
            SpannableString ss = new SpannableString((CharSequence)mTotalHoursLabel);
            String rosterHoursValue = entity.getRosterHours();
            // The total turns red when worked hours do not exceed rostered hours, both parsed with
            // "HH'h' mm'm'". For example, "7h 30m" against "8h 0m" is 7:30 ≤ 8:00, so it is red.
            // If either string is null or empty, the normal content colour is used.
            int colorTextSpan = (rosterHoursValue == null || rosterHoursValue.length() == 0 || fromInOut == null || fromInOut.length() == 0) ? R.color.item_list_content :
                    ((new SimpleDateFormat("HH'h' mm'm'", Locale.US)).parse(entity.getFromInOut()).compareTo((new SimpleDateFormat("HH'h' mm'm'", Locale.US)).parse(entity.getRosterHours())) <= 0) ?
                            R.color.red : R.color.item_list_content;
            ForegroundColorSpan span = new ForegroundColorSpan(ColorResources.ColorResolver.resolve(getContext(), colorTextSpan));
            // The span runs from the label length minus the value length to the end, so only the
            // value after any tablet label is coloured; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            ss.setSpan(span, mTotalHoursLabel.length() - total.length(), mTotalHoursLabel.length(), 33);
            vh.totalHours.setText((CharSequence)ss);
            String timeString = StringFormatter.format((Object[])(new Object[]{rosteredFor, entity.getRosterIn(), entity.getRosterOut()}), 3, "%s%s - %s", "format(format, *args)");
            vh.rosterFor.setText((CharSequence)timeString);
            UiUtils.loadImage(getContext(), vh.avatar, entity.getStaffId(), "staff", false);
            // Missing rostered hours display as "-".
            String rosterHour = StringFormatter.format((Object[])(new Object[]{rosterHours,
                    (entity.getRosterHours() == null || entity.getRosterHours().length() == 0) ? (CharSequence)"-" : entity.getRosterHours()}), 2, "%s%s", "format(format, *args)");
            vh.rosterHours.setText((CharSequence)rosterHour);
            // Only the first five characters of each time are kept, so "08:15:00" shows as
            // "08:15"; a missing time leaves that side blank.
            String inOutString = StringFormatter.format((Object[])(new Object[]{checkInOut,
                    (entity.getCheckInTime() == null || entity.getCheckInTime().length() == 0) ? (CharSequence)"" : StringsKt.take(entity.getCheckInTime(), 5),
                    (entity.getCheckOutTime() == null || entity.getCheckOutTime().length() == 0) ? (CharSequence)"" : StringsKt.take(entity.getCheckOutTime(), 5)}), 3, "%s%s - %s", "format(format, *args)");
            vh.inOut.setText(inOutString);
            String dayOfWeek = entity.getDayOfWeek();
            if (dayOfWeek != null) {
                int start = 0;
                int end = 3;
                // Shortens the weekday to its first three characters, so "Monday" becomes "Mon"; a
                // name shorter than three characters makes substring throw.
                String shortDay = dayOfWeek.substring(start, end);
                KotlinIntrinsics.checkExpression(shortDay, "this as java.lang.String…ing(startIndex, endIndex)");
                dayOfWeek = shortDay;
            } else {
                dayOfWeek = null;
            }

            vh.dayOfWeek.setText((CharSequence)dayOfWeek);
            CustomTextView noteTextView = vh.note;
            // Rows are reused, so the note is hidden first and only a branch below makes it
            // visible again.
            noteTextView.setSelected(true);
            noteTextView.setVisibility(View.GONE);
            String leaveType;
            // A leave type takes priority over every attendance note.
            if (!(entity.getLeaveType() == null || entity.getLeaveType().length() == 0)) {
                noteTextView.setVisibility(View.VISIBLE);
                leaveType = entity.getLeaveType();
                noteTextView.setText((CharSequence)leaveType);
            } else if (!(entity.getRosterIn() == null || entity.getRosterIn().length() == 0)) {
                if (entity.getCheckInTime() == null || entity.getCheckInTime().length() == 0) {
                    noteTextView.setVisibility(View.VISIBLE);
                    noteTextView.setText(R.string.did_not_check_in);
                    // Returning here skips the check-out and lateness checks for this row.
                    return;
                }

                // Check-in, check-out and rostered times are compared as HH:mm clock times on the
                // same day.
                SimpleDateFormat D_F_hmma = new SimpleDateFormat("HH:mm", Locale.US);
                if (entity.getCheckOutTime() == null || entity.getCheckOutTime().length() == 0) {
                    Date currentDate = new Date();
                    SimpleDateFormat userDFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                    String checkDuringDate = String.format("%s %s", Arrays.copyOf(new Object[]{entity.getReportDate(), entity.getRosterOut()}, 2));
                    KotlinIntrinsics.checkExpression(checkDuringDate, "format(format, *args)");
                    // With no check-out, the note appears only once the current time is past the
                    // report date joined with the rostered end, parsed as "yyyy-MM-dd HH:mm".
                    if (currentDate.compareTo(userDFormat.parse(checkDuringDate)) > 0) {
                        noteTextView.setVisibility(View.VISIBLE);
                        noteTextView.setText(R.string.did_not_check_out);
                    }
                } else if (D_F_hmma.parse(entity.getCheckOutTime()).compareTo(D_F_hmma.parse(entity.getRosterOut())) < 0) {
                    SpannableString outstr = new SpannableString(vh.inOut.getText());
                    int redColor = ColorResources.ColorResolver.resolve(getContext(), R.color.red);
                    outstr.setSpan(new ForegroundColorSpan(redColor), vh.inOut.getText().length() - 5, vh.inOut.getText().length(), 33);
                    vh.inOut.setText((CharSequence)outstr);
                }

                // A check-in at or before the rostered start leaves the row unchanged. A later
                // one, such as 09:05 against 09:00, shows the late note, replacing any
                // did-not-check-out text.
                if (D_F_hmma.parse(entity.getCheckInTime()).compareTo(D_F_hmma.parse(entity.getRosterIn())) <= 0) {
                    return;
                }

                noteTextView.setVisibility(View.VISIBLE);
                noteTextView.setText(R.string.late);
            }
        } catch (Throwable thrown) {
            // The throw statement lets Java treat the catch as never completing normally; rethrow
            // itself throws the original exception unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked parse exceptions unchanged without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the eight views of one row, looked up once when the row is inflated so that binding
     * does not search the layout again.
     */
    public final class TimeSheetViewHolder extends RecyclerView.ViewHolder {
        public final CircularImageView avatar;
        public final CustomClickTextView inOut;
        public final CustomClickTextView name;
        public final CustomClickTextView rosterFor;
        public final CustomClickTextView rosterHours;
        public final CustomTextView note;
        public final CustomClickTextView totalHours;
        public final CustomTextView dayOfWeek;

        public TimeSheetViewHolder(View view) {
            super(view);

            // find views
            CustomTextView noteTextView = view.findViewById(ViewIds.item_time_sheet_tv_note);
            KotlinIntrinsics.checkExpression(noteTextView, "view.item_time_sheet_tv_note");
            note = noteTextView;
            CustomClickTextView tvName = view.findViewById(ViewIds.item_time_sheet_tv_name);
            KotlinIntrinsics.checkExpression(tvName, "view.item_time_sheet_tv_name");
            name = tvName;
            CustomClickTextView tvRosterFor = view.findViewById(ViewIds.item_time_sheet_tv_roster_for);
            KotlinIntrinsics.checkExpression(tvRosterFor, "view.item_time_sheet_tv_roster_for");
            rosterFor = tvRosterFor;
            CustomClickTextView tvRosterHours = view.findViewById(ViewIds.item_time_sheet_tv_roster_hours);
            KotlinIntrinsics.checkExpression(tvRosterHours, "view.item_time_sheet_tv_roster_hours");
            rosterHours = tvRosterHours;
            CustomClickTextView tvInOut = view.findViewById(ViewIds.item_time_sheet_tv_in_out);
            KotlinIntrinsics.checkExpression(tvInOut, "view.item_time_sheet_tv_in_out");
            inOut = tvInOut;
            CustomClickTextView tvTotalHours = view.findViewById(ViewIds.item_time_sheet_tv_total_hours);
            KotlinIntrinsics.checkExpression(tvTotalHours, "view.item_time_sheet_tv_total_hours");
            totalHours = tvTotalHours;
            CircularImageView imvAvatar = view.findViewById(ViewIds.item_time_sheet_imv_avatar);
            KotlinIntrinsics.checkExpression(imvAvatar, "view.item_time_sheet_imv_avatar");
            avatar = imvAvatar;
            CustomTextView tvDayOfWeek = view.findViewById(ViewIds.item_time_sheet_tv_day_of_week);
            KotlinIntrinsics.checkExpression(tvDayOfWeek, "view.item_time_sheet_tv_day_of_week");
            dayOfWeek = tvDayOfWeek;
        }
    }
}
