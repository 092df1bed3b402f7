/*
 * Runs the sunscreen page of the report screen in three steps. initViews attaches this fragment as
 * the presenter's view, enables pull-to-refresh, shows the time field and fills the room spinner
 * from the host ReportActivity. fetchData and onFilterChanged request today's attendances for the
 * selected room on an IO thread, keep only attending children and pass them back on the main
 * thread to showReports, which replaces the adapter. A tick on a row sends one JSON sunscreen
 * record built from the session, the child's report and the applied time.
 */
package app.sunscreen;

import android.text.format.DateFormat;
import android.view.View;

import app.analytics.UserSession;
import app.network.DataApiClient;
import app.report4.ReportFragment;
import app.tasks.ErrorConsumer;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.reports.ReportActivity;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import listener.OnItemClickListener;

import report.ReportAdapter;
import report.ReportCallback;
import report.ReportPresenter;
import report.ReportView;

/**
 * Sunscreen application page of the report screen: lists today's attending children of the room
 * picked in the room spinner; ticking a child records that sunscreen was applied to it at the
 * time shown in the time field (now when the field is empty).
 */
public final class SunscreenReportFragment extends ReportFragment<ReportView, ReportPresenter> implements ReportView, OnItemClickListener {
    /**
     * Spinner index of the all-rooms entry.
     */
    public static final int ALL_ROOMS_POSITION = 0;

    /**
     * Replaced on every load; null until the first result arrives.
     */
    public ReportAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public final Class<ReportPresenter> getModelClass() {
        return ReportPresenter.class;
    }

    @Override
    public final void initViews() {
        super.initViews();
        // The fragment is its own view, so presenter.view in onFilterChanged points here once
        // attached.
        attachView(this);
        getRefreshLayout().setEnabled(true);
        getRefreshLayout().setOnRefreshListener(this);
        getSytalioTimeLayout().setVisibility(View.VISIBLE);
        // The rooms come from the host ReportActivity; -1 keeps the spinner on its first entry.
        loadRooms(-1, ((ReportActivity) getActivityOrThrow()).rooms);
    }

    /**
     * Ignores show and reruns the current room query.
     */
    @Override
    public final void fetchData(boolean show) {
        onFilterChanged(false);
    }

    /**
     * Loads today's attendances of the selected room; the attending children go to showReports.
     */
    @Override
    public final void onFilterChanged(boolean isDate) {
        // The spinner stays on until showReports or hideLoading turns it off.
        getRefreshLayout().setRefreshing(true);
        int position = getRoomSpinner().getSelectedItemPosition();
        // Position 0 is the "All" entry, sent as "-"; the other positions index the rooms list.
        String roomId = position != ALL_ROOMS_POSITION ? ((RoomEntity) getRooms().get(position)).getId() : "-";
        // Today's date on the device clock, as zero-padded year-month-day.
        String date = DateFormat.format("yyyy-MM-dd", new Date()).toString();
        // Captured now; the result handler reads presenter.view when the data arrives and drops
        // the list if the view is then null.
        ReportPresenter presenter = getPresenter();
        // Runs the request on the IO scheduler and delivers results on the main thread, where
        // views may be touched.
        new DataApiClient().rxDataApi.getAttendancesByDate(UserSession.getCentreId(), UserSession.getUserId(),
                        UserSession.getToken(), date, roomId, "-")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendances -> {
                    ArrayList<ReportEntity> attending = new ArrayList<>();
                    for (ReportEntity attendance : attendances) {
                        // Non-attending children are left out, so an empty list is shown when
                        // nobody attends.
                        if (attendance.isAttending()) {
                            attending.add(attendance);
                        }
                    }
                    ReportView view = presenter.view;
                    if (view != null) {
                        view.showReports(attending);
                    }
                }, new ErrorConsumer(2, presenter));
    }

    @Override
    public final void showReports(List<ReportEntity> list) {
        getRefreshLayout().setRefreshing(false);
        // The list is copied, so the adapter does not share the caller's list.
        this.adapter = new ReportAdapter(getActivityOrThrow(), this, new ArrayList<>(list));
        getRecyclerView().setAdapter(this.adapter);
    }

    @Override
    public final void hideLoading() {
        // Also stops the pull-to-refresh spinner, which the base hideLoading is not shown to do.
        getRefreshLayout().setRefreshing(false);
        super.hideLoading();
    }

    /**
     * A child was ticked: its sunscreen application is recorded; ReportCallback tells the user once
     * the server has it.
     */
    @Override
    public final void onItemClick(int position, View view, Object item) {
        // A null item records nothing.
        if (item == null) {
            return;
        }
        ReportEntity report = (ReportEntity) item;
        // Whitespace-only input counts as empty.
        String time = getSytalioTextView().getText().toString().trim();
        if (time.isEmpty()) {
            // Twelve-hour time with an AM/PM marker, so 14:05 becomes "02:05 PM".
            time = DateFormat.format("hh:mm a", new Date()).toString();
        }
        JsonObject sunscreen = new JsonObject();
        sunscreen.addProperty("AppliedBy", UserSession.getUserId());
        sunscreen.addProperty("Staff", UserSession.getUsername());
        sunscreen.addProperty("Token", UserSession.getToken());
        sunscreen.addProperty("CentreId", UserSession.getCentreId());
        sunscreen.addProperty("Centre", UserSession.getCentreName());
        sunscreen.addProperty("ChildId", report.getChildId());
        sunscreen.addProperty("Child", report.getChild());
        sunscreen.addProperty("RoomId", report.getRoomId());
        sunscreen.addProperty("RoomName", report.getRoomName());
        sunscreen.addProperty("AppliedTime", time);
        // The record is nested under the "sunscreen" key of the request body.
        JsonObject body = new JsonObject();
        body.add("sunscreen", sunscreen);
        // Sent asynchronously; ReportCallback receives the presenter to report the outcome.
        new DataApiClient().dataApi.updateSunscreenRecord(body).enqueue(new ReportCallback(getPresenter()));
    }
}
