/*
 * Supplies 42 day pages, each a ChildDailyInfoFragment given the child id and a yyyy-MM-dd date
 * counted from today. Every page build resets the shared Calendar to now and shifts it by days.
 * Fragments created by f are kept by position in fragmentsByPosition until a removes them.
 */
package app.childdetail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;

import app.base.BasePresenterFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ChildHistoryPagerAdapter extends g0_2 {
	public final Calendar calendar;
	public final String childId;
	public final SparseArray<BasePresenterFragment<?, ?>> fragmentsByPosition;

	@Override
	public final int c() {
		// With the offset in m, positions 0 to 41 cover 20 days before today through 21 days
		// after.
		return 42;
	}

	@Override
	public final Fragment m(int position) {
		final Calendar cal = calendar;
		xm.i_2.f(cal, "calendar");
		// The Calendar is shared across calls, so it is reset to now first and the shift is never
		// applied to the date left by the previous page.
		cal.setTime(new Date());
		// each page is one day; position 20 is today
		int delta = position - 21 + 1;
		// Field 5 is Calendar.DATE, so the shift is in whole days and rolls over month and year
		// ends.
		cal.add(5, delta);

		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String date = fmt.format(cal.getTime());
		xm.i_2.e(date, "SimpleDateFormat(\n      \u2026  ).format(calendar.time)");

		Bundle args = new Bundle();
		args.putString("detail_child_date", date);
		args.putString("detail_child_id", childId);

		Fragment fragment = new ChildDailyInfoFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final CharSequence e(int position) {
		return null;
	}

	@Override
	public final Object f(ViewGroup container, int position) {
		xm.i_2.f(container, "container");
		// The cast requires every page fragment to be a BasePresenterFragment, so it can be stored
		// by position for later lookup.
		BasePresenterFragment<?, ?> fragment = (BasePresenterFragment<?, ?>) super.f(container, position);
		fragmentsByPosition.put(position, fragment);
		return fragment;
	}

	@Override
	public final void a(ViewGroup container, int position, Object object) {
		xm.i_2.f(container, "container");
		xm.i_2.f(object, "object");
		// Removed before the superclass tears the page down, so the map holds only pages that are
		// still instantiated.
		fragmentsByPosition.remove(position);
		super.a(container, position, object);
	}

	public ChildHistoryPagerAdapter(FragmentManager fragmentManager, Calendar calendar, String childId) {
		super(fragmentManager, 1);
		xm.i_2.f(calendar, "mCal");
		this.calendar = calendar;
		this.childId = childId;
		this.fragmentsByPosition = new SparseArray<>();
	}
}
