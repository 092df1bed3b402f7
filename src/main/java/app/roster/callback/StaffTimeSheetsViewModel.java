/*
 * Presenter for the time-sheet screen. Its one shown member sorts roster entries into a new list
 * by one of two orders.
 */
package app.roster.callback;

import au.com.dortelio.entity.RosterEntity;

import app.analytics.NullSafeComparator;
import app.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class StaffTimeSheetsViewModel extends BasePresenter<StaffTimeSheetsView> {

	public static ArrayList<RosterEntity> sortSheets(
			ArrayList<RosterEntity> sheets,
			int sortBy
	) {
		// An empty input comes back as the same instance. Otherwise a new sorted list is returned
		// and the input keeps its order.
		if (sheets.isEmpty()) {
			return sheets;
		}
		List<RosterEntity> list = new ArrayList<>(sheets);
		// Keys are compared as strings, so roster start "08:00" comes before "09:30". Any sortBy
		// other than 0 orders by staff name only.
		if (sortBy == 0) {
			// by leave type, then roster start, then staff name; missing values sort first
			Comparator<String> nullsFirst = Comparator.nullsFirst(Comparator.<String>naturalOrder());
			list.sort(Comparator.comparing(RosterEntity::getLeaveType, nullsFirst)
					.thenComparing(RosterEntity::getRosterIn, nullsFirst)
					.thenComparing(RosterEntity::getStaffName, nullsFirst));
		} else {
			list.sort((first, second) -> NullSafeComparator.compareValues(first.getStaffName(), second.getStaffName()));
		}
		return new ArrayList<>(list);
	}
}
