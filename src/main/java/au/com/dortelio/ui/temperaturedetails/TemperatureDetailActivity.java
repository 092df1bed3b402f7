/*
 * Shows temperature check reports in a swipeable list that can be narrowed by room. initData sets
 * up the list and header and asks for the room list. It also requests the temperature report
 * straight from the data API, using the centre id, user id and token held in preferences. The
 * loaded reports arrive in onRoomListLoaded and are kept as the unfiltered set. onRoomsReady fills
 * the room spinner, and the chosen room filters that set by room id. Each display installs a new
 * adapter, and no sorting is applied.
 */
package au.com.dortelio.ui.temperaturedetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import app.attendance2.ReportActionListener;
import app.config.ApiCalls;
import app.config.UiUtils;
import forms.GenericCallback;
import listener.OnItemClickListener;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.report.ReportDetailAdapter;
import app.report.RoomListCallback;
import app.report.RoomListPresenter;
import app.report.RoomListView;
import app.resources2.ViewIds;
import app.staff.select.ResultDispatcher;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TemperatureDetailActivity
        extends BaseViewModelActivity<RoomListView, RoomListPresenter> implements
        RoomListView, OnItemClickListener {

    /**
     * Views found by id, filled lazily by findCachedView and keyed by boxed Integer ids.
     */
    public final LinkedHashMap viewCache;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view is attached before the requests below start. The filter spinner is hidden
        // whenever UiUtils.isTablet reports a phone.
        attachView(this);
        ((SwipeListView) findCachedView(ViewIds.report_details_recycler_view)).setSwipeMode(1);
        UiUtils.setupRecyclerView(this,
                (SwipeListView) findCachedView(ViewIds.report_details_recycler_view), true, false);
        boolean isTablet= UiUtils.isTablet(this);
        //tablet or phone
        if (!isTablet) {
            ((Spinner) findCachedView(ViewIds.report_list_spn_filter)).setVisibility(View.GONE);
        }
        ((LinearLayout) findCachedView(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);

        // The room list and the report list are requested separately. The spinner listener copes
        // with reports not being loaded yet.
        ApiCalls.fetchRooms(this, new RoomListCallback(getPresenter()));

        // Request the report list with the stored centre, user and token
        RoomListPresenter presenter = getPresenter();
        // The loading indicator is shown only when a view is currently attached to the presenter.
        RoomListView roomListView = (RoomListView) presenter.view;
        if (roomListView != null) {
            roomListView.showLoading();
        }
        // Each stored value falls back to the empty string, both when the shared preferences
        // object is null and when getString returns null.
        SharedPreferences preferences = AppPrefs.preferences;
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        if (token == null) {
            token = "";
        }
        // The request runs on the io scheduler and its result is delivered on the main thread.
        // Success goes to the presenter through GenericCallback and errors through
        // ResultDispatcher.
        Single single = new DataApiClient().rxDataApi.getTemperatureReport(centreId, userId, token);
        single.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new GenericCallback(4, presenter), new ResultDispatcher(presenter, 5));
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(
                R.drawable.ic_action_back);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.temperature_checks);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(
                R.drawable.ic_action_temperature);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageTintList(
                ColorStateList.valueOf(Color.TRANSPARENT));
    }

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_report_details;
    }


    public ArrayList<ReportEntity> reports;

    public ReportDetailAdapter adapter;

    public TemperatureDetailActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final void onRightButtonClick() {

        // Opens the report screen with the temperature checks page name as its extra, then
        // finishes this activity.
        Intent intent = new Intent(this, ReportActivity.class);
        String str = getString(R.string.temperature_checks);
        intent.putExtra("intent_report_page", str);
        startActivity(intent);
        finish();

    }

    @Override
    public final Class<RoomListPresenter> getPresenterClass() {
        return RoomListPresenter.class;
    }

    @Override
    public final void onRoomsReady(List<RoomEntity> rooms) {
        // DEFAULT_INDEX shows every report. Any other position keeps the reports whose room id
        // equals the id of the room at the same index in rooms, and areEqual treats two null ids
        // as a match.
        UiUtils.setupRoomSpinner(this,(Spinner) findCachedView(ViewIds.report_list_spn_room), rooms,
                -1, new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                            long id) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        if (position == DEFAULT_INDEX) {
                            displayReports(reports);
                        } else {
                            if (reports == null || reports.isEmpty()) {
                                // No reports loaded yet, so the current list is left unchanged.
                                return;
                            }
                            ArrayList<ReportEntity> filterByRoom = new ArrayList<>();
                            String roomId = rooms.get(position).getId();
                            for (ReportEntity report : reports) {
                                if (Intrinsics.areEqual(report.getRoomId(),roomId)) {
                                    filterByRoom.add(report);
                                }
                            }
                            displayReports(filterByRoom);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
    }

    @Override
    public final void onRoomListLoaded(ArrayList roomList) {
        // The loaded list is stored as the unfiltered reports before display, so room filtering
        // always starts from the full set.
        reports = roomList;
        displayReports(roomList);
    }

    public final void displayReports(ArrayList reportList) {
        // A new adapter is built on each call, and the list is handed over as is, including null
        // or filtered lists.
        adapter = new ReportDetailAdapter(this, reportList);
        ((SwipeListView) findCachedView(ViewIds.report_details_recycler_view)).setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int pos, View view, Object data) {
        Intrinsics.checkNotNullParameter(view, "view");
        String str = getString(R.string.delete);
        Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.delete)");
        String message = getString(R.string.msg_are_you_sure_want_to_delete);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.msg_a…_you_sure_want_to_delete)");
        String ok = getString(R.string.ok);
        Intrinsics.checkNotNullExpressionValue(ok, "getString(R.string.ok)");
        String cancel = getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancel, "getString(R.string.cancel)");
        // Confirmation dialog before acting on a row. ReportActionListener receives this activity
        // and the clicked row's data, and cancel has no action.
        UiUtils.showAlertDialog(this,str, message, ok, cancel, new ReportActionListener(1,this, data), null,
                false);

    }

    @Override
    public final View findCachedView(int id) {
        // The cache is checked first, then findViewById. Only views that are found get stored, so
        // a missing id is looked up again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

}
