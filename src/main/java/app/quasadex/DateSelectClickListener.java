/*
 * Dialog button handler that turns the dates selected in a calendar view into text, writes it to a
 * date field on QuasaDexActivity and requests non-attendance data for it. The display text goes to
 * the field and a comma-only variant goes to its tag. The presenter receives the displayed text,
 * and only then is the dialog dismissed.
 */
package app.quasadex;

import android.content.DialogInterface;
import android.view.View;

import ao.g_2;

import app.resources2.ViewIds;

import au.com.dortelio.ui.quasadex.QuasaDexActivity;
import au.com.dortelio.ui.view.CustomTextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import xm.i_2;

public final class DateSelectClickListener implements DialogInterface.OnClickListener {
    public final View view;
    public final QuasaDexActivity activity;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        int defaultPosition;
        defaultPosition = QuasaDexActivity.DEFAULT_POSITION;
        QuasaDexActivity activity = this.activity;
        i_2.f(activity, "this$0");
        i_2.f(dialogInterface, "dialog");
        final StringBuilder stringBuilder = new StringBuilder();
        final StringBuilder stringBuilder2 = new StringBuilder();
        int calendarView = ViewIds.calendarView;
        // The shown text is joined with ", ", the tag with a plain ","
        String str = "";
        String str2 = "";
        final List<CalendarDay> selectedDates = ((MaterialCalendarView) view.findViewById(calendarView)).getSelectedDates();
        // Each separator is appended before its item and is switched on only after the first pass.
        // For example, two selected dates A and B give the text "A, B" and the tag "A,B"; with no
        // selection both stay empty, so an empty string is sent to the presenter.
        for (final CalendarDay day : selectedDates) {
            Locale locale = Locale.US;
            Object[] objS = new Object[3];
            objS[0] = day.C.C;
            g_2 date = day.C;
            objS[1] = (int) date.D;
            objS[2] = (int) date.E;
            Object[] dates = objS;
            // Locale.US keeps ASCII digits whatever the device locale, and %02d pads each value to
            // at least two digits, so 7 prints as 07 and wider values print in full.
            String string20 = String.format(locale, "%02d-%02d-%02d", Arrays.copyOf(dates, 3));
            i_2.e(string20, "format(locale, format, *args)");
            stringBuilder.append(str).append(string20);
            stringBuilder2.append(str2).append(string20);
            str = ", ";
            str2 = ",";
        }
        int not_attendance_tv_date = ViewIds.not_attendance_tv_date;
        CustomTextView textView = (CustomTextView) activity.findCachedView(not_attendance_tv_date);
        textView.setText(stringBuilder);
        textView = (CustomTextView) activity.findCachedView(not_attendance_tv_date);
        textView.setTag((Object) stringBuilder2.toString());
        QuasaDexPresenter presenter = activity.getPresenter();
        CustomTextView textView2 = (CustomTextView) activity.findCachedView(not_attendance_tv_date);
        // The field is read back here, so the presenter gets the ", "-joined display text and not
        // the tag.
        presenter.loadNonAttendance(textView2.getText().toString());
        dialogInterface.dismiss();
    }

    public DateSelectClickListener(final View view, final QuasaDexActivity activity) {
        this.view = view;
        this.activity = activity;
    }
}
