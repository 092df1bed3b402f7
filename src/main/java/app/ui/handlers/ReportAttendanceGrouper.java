/*
 * Turns a flat list of report entries into one row per child, filling each row's weekday slots
 * from the entries' attendance dates. call() walks the input once. The first entry seen for a
 * childId becomes that child's row, and it and every later entry for that child write into the
 * row's getAttendanceReport() array. The result is a new list of rows in the order each child
 * first appears.
 */
package app.ui.handlers;

import au.com.dortelio.entity.ReportEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import ui.KotlinIntrinsics;

public final class ReportAttendanceGrouper implements Callable {
	/**
	 * Each element must be a ReportEntity, because call() casts every item it reads.
	 */
	public final List reports;
	public final AttendanceReportPresenter presenter;

	public ReportAttendanceGrouper(AttendanceReportPresenter presenter, List list) {
		this.reports = list;
		this.presenter = presenter;
	}

	/**
	 * Throws ParseException when a date does not match yyyy-MM-dd. A null attendance date fails
	 * the checkNotNull first.
	 */
	@Override // java.util.concurrent.Callable
	public final Object call() throws ParseException {
		List list = this.reports;
		KotlinIntrinsics.checkNotNullParameter(list, "$reports");
		KotlinIntrinsics.checkNotNullParameter(this.presenter, "this$0");
		// One Calendar is reused for every entry, and setTime replaces its value each time, so no
		// state carries over between entries.
		Calendar instance = Calendar.getInstance();
		// Locale.US keeps the parse independent of the device's locale. The pattern accepts text
		// such as 2-digit month and day fields after a 4-digit year.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		ArrayList arrayList = new ArrayList();
		Iterator it = list.iterator();
		while (it.hasNext()) {
			ReportEntity reportEntity = (ReportEntity) it.next();
			// A linear search of the rows built so far, matched by childId. areEqual treats two
			// null ids as equal, so all entries without an id share a single row. The cost grows
			// with entries times rows.
			Iterator groupedIterator = arrayList.iterator();
			Object obj;
			while (true) {
				if (!groupedIterator.hasNext()) {
					obj = null;
					break;
				}
				obj = groupedIterator.next();
				if (KotlinIntrinsics.areEqual(((ReportEntity) obj).getChildId(), reportEntity.getChildId())) {
					break;
				}
			}
			ReportEntity reportEntity2 = (ReportEntity) obj;
			// When no row exists yet, the entry itself becomes the row, so its own attendance
			// array is written into. That array must have at least 5 slots.
			if (reportEntity2 == null) {
				arrayList.add(reportEntity);
				reportEntity2 = reportEntity;
			}
			String attendanceDate = reportEntity.getAttendanceDate();
			KotlinIntrinsics.checkNotNull(attendanceDate);
			Date parse = simpleDateFormat.parse(attendanceDate);
			KotlinIntrinsics.checkNotNull(parse);
			instance.setTime(parse);
			// Day of week: Monday to Friday fill slots 0 to 4
			switch (instance.get(7)) {
				case 2:
					reportEntity2.getAttendanceReport()[0] = AttendanceReportPresenter.attendanceText(reportEntity);
					break;
				case 3:
					reportEntity2.getAttendanceReport()[1] = AttendanceReportPresenter.attendanceText(reportEntity);
					break;
				case 4:
					reportEntity2.getAttendanceReport()[2] = AttendanceReportPresenter.attendanceText(reportEntity);
					break;
				case 5:
					reportEntity2.getAttendanceReport()[3] = AttendanceReportPresenter.attendanceText(reportEntity);
					break;
				case 6:
					reportEntity2.getAttendanceReport()[4] = AttendanceReportPresenter.attendanceText(reportEntity);
					break;
			}
		}
		// When two entries for the same child fall on the same weekday, the later one overwrites
		// that slot.
		return arrayList;
	}
}
