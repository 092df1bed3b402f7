/*
 * Lists sytalio change reports with a room filter. initData attaches the activity to its
 * presenter, shows loading and requests the room list. showRooms fills the room spinner, and each
 * selection reads the saved centre, user and token from preferences and requests the matching
 * children list for that room. Reports arrive through showReports, which installs a new adapter,
 * and tapping an item asks for delete confirmation; the right toolbar button switches to the
 * report page.
 */
package au.com.dortelio.ui.nappydetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.config.ApiCalls;
import app.config.UiUtils;
import app.norrotia.ui.DialogClickListener;
import listener.OnItemClickListener;
import app.dalnolix.SytalioPresenter;
import app.dalnolix.SytalioReportAdapter;
import app.dalnolix.SytalioReportView;
import app.dalnolix.RoomListCallback;
import app.dalnolix.UserListCallback;
import app.network.DataApiClient;
import prefs.AppPrefs;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class SytalioDetailActivity extends BaseViewModelActivity<SytalioReportView, SytalioPresenter> implements SytalioReportView, OnItemClickListener {

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // Loading stays visible until showRooms or showReports hides it.
        showLoading();

        SytalioPresenter presenter = getPresenter();
        // The room list result goes to a RoomListCallback built around the presenter rather than
        // to this activity directly.
        ApiCalls.fetchRooms(this, new RoomListCallback(presenter));

        // On phones only the filter spinner is hidden; the filter row itself is shown on every
        // device.
        if (!UiUtils.isTablet(this))
            ((Spinner) findCachedView(ViewIds.report_list_spn_filter)).setVisibility(View.GONE);

        ((LinearLayout) findCachedView(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
        ((SwipeListView) findCachedView(ViewIds.report_details_recycler_view)).setSwipeMode(1);
        UiUtils.setupRecyclerView(this, (SwipeListView) findCachedView(ViewIds.report_details_recycler_view), true, false);
    }

    @Override
    public final Class<SytalioPresenter> getPresenterClass() {
        return SytalioPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_report_details;
    }

    // Finds a view by id once and keeps it for later lookups.
    @Override
    public final View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView)findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_sytalio_details);
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_sytalio);

    }

    // Opens the sytalio changes report page and closes this screen.
    @Override
    public final void onRightButtonClick() {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("intent_report_page", getString(R.string.sytalio_changes));
        startActivity(intent);
        // Finishing means leaving the report page does not return to this screen.
        finish();
    }

    @Override
    public final void showReports(ArrayList entities) {
        // Each call builds a new adapter and keeps it in mAdapter, replacing the previous list.
        mAdapter = new SytalioReportAdapter(this, entities);
        ((SwipeListView) findCachedView(ViewIds.report_details_recycler_view)).setAdapter(mAdapter);
        hideLoading();
    }

    @Override
    public final void onDeleted(boolean success) {

    }

    @Override
    public final void onItemClick(int position, View v, Object data) {
        String string = getString(R.string.delete);
        String string2 = getString(R.string.msg_are_you_sure_want_to_delete);
        String string3 = getString(R.string.ok);
        String string4 = getString(R.string.cancel);
        // The clicked item's data goes to the dialog listener; this method itself deletes nothing,
        // and the cancel button has no listener.
        UiUtils.showAlertDialog(this, string, string2,
                string3, string4, new DialogClickListener(this, data, 1), null, false);
    }

    @Override
    public final void showRooms(List<RoomEntity> rooms) {
        hideLoading();
        mRooms = rooms;
        UiUtils.setupRoomSpinner(this, (Spinner) findCachedView(ViewIds.report_list_spn_room), rooms, -1, new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int p2, long p3) {
                // Position 0 means no room chosen, so id and name stay "-" and are sent that way;
                // for position 3, mRooms.get(3) supplies both, so list index and spinner position
                // are taken to match.
                String id = "-";
                String name = "-";

                if (((Spinner) findCachedView(ViewIds.report_list_spn_room)).getSelectedItemPosition() != 0) {
                    id = mRooms.get(((Spinner) findCachedView(ViewIds.report_list_spn_room)).getSelectedItemPosition()).getId();
                    name = mRooms.get(((Spinner) findCachedView(ViewIds.report_list_spn_room)).getSelectedItemPosition()).getRoomName();
                }

                SytalioPresenter presenter = getPresenter();
                SytalioReportView reportView = presenter.view;
                // The presenter may have no attached view, in which case loading is not shown but
                // the request still goes out.
                if (reportView != null) {
                    reportView.showLoading();
                }
                DataApiClient client = new DataApiClient();

                SharedPreferences centrePrefs = AppPrefs.preferences;
                // A missing key gives "" by default and absent preferences give null, which the
                // next check turns into "", so no null reaches the request; the same holds for
                // user id and token.
                String centreId = centrePrefs != null ? centrePrefs.getString("pref_centre_id", "") : null;
                if (centreId == null) {
                    centreId = "";
                }
                SharedPreferences userPrefs = AppPrefs.preferences;
                String userId = userPrefs != null ? userPrefs.getString("pref_user_id", "") : null;
                if (userId == null) {
                    userId = "";
                }
                SharedPreferences tokenPrefs = AppPrefs.preferences;
                String token = tokenPrefs != null ? tokenPrefs.getString("pref_user_tkn", "") : null;
                if (token == null) {
                    token = "";
                }

                // The request is enqueued, not run here; UserListCallback gets the presenter and
                // the chosen room name to handle the reply.
                client.dataApi.getSytalioChangeChildren(centreId, userId, token, id).enqueue(new UserListCallback(presenter, name));

            }

            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    public SytalioReportAdapter mAdapter;

    /**
     * Set in showRooms and read by the spinner listener by selected position.
     */
    private List<RoomEntity> mRooms;

    /**
     * Initialized at construction, so it exists before the first lookup in initData.
     */
    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

}
