/*
 * Supplies one pager page per date in dateRange. Each page is a new StaffTimeSheetFragment whose
 * arguments carry its date as "yyyy-MM-dd" under "BUNDLE_TIME_SHEET_DATE". Each tab title puts the
 * month abbreviation and day above the year.
 */
package app.timesheet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import ui.KotlinIntrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class TimeSheetPagerAdapter extends g0_2 {
    /**
     * The caller's list is kept by reference, so getCount and the pages follow any later changes
     * the caller makes to it.
     */
    public final List<Date> dateRange;

    @Override
    public Fragment getItem(int position) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int offset = StaffTimeSheetFragment.INITIAL_OFFSET;
        String date = df.format(dateRange.get(position));
        KotlinIntrinsics.checkExpression(date, "df.format(dateRange[position])");
        // A new fragment is built on every call; the date in its arguments is the only thing that
        // tells it which day to show.
        Fragment fragment = new StaffTimeSheetFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_TIME_SHEET_DATE", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.dateRange.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        SimpleDateFormat titleFormat = new SimpleDateFormat("MMM dd\nyyyy", Locale.US);
        return titleFormat.format(this.dateRange.get(position));
    }

    public TimeSheetPagerAdapter(FragmentManager fm, ArrayList dateRange) {
        super(fm, 1);
        this.dateRange = dateRange;
    }

}
