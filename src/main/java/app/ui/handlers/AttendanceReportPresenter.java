/*
 * Presenter for the attendance report view. attendanceText turns a report's isAttending() value
 * into text and adds " Casual" when isNorroTia() holds.
 */
package app.ui.handlers;

import au.com.dortelio.entity.ReportEntity;

import app.mvp.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceReportPresenter extends BasePresenter<AttendanceView> {
	public static String attendanceText(ReportEntity reportEntity) {
		String valueOf = String.valueOf(reportEntity.isAttending());
		return reportEntity.isNorroTia() ? Intrinsics.stringPlus(valueOf, " Casual") : valueOf;
	}
}
