/*
 * Dispatches by caseId in accept: 0 and 2 hide the loading state after an error for the attendance
 * report and developmental summary presenters, 1 shows market comments, and every other id shows
 * feed items after hiding loading. apply, as an EventStore database function, reads rows of a
 * count and a log source from a cursor and records each as dropped for MESSAGE_TOO_OLD. invoke
 * calls onPlaybackReset on the listener passed in.
 */
package app.ui.handlers;

import android.database.Cursor;

import eventstore.EventStore;

import java.util.List;

import app.developmental.DevelopmentalSummaryPresenter;
import app.developmental.DevelopmentalSummaryView;
import app.feed.FeedPresenter;
import app.feed.FeedView;
import app.market.MarketCommentView;
import app.market.MarketPresenter;
import app.mvp.BasePresenter;
import app.mvp.BaseView;

import listeners.ListenerList;

import playback.PlaybackListener;

import rx.ValueConsumer;

import transport.DroppedEvent;

import ui.KotlinIntrinsics;

public final class SwitchedTaskHandler implements ValueConsumer, EventStore.DbFunction, ListenerList.Action {
	public final int caseId;

	public final Object target;

	/**
	 * target must be an EventStore and x a Cursor positioned before its first row. Column 0 must
	 * hold an int count and column 1 the source. An empty cursor records nothing, and the method
	 * always returns null.
	 */
	@Override
	public final Object apply(Object x) {
		EventStore eventStore = (EventStore) this.target;
		Cursor cursor = (Cursor) x;
		while (cursor.moveToNext()) {
			int count = cursor.getInt(0);
			String logSource = cursor.getString(1);
			// One recordDropped call per row. For example, a row holding 5 and a source records 5
			// drops for that source.
			eventStore.recordDropped(count, DroppedEvent.Cause.MESSAGE_TOO_OLD, logSource);
		}
		return null;
	}

	@Override
	public final void invoke(Object x) {
		((PlaybackListener) x).onPlaybackReset();
	}

	@Override
	public final void accept(Object x) {
		switch (this.caseId) {
			case 1: {
				BasePresenter marketPresenter = (MarketPresenter) this.target;
				List list = (List) x;
				KotlinIntrinsics.checkNotNullParameter(marketPresenter, "this$0");
				MarketCommentView marketCommentView = (MarketCommentView) marketPresenter.view;
				// While the presenter has no view, the comments are dropped without error.
				if (marketCommentView != null) {
					marketCommentView.showComments(list);
					return;
				}
				return;
			}
			case 2: {
				BasePresenter developmentalSummaryPresenter = (DevelopmentalSummaryPresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(developmentalSummaryPresenter, "this$0");
				BaseView view = (DevelopmentalSummaryView) developmentalSummaryPresenter.view;
				if (view != null) {
					view.hideLoading();
					return;
				}
				return;
			}
			// caseId 3 and above expect a FeedPresenter and a list.
			default: {
				// Negative ids also reach this branch. Its steps match case 3 of SwitchedCallback.
				BasePresenter itemListPresenter = (FeedPresenter) this.target;
				List list = (List) x;
				KotlinIntrinsics.checkNotNullParameter(itemListPresenter, "this$0");
				BaseView view = (FeedView) itemListPresenter.view;
				if (view != null) {
					view.hideLoading();
				}
				FeedView itemListView = (FeedView) itemListPresenter.view;
				if (itemListView != null) {
					itemListView.showItems(list);
					return;
				}
				return;
			}
			case 0: {
				// The same steps as case 0 of SwitchedCallback. The throwable is not shown to the
				// user.
				BasePresenter attendanceReportPresenter = (AttendanceReportPresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(attendanceReportPresenter, "this$0");
				BaseView view = (AttendanceView) attendanceReportPresenter.view;
				if (view != null) {
					view.hideLoading();
					return;
				}
				return;
			}
		}
	}

	public SwitchedTaskHandler(int ID, Object obj) {
		this.caseId = ID;
		this.target = obj;
	}
}
