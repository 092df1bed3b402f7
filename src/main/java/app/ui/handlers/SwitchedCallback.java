/*
 * One class serves several callback roles, chosen by caseId, and target holds the object each role
 * acts on. As a ValueConsumer, accept branches on caseId: 0, 1 and 2 hide the loading state after
 * an error for the attendance report, attendance screen and private notes presenters; 3 shows feed
 * items; 4 parses a video feed response; and any other id reports a PDF save result. apply serves
 * as an EventStore database function, and isValidSelection checks an hour on a time picker. Every
 * path casts target, so the id and the target type must agree.
 */
package app.ui.handlers;

import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import app.attendance2.AttendancePresenter;
import app.attendance2.AttendanceScreenView;
import app.feed.FeedPresenter;
import app.feed.FeedView;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.privatenote2.PrivateNotesPresenter;
import app.privatenote2.PrivateNotesView;
import j7.SchoolingOnlineView;
import j7.SchoolingOnlineViewModel;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.YoutubeFeed;
import au.com.dortelio.ui.timelinepdf.TimelinePdfViewActivity;

import com.google.gson.Gson;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import androidx.fragment.app.FragmentManager;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import eventstore.EventStore;

import en.b0_2;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.List;

import rx.ValueConsumer;

import ui.KotlinIntrinsics;

public final class SwitchedCallback implements ValueConsumer, EventStore.DbFunction {
	/**
	 * Selects the accept branch. Any value other than 0 to 4, including a negative one, takes the
	 * default PDF branch.
	 */
	public final int caseId;

	/**
	 * Cast differently on each path. A mismatch with caseId throws ClassCastException only when
	 * the callback runs.
	 */
	public final Object target;

	/**
	 * Needs target to be an EventStore and x a SQLiteDatabase. It deletes every row of
	 * log_event_dropped, then writes the store clock's current time, joined into the SQL text, as
	 * last_metrics_upload_ms. It always returns null.
	 */
	@Override
	public final Object apply(Object x) {
		EventStore eventStore = (EventStore) this.target;
		SQLiteDatabase database = (SQLiteDatabase) x;
		database.compileStatement("DELETE FROM log_event_dropped").execute();
		database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
		return null;
	}

	/**
	 * Each branch reads presenter.view again before each call and skips calls while the view is
	 * null. For example, a detached presenter ends the call without effect.
	 */
	@Override
	public final void accept(Object x) throws Exception {
		switch (this.caseId) {
			case 0: {
				BasePresenter presenter = (AttendanceReportPresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				BaseView view = (AttendanceView) presenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}
			case 1: {
				// Refreshing is stopped before the loading indicator is hidden, so both are
				// cleared after a failure.
				BasePresenter presenter = (AttendancePresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				AttendanceScreenView screenView = (AttendanceScreenView) presenter.view;
				if (screenView != null) {
					screenView.setRefreshing(false);
				}
				BaseView view = (AttendanceScreenView) presenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}
			case 2: {
				BasePresenter presenter = (PrivateNotesPresenter) this.target;
				Throwable throwable = (Throwable) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				BaseView view = (PrivateNotesView) presenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}
			case 3: {
				BasePresenter presenter = (FeedPresenter) this.target;
				// Loading is hidden before the items are shown. SwitchedTaskHandler's default
				// branch takes the same steps.
				List list = (List) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				BaseView view = (FeedView) presenter.view;
				if (view != null) {
					view.hideLoading();
				}
				FeedView feedView = (FeedView) presenter.view;
				if (feedView != null) {
					feedView.showItems(list);
				}
				return;
			}
			case 4: {
				BasePresenter presenter = (SchoolingOnlineViewModel) this.target;
				b0_2 body = (b0_2) x;
				KotlinIntrinsics.checkNotNullParameter(presenter, "this$0");
				// The body text is parsed into a JSONObject and written back to a string for Gson.
				// Text that is not a JSON object throws JSONException, which accept passes on to
				// its caller.
				JSONTokener tokenizer = new JSONTokener(body.string());
				JSONObject tree = new JSONObject(tokenizer);
				YoutubeFeed feed = new Gson().fromJson(tree.toString(), YoutubeFeed.class);
				SchoolingOnlineView youtubeView = (SchoolingOnlineView) presenter.view;
				if (youtubeView != null) {
					YoutubeFeed innerFeed = feed.getFeed();
					// When the response has no inner feed, the view receives null. Loading is
					// hidden afterwards in both cases.
					youtubeView.showYoutubeFeeds(innerFeed != null ? innerFeed.getEntry() : null);
				}
				BaseView view = (SchoolingOnlineView) presenter.view;
				if (view != null) {
					view.hideLoading();
				}
				return;
			}
			default: {
				TimelinePdfViewActivity timelinePdfViewActivity = (TimelinePdfViewActivity) this.target;
				KotlinIntrinsics.checkNotNullParameter(timelinePdfViewActivity, "this$0");
				timelinePdfViewActivity.hideLoading();
				// x must be a non-null Boolean. A null value fails on unboxing. Loading is hidden
				// before either message is shown.
				if (((Boolean) x).booleanValue()) {
					Toast.makeText(timelinePdfViewActivity, timelinePdfViewActivity.getString(R.string.msg_media_is_saved), Toast.LENGTH_LONG).show();
					return;
				} else {
					Toast.makeText(timelinePdfViewActivity, timelinePdfViewActivity.getString(R.string.booking_error), Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
	}

	/**
	 * Builds a Timepoint from the selected hour plus the current minute and second, moves it into
	 * the picker's current half of the day when the dialog is not in 24-hour mode, and accepts the
	 * selection when the dialog's isOutOfRange check with index 0 is false. For example, an AM
	 * picker given 15 calls setAM, and a PM picker given 3 calls setPM. target must be a
	 * RadialPickerLayout hosted in a TimePickerDialog.
	 */
	public final boolean isValidSelection(int selection) {
		RadialPickerLayout radialPickerLayout = (RadialPickerLayout) this.target;
		TimePickerDialog dialog = FragmentManager.findFragment(radialPickerLayout);
		Timepoint currentTime = radialPickerLayout.getTime();
		Timepoint newTime = new Timepoint(selection, currentTime.getMinute(), currentTime.getSecond());
		// In 12-hour mode the selected hour is shifted into the current AM/PM half
		if (!dialog.is24HourMode() && radialPickerLayout.getIsCurrentlyAmOrPm() == 1) {
			int hour = newTime.getHour();
			if (hour < 12) {
				newTime.setPM();
			}
		}
		// Only one of the two blocks can apply, because getIsCurrentlyAmOrPm returns a single
		// value.
		if (!dialog.is24HourMode() && radialPickerLayout.getIsCurrentlyAmOrPm() == 0) {
			int hour = newTime.getHour();
			if (hour >= 12) {
				newTime.setAM();
			}
		}
		return !dialog.isOutOfRange(newTime, 0);
	}

	public SwitchedCallback(int ID, Object obj) {
		this.caseId = ID;
		this.target = obj;
	}
}
