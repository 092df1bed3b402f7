/*
 * A value consumer whose accept behavior is chosen by caseId, with target as the receiver. Case 0
 * shows attendance report rows and then hides loading. Case 1 clears child info after an error.
 * Case 2 shows developmental summaries and then hides loading. Case 3 adds one account view per
 * entry to SettingFragment. Any other id shows a profile upload failure. invoke is independent of
 * caseId and calls onPlaybackUpdate on the listener it is given.
 */
package app.ui.handlers;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.childdetail.ChildDetailView;
import app.childdetail.ChildNotePresenter;
import app.developmental.DevelopmentalSummaryPresenter;
import app.developmental.DevelopmentalSummaryView;
import app.help.ProfilePresenter;
import app.help.ProfileView;
import app.help.SettingFragment;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import listeners.ListenerList;

import playback.PlaybackListener;

import rx.ValueConsumer;

import ui.KotlinIntrinsics;

public final class SwitchedConsumer implements ValueConsumer, ListenerList.Action {
	public final int caseId;

	public final Object target;

	/**
	 * x must be a PlaybackListener. target and caseId are not used.
	 */
	@Override
	public final void invoke(Object x) {
		((PlaybackListener) x).onPlaybackUpdate();
	}

	@Override
	public final void accept(Object x) {
		switch (this.caseId) {
			// Written first but taken only for ids other than 0 to 3, including negative ones.
			default: {
				BasePresenter profilePresenter = (ProfilePresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(profilePresenter, "this$0");
				KotlinIntrinsics.checkNotNullParameter(throwable, "throwable");
				ProfileView profileView = (ProfileView) profilePresenter.view;
				if (profileView != null) {
					String message = throwable.getMessage();
					if (message == null) {
						message = throwable.toString();
					}
					// A throwable without a message falls back to its string form, so this check passes.
					KotlinIntrinsics.checkNotNull(message);
					// Reports failure with an empty second argument and false.
					profileView.showUploadResult(message, "", false);
				}
				return;
			}
			case 3: {
				SettingFragment settingFragment = (SettingFragment) this.target;
				List list = (List) x;
				KotlinIntrinsics.checkNotNullParameter(settingFragment, "this$0");
				// A null list is ignored. Each element must be a DbAccountEntity, because of the
				// cast.
				if (list != null) {
					Iterator it = list.iterator();
					while (it.hasNext()) {
						settingFragment.addAccountView((DbAccountEntity) it.next());
					}
				}
				return;
			}
			case 2: {
				BasePresenter presenter = (DevelopmentalSummaryPresenter) this.target;
				List list = (List) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				DevelopmentalSummaryView summaryView = (DevelopmentalSummaryView) presenter.view;
				if (summaryView != null) {
					summaryView.showSummaries(list);
				}
				BaseView view = (DevelopmentalSummaryView) presenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}
			case 1: {
				BasePresenter presenter = (ChildNotePresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				ChildDetailView childDetailView = (ChildDetailView) presenter.view;
				if (childDetailView != null) {
					// An error clears the shown info by passing null rather than an error message.
					childDetailView.showInfo(null);
				}
				return;
			}
			case 0: {
				BasePresenter attendanceReportPresenter = (AttendanceReportPresenter) this.target;
				// x must be an ArrayList. ReportAttendanceGrouper.call returns one, and the rows
				// are shown before loading is hidden.
				ArrayList list3 = (ArrayList) x;
				KotlinIntrinsics.checkNotNullParameter(attendanceReportPresenter, "this$0");
				AttendanceView attendanceView = (AttendanceView) attendanceReportPresenter.view;
				if (attendanceView != null) {
					attendanceView.showReports(list3);
				}
				BaseView view = (AttendanceView) attendanceReportPresenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}
		}
	}

	public SwitchedConsumer(int ID, Object obj) {
		this.caseId = ID;
		this.target = obj;
	}
}
