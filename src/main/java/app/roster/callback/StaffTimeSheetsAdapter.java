/*
 * Binds daily staff time-sheet rows for a RecyclerView. The constructor decides once whether the
 * list's date lies after now and builds a single hours-and-minutes picker that every row's menu
 * reuses. Each bind fills name, rostered span, rostered hours, check-in/out and worked hours,
 * colours short or early values red, and shows a status note. The check-in/out menu is offered
 * only to admins on non-future days. Tapping a row's select icon goes through
 * TimeSheetMenuClickListener, CheckInMenuItemListener and the picker, then
 * CheckInDatePickedListener, which writes the picked time back into the entity.
 */
package app.roster.callback;

import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.datetime.DateTimePickerDialog;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import kotlin.text.StringsKt;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CircularImageView;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class StaffTimeSheetsAdapter extends BaseListAdapter {
	/**
	 * HH:mm formatter that CheckInDatePickedListener also uses to store picked times.
	 */
	public final SimpleDateFormat timeFormat;
	/**
	 * Computed once in the constructor, so it does not change if the adapter outlives the day.
	 */
	public final boolean isFutureDate;
	public final DateTimePickerDialog datePicker;

	public StaffTimeSheetsAdapter(
			BaseActivity ctx,
			String dateStr,
			OnItemClickListener itemClick
	) {
		super();
		timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

		boolean futureDate = false;
		// A null or empty date leaves futureDate false.
		if (dateStr != null && dateStr.length() != 0) {
			try {
				Date date = new SimpleDateFormat(
						"yyyy-MM-dd",
						Locale.US
				)
						.parse(dateStr);
				// The parsed value is the start of that day in the default time zone. Today's date
				// therefore gives false, because its midnight has passed, and tomorrow's gives
				// true.
				futureDate = new Date().before(date);
			} catch (ParseException e) {
				// an unparsable date is not treated as a future one
			}
		}
		isFutureDate = futureDate;

		// ctx is assigned before the first getContext() call below.
		this.ctx = ctx;
		listener = itemClick;

		datePicker = new DateTimePickerDialog(
				getContext()
		);
		// Only the hour and minute parts are enabled, with minutes stepped by 1.
		datePicker.displayYears = false;
		datePicker.displayMonths = false;
		datePicker.displayDays = false;
		datePicker.displayDaysOfMonth = false;
		datePicker.displayHours = true;
		datePicker.curved = false;
		datePicker.displayMinutes = true;
		datePicker.stepMinutes = 1;
		datePicker.isAmPm = true;

		datePicker.titleColor = ContextCompat.getColor(getContext(), R.color.white);
		datePicker.selectedTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(
			RecyclerView parent,
			int viewType
	) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_staff_time_sheet, parent, false);
		return new TimeSheetViewHolder(view);
	}

	@Override
	public final void onBindViewHolder(
			RecyclerView.ViewHolder holder,
			int position
	) {
		try {
			// Every item is cast to RosterEntity, so any other item type fails here.
			TimeSheetViewHolder viewHolder = (TimeSheetViewHolder) holder;
			RosterEntity timeSheet = (RosterEntity) items.get(position);

			String rosterForStr = "";
			String rosterHoursStr = "";
			String inOutStr = "";
			String totalHoursStr = "";
			// Labels are added only on tablets. On phones the prefix strings stay empty, so each
			// line shows only its values.
			if (UiUtils.isTablet(getContext())) {
				rosterForStr = getContext().getString(R.string.rostered_for);
				rosterHoursStr = getContext().getString(R.string.rostered_hours);
				inOutStr = getContext().getString(R.string.check_in_out);
				totalHoursStr = getContext().getString(R.string.total_hours);
			}

			viewHolder.nameView.setText(timeSheet.getStaffName());

			int allowedColor = R.color.item_list_content;

			String fromInOut = timeSheet.getFromInOut();
			String inOutText;
			// Worked time shows only when present, not below "0" in string order and not exactly
			// "0h 0m"; any other case shows a dash.
			if (
					fromInOut != null && fromInOut.length() != 0 &&
					timeSheet.getFromInOut().compareTo("0") >= 0 &&
					!Objects.equals(timeSheet.getFromInOut(), "0h 0m")
			) {
				inOutText = timeSheet.getFromInOut();
			} else {
				inOutText = "-";
			}

			String totalHoursText = String.format(
					"%s%s",
					totalHoursStr,
					inOutText
			);

			SpannableString totalHoursSpannable = new SpannableString(
					totalHoursText
			);

			String rosterHours = timeSheet.getRosterHours();
			int totalHoursColor;
			// Both values are parsed with the HH'h' mm'm' pattern and compared as times of day.
			// For example, worked "07h 30m" against rostered "08h 00m" gives red, an equal value
			// also gives red, and "08h 15m" keeps the normal colour. A value that does not match
			// the pattern throws ParseException and ends the bind.
			if (
					rosterHours != null && rosterHours.length() != 0 &&
					fromInOut != null && fromInOut.length() != 0
			) {
				SimpleDateFormat dfFrom = new SimpleDateFormat(
						"HH'h' mm'm'",
						Locale.US
				);
				Date dateFrom = dfFrom.parse(
						timeSheet.getFromInOut()
				);

				SimpleDateFormat dfRosteredHours = new SimpleDateFormat(
						"HH'h' mm'm'",
						Locale.US
				);
				Date dateRosteredHours = dfRosteredHours.parse(
						timeSheet.getRosterHours()
				);

				if (dateFrom.compareTo(dateRosteredHours) <= 0) {
					totalHoursColor = R.color.red;
				} else {
					totalHoursColor = allowedColor;
				}
			} else {
				totalHoursColor = allowedColor;
			}

			// The span starts after the label, so only the value is coloured. With a 13-character
			// label and the value "7h 30m", it covers characters 13 to 19.
			totalHoursSpannable.setSpan(
					new ForegroundColorSpan(
							ContextCompat.getColor(
									getContext(),
									totalHoursColor
							)
					),
					totalHoursText.length() - inOutText.length(),
					totalHoursText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			);

			viewHolder.totalHoursView.setText(
					totalHoursSpannable
			);
			viewHolder.notesView.setText(timeSheet.getNotes());
			String notes = timeSheet.getNotes();
			// Visibility is set on every bind because holders are recycled and would otherwise
			// keep the previous row's state.
			viewHolder.notesView.setVisibility(
					notes == null || notes.length() == 0 ? View.GONE : View.VISIBLE
			);

			String rosterForText = String.format(
					"%s%s - %s",
					rosterForStr,
					timeSheet.getRosterIn(),
					timeSheet.getRosterOut()
			);

			viewHolder.rosterForView.setText(rosterForText);

			UiUtils.loadImage(
					getContext(),
					viewHolder.avatarView,
					timeSheet.getStaffId(),
					"staff",
					false
			);

			String rosterHoursValue = timeSheet.getRosterHours();
			String rosterHoursText = String.format(
					"%s%s",
					rosterHoursStr,
					rosterHoursValue == null || rosterHoursValue.length() == 0
							? "-" : timeSheet.getRosterHours()
			);

			viewHolder.rosterHoursView.setText(rosterHoursText);

			String checkInTime = timeSheet.getCheckInTime();
			String checkOutTime = timeSheet.getCheckOutTime();
			// Times are cut to their first five characters, so "08:15:00" becomes "08:15". A
			// missing time leaves its side empty, so a row with no check-out reads "08:15 - ".
			String inOutTsbStr = String.format(
					"%s%s - %s",
					inOutStr,
					checkInTime == null || checkInTime.length() == 0
							? "" : StringsKt.take(timeSheet.getCheckInTime(), 5),
					checkOutTime == null || checkOutTime.length() == 0
							? "" : StringsKt.take(timeSheet.getCheckOutTime(), 5)
			);

			CustomClickTextView inOutView = viewHolder.inOutView;
			inOutView.setText(inOutTsbStr);

			// With no preferences object or no saved type, the staff type is "", which hides the
			// menu icon.
			SharedPreferences preferences = AppPrefs.preferences;
			String savedStaffType = preferences != null
					? preferences.getString("pref_staff_type", "")
					: null;
			String staffType = savedStaffType != null ? savedStaffType : "";

			// the check-in/out menu is only offered to admins for today or past days with a missing time
			int selectChildVisibility;
			// The icon shows only for an admin on a non-future day while a time is missing.
			// Check-in "08:00" with no check-out shows it, and both times set hides it.
			if (!isFutureDate && Objects.equals(staffType, "admin")) {
				String checkIn = timeSheet.getCheckInTime();
				String checkOut = timeSheet.getCheckOutTime();
				if (
						checkIn != null && checkIn.length() != 0 &&
						checkOut != null && checkOut.length() != 0
				) {
					selectChildVisibility = View.GONE;
				} else {
					selectChildVisibility = View.VISIBLE;
				}
			} else {
				selectChildVisibility = View.GONE;
			}
			viewHolder.selectChildView.setVisibility(selectChildVisibility);

			CustomTextView noteView = viewHolder.noteView;
			noteView.setSelected(true);
			// Hidden first so a recycled holder drops the last row's note; one of the branches
			// below shows it again.
			noteView.setVisibility(View.GONE);

			String leaveType = timeSheet.getLeaveType();
			String rosterIn = timeSheet.getRosterIn();
			// Leave type wins. After that, only rostered rows are checked, for a missing check-in,
			// a missing check-out or lateness; unrostered rows without leave get no note.
			if (leaveType != null && leaveType.length() != 0) {
				noteView.setVisibility(View.VISIBLE);
				noteView.setText(timeSheet.getLeaveType());
			} else if (rosterIn != null && rosterIn.length() != 0) {
				String checkIn = timeSheet.getCheckInTime();
				if (checkIn == null || checkIn.length() == 0) {
					noteView.setVisibility(View.VISIBLE);
					noteView.setText(R.string.did_not_check_in);
				} else {
					SimpleDateFormat df = new SimpleDateFormat(
							"HH:mm",
							Locale.US
					);

					String checkOut = timeSheet.getCheckOutTime();
					if (checkOut == null || checkOut.length() == 0) {
						// A missing check-out is flagged only once now is past the rostered end on
						// the report date. Report date and roster out must together parse as
						// yyyy-MM-dd HH:mm.
						Date curDate = new Date();

						Date dateRosterOut = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm",
								Locale.US
						).parse(
								String.format(
										"%s %s",
										timeSheet.getReportDate(),
										timeSheet.getRosterOut()
								)
						);

						if (curDate.compareTo(dateRosterOut) > 0) {
							noteView.setVisibility(View.VISIBLE);
							noteView.setText(R.string.did_not_check_out);
						}
					} else if (df.parse(
							timeSheet.getCheckOutTime()
					).compareTo(df.parse(timeSheet.getRosterOut())) < 0) {
						// A check-out before the rostered end turns the last five characters red.
						// Check-out is non-empty here, so those characters are the check-out time:
						// "08:00 - 16:30" against roster out "17:00" reddens "16:30".
						SpannableString signOutSpannableStr = new SpannableString(
								inOutView.getText()
						);

						signOutSpannableStr.setSpan(
								new ForegroundColorSpan(
										ContextCompat.getColor(getContext(), R.color.red)
								),
								(inOutView.getText().length() - 5),
								(inOutView.getText().length()),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
						);

						inOutView.setText(signOutSpannableStr);
					}

					// This late check runs whatever the check-out branch did. A check-in at or
					// before roster in returns with no note, so 08:00 against 08:00 is on time and
					// 08:01 shows the late note.
					if (df.parse(
							timeSheet.getCheckInTime()
					).compareTo(df.parse(timeSheet.getRosterIn())) <= 0) {
						return;
					}

					noteView.setVisibility(View.VISIBLE);
					noteView.setText(R.string.late);
				}
			}
		} catch (ParseException e) {
			// Any time string that fails to parse aborts the bind with the ParseException thrown
			// unchecked.
			throw sneakyThrow(e);
		}
	}

	// rethrows a checked exception unchecked, as the bind callback cannot declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception leaves unchanged. The declared
		// RuntimeException return type lets callers write throw in front of the call.
		throw (T) thrown;
	}

	/**
	 * Looks up the row's views once per inflated layout and attaches the select icon's click
	 * listener there. That listener lives as long as the holder and finds its entry by the
	 * holder's position at click time.
	 */
	public final class TimeSheetViewHolder extends RecyclerView.ViewHolder {

		public final CustomTextView noteView;
		public final CustomClickTextView nameView;
		public final CustomClickTextView rosterForView;
		public final CustomClickTextView rosterHoursView;
		public final CustomClickTextView inOutView;
		public final CustomClickTextView totalHoursView;
		public final CustomClickTextView notesView;
		public final CircularImageView avatarView;
		public final ImageView selectChildView;

		public TimeSheetViewHolder(View view) {
			super(view);
			noteView = (CustomTextView) view.findViewById(ViewIds.item_time_sheet_tv_note);
			nameView = (CustomClickTextView) view.findViewById(ViewIds.item_time_sheet_tv_name);
			rosterForView = (CustomClickTextView) view.findViewById(ViewIds.item_time_sheet_tv_roster_for);
			rosterHoursView = (CustomClickTextView) view.findViewById(ViewIds.item_time_sheet_tv_roster_hours);
			inOutView = (CustomClickTextView) view.findViewById(ViewIds.item_time_sheet_tv_in_out);
			totalHoursView = (CustomClickTextView) view.findViewById(ViewIds.item_time_sheet_tv_total_hours);
			notesView = (CustomClickTextView) view.findViewById(ViewIds.item_time_sheet_tv_notes);
			avatarView = (CircularImageView) view.findViewById(ViewIds.item_time_sheet_imv_avatar);
			selectChildView = (ImageView) view.findViewById(ViewIds.item_time_sheet_imv_select_child);

			((ImageView) view.findViewById(ViewIds.item_time_sheet_imv_select_child)).setOnClickListener(
					new TimeSheetMenuClickListener(StaffTimeSheetsAdapter.this, this, view)
			);
		}
	}
}
