/*
 * Shows the children attending today in the room picked in the room spinner, each with their sleep
 * records, and records a sleep check when a child is tapped. A refresh or filter change asks for
 * sleep checks and today's children at the same time. SleepReportMerger merges the two, and the
 * result goes to presenter-bound callbacks on the main thread. showUsers sorts a list by name into
 * the adapter. A tap posts the child, the room and the time in the sytalio text view, while
 * showError shows a woke, sleep or rest status or a generic recorded message and redraws the list.
 */
package calvotor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.report.reports.ReportActivity;

import io.reactivex.schedulers.Schedulers;

import callbacks.TaskCallbacks;

import app.analytics.CollectionUtils;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import app.analytics.UserSession;

import io.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import listener.OnItemClickListener;

import mainthread.MainThreadSchedulers;

import app.network.DataApiClient;

import observers.ConsumerObserver;

import io.reactivex.Observable;


import app.report4.ReportFragment;

import io.reactivex.Scheduler;

import app.tasks.CallbackDispatcher;

import ui.KotlinIntrinsics;

public final class CalvoTorFragment extends ReportFragment<CalvoTorView, CalvoTorPresenter> implements CalvoTorView, OnItemClickListener {

	/**
	 * Spinner position that means every room; it sends the room id "all" instead of indexing
	 * getRooms().
	 */
	public static final int ALL_ROOMS_POSITION = 0;
	/**
	 * Views found by id in findCachedView, kept so each id is looked up once; emptied in
	 * onDestroyView.
	 */
	public final LinkedHashMap<Integer, View> viewCache115 = new LinkedHashMap<>();

	/**
	 * Last list given to showUsers, sorted by name; may be null.
	 */
	public ArrayList<UserEntity> users;
	public CalvoTorAdapter mAdapter;

	public CalvoTorFragment() {
	}

	// view=======================================================================
	@Override
	public int getLayoutId() {
		return R.layout.fragment_report;
	}

	/**
	 * attachView runs after super.initViews and before any load, so the presenter holds this view
	 * when results arrive. The host must be a ReportActivity or the cast throws before loadRooms
	 * receives its rooms.
	 */
	@Override
	public void initViews() {
		super.initViews();
		attachView(this);
		getRefreshLayout().setEnabled(true);
		mAdapter = new CalvoTorAdapter(getActivityOrThrow(),
				this, getSytalioTextView());
		getRecyclerView().setAdapter(mAdapter);
		getSytalioTimeLayout().setVisibility(View.VISIBLE);
		getRefreshLayout().setOnRefreshListener(this);

		ReportActivity activity = (ReportActivity) getActivityOrThrow();
		loadRooms(-1, activity.rooms);
	}
	// data=========================================================================

	@Override
	public Class<CalvoTorPresenter> getModelClass() {
		return CalvoTorPresenter.class;
	}

	/**
	 * Ignores loadMore: every fetch reloads the whole list for the selected room.
	 */
	@Override
	public void fetchData(boolean loadMore) {
		onFilterChanged(false);
	}

	/**
	 * Stops the refresh spinner, then sorts with UserNameComparator and fills the adapter. The
	 * list must be an ArrayList or the cast throws; a null list skips the sort and reaches
	 * setItems as null.
	 */
	@Override
	public void showUsers(List<UserEntity> result) {
		getRefreshLayout().setRefreshing(false);
		users = (ArrayList<UserEntity>) result;
		if (users != null) {
			CollectionUtils.sort(users, new UserNameComparator());
		}
		mAdapter.setItems(users);
		mAdapter.g();
	}

