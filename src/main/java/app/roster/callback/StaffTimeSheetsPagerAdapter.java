/*
 * Pages the time-sheet screen by day, with one page per date in the given list. Each page is a new
 * StaffTimeSheetsFragment that receives its date as a yyyy-MM-dd string under
 * BUNDLE_TIME_SHEET_DATE. Each tab is titled with the short weekday above the month and day.
 */
package app.roster.callback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import au.com.dortelio.ui.stafftimesheets.StaffTimeSheetsFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StaffTimeSheetsPagerAdapter extends g0_2 {
  /**
   * Kept by reference, not copied, so page count and content follow the caller's list.
   */
  public final List<Date> dateRange;

  public StaffTimeSheetsPagerAdapter(FragmentManager fm, ArrayList<Date> dateRange) {
    super(fm, 1);
    this.dateRange = dateRange;
  }

  @Override
  public final Fragment getItem(int position) {
    // Locale.US keeps the digits and layout of the bundled date string fixed whatever the device
    // language.
    String date = new SimpleDateFormat(
      "yyyy-MM-dd", Locale.US
    ).format(
      dateRange.get(position)
    );

    Fragment fragment = new StaffTimeSheetsFragment();
    Bundle bundle = new Bundle();
    bundle.putString("BUNDLE_TIME_SHEET_DATE", date);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public final int getCount() {
    return dateRange.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    // The \n puts the weekday on one line and the month and day on the next, with a space on each
    // side of the break.
    return new SimpleDateFormat(
      "EEE \n MMM dd", Locale.US
    ).format(
      dateRange.get(position)
    );
  }
}
