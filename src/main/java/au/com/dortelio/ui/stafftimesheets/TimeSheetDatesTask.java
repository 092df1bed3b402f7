/*
 * Builds the list afresh on each run and looks up the presenter only then, so between posting and
 * running it holds nothing but the activity.
 */
package au.com.dortelio.ui.stafftimesheets;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.roster.callback.StaffTimeSheetsView;
import app.roster.callback.StaffTimeSheetsViewModel;

/**
 * Posted by StaffTimeSheetsActivity.initData: builds the days the time-sheet pager pages through,
 * one page a day from 370 days ago (page 0) through today (page 370, where the pager opens) and
 * the next 60 days, and hands them to the screen, which then ends its loading state.
 */
public final class TimeSheetDatesTask implements Runnable {

    public static final int DAYS_BACK = 370;
    public static final int DAYS_AHEAD = 60;

    public final StaffTimeSheetsActivity activity;

    public TimeSheetDatesTask(StaffTimeSheetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StaffTimeSheetsViewModel presenter = activity.getPresenter();
        ArrayList<Date> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over months and years, and each date keeps the current time of day.
        calendar.add(Calendar.DAY_OF_MONTH, -DAYS_BACK);
        // Both ends are inclusive, giving DAYS_BACK + DAYS_AHEAD + 1 = 431 dates.
        for (int i = 0; i <= DAYS_BACK + DAYS_AHEAD; i++) {
            // getTime makes a new Date on each call, so later steps of the calendar do not change
            // entries already added.
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The view is null once the screen is detached; the days are then dropped.
        StaffTimeSheetsView view = presenter == null ? null : presenter.view;
        if (view != null) {
            view.showTimeSheets((ArrayList) days);
        }
    }
}