	/**
	 * isLoadMore is not used; the refresh spinner is turned on here and showUsers turns it off.
	 */
	@Override
	public void onFilterChanged(boolean isLoadMore) {
		getRefreshLayout().setRefreshing(true);
		int index = getRoomSpinner().getSelectedItemPosition();
		// Example: position 0 sends "all"; position 2 sends the id of getRooms().get(2).
		String roomId = index != ALL_ROOMS_POSITION
				? ((RoomEntity) getRooms().get(index)).getId()
				: "all";

		CalvoTorPresenter presenter = getPresenter();

		// sleep reports and children are loaded in parallel and merged into the attending children
		DataApiClient reportsClient = new DataApiClient();
		String centreId = UserSession.getCentreId();
		String staffId = UserSession.getUserId();
		String token = UserSession.getToken();
		Observable<List<ReportEntity>> reportsSource = reportsClient.rxDataApi.getSleepChecks(centreId, staffId, token, roomId);
		Scheduler scheduler = Schedulers.io();
		Observable reports = reportsSource.subscribeOn(scheduler);

		DataApiClient childrenClient = new DataApiClient();
		String childrenCentreId = UserSession.getCentreId();
		String childrenStaffId = UserSession.getUserId();
		String childrenToken = UserSession.getToken();
		// zip emits one merged list only after both requests emit, and an error from either goes
		// to onError; observeOn moves delivery to the main thread so callbacks can touch views.
		Observable source = Observable.zip(
				reports,
				childrenClient.rxDataApi.getTodayChildren(childrenCentreId, childrenStaffId, childrenToken, roomId).subscribeOn(scheduler),
				new SleepReportMerger(0))
				.observeOn(MainThreadSchedulers.mainThread())
				.subscribeOn(scheduler);

		TaskCallbacks onSuccess = new TaskCallbacks(1, presenter);
		CallbackDispatcher onError = new CallbackDispatcher(3, presenter);
		source.subscribe(new ConsumerObserver<>(onSuccess, onError));
	}

	/**
	 * Taps with no item object are ignored. The request runs asynchronously, and
	 * SleepRecordCallback receives the child, the time that was sent and the presenter.
	 */
	@Override
	public void onItemClick(int position, View v, Object obj) {
		if (obj == null) {
			return;
		}

		UserEntity user = (UserEntity) obj;

		CalvoTorPresenter presenter = getPresenter();
		// The recorded time is whatever the sytalio time view currently shows, read at tap time.
		String sleepTime = getSytalioTextView().getText().toString();

		JsonObject params = new JsonObject();
		params.addProperty("Username", UserSession.getUsername());
		params.addProperty("Token", UserSession.getToken());
		params.addProperty("StaffId", UserSession.getUserId());
		params.addProperty("CentreId", UserSession.getCentreId());
		params.addProperty("Centre", UserSession.getCentreName());
		params.addProperty("ChildId", user.getId());
		params.addProperty("RoomId", user.getRoomId());
		params.addProperty("Child", user.getName());
		params.addProperty("Time", sleepTime);
		params.addProperty("Position", user.getSytalio());

		JsonObject json = new JsonObject();

		// The empty json object is passed with the "calvoTor" key and params to f20.d, and the
		// same object is then handed to updateCalvoTor.
		Call<BaseEntity> call = f20.d(json, "calvoTor", params).dataApi.updateCalvoTor(json);
		call.enqueue(new SleepRecordCallback(user, sleepTime, presenter));
	}

	/**
	 * The error text is ignored unless it equals the woke, sleep or rest string. Example: the
	 * sleep string yields that string, a space and sleep_time_recorded; anything else yields
	 * msg_sleep_check_recorded. The adapter is then notified so rows redraw.
	 */
	@Override
	public void showError(String errorMessage) {
		String message = null;

		if (KotlinIntrinsics.areEqual(errorMessage, getString(R.string.woke)) ||
				KotlinIntrinsics.areEqual(errorMessage, getString(R.string.sleep)) ||
				KotlinIntrinsics.areEqual(errorMessage, getString(R.string.rest))) {
			message = getString(R.string.sleep_time_recorded);
			message = errorMessage + " " + message;
		} else {
			message = getString(R.string.msg_sleep_check_recorded);
		}

		showMessage(message);

		RecyclerView.Adapter adapter = mAdapter;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Clears the cache so views from the destroyed hierarchy are not returned later.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}

	@Override
	public void clearViewCache() {
		viewCache115.clear();
	}

	/**
	 * Returns the cached view for id, or else looks it up in i0 and caches only hits, so a miss is
	 * tried again on the next call. Returns null when i0 is null or holds no such view.
	 */
	@Override
	public View findCachedView(int id) {
		LinkedHashMap<Integer, View> cache = viewCache115;
		View view = cache.get(id);
		if (view == null) {
			View containerView = this.i0;
			if (containerView != null) {
				view = containerView.findViewById(id);
				if (view != null) {
					cache.put(id, view);
				} else {
					view = null;
				}
			} else {
				view = null;
			}
		}
		return view;
	}
}
