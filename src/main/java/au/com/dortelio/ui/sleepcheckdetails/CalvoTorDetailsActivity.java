/*
 * Shows sleep check details. initData hides the filter spinner on phones, shows the filter row,
 * sets up the swipe list and starts the room fetch with a callback built around the presenter.
 * showRooms keeps the rooms and fills the room spinner. Each selection sends a sleep-check request
 * built from the stored centre id, user id and token plus the chosen room, with both result
 * handlers bound to the presenter. showReports puts reports into a fresh adapter on the swipe
 * list, a tapped item opens a delete confirmation dialog, and findCachedView memoizes every view
 * lookup by id.
 */
package au.com.dortelio.ui.sleepcheckdetails;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.board.MultiTaskHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import listener.OnItemClickListener;

import app.network.DataApiClient;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.calvotor.ChildNameComparator;
import app.calvotor.RoomListCallback;
import app.calvotor.CalvoTorAdapter;
import app.calvotor.DeleteReportListener;
import app.calvotor.CalvoTorPresenter;
import app.calvotor.CalvoTorView;

import app.config.ApiCalls;
import app.config.UiUtils;

public final class CalvoTorDetailsActivity extends
    BaseViewModelActivity<CalvoTorView, CalvoTorPresenter> implements
    CalvoTorView, OnItemClickListener {

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // Only phones lose the filter spinner; on tablets its visibility is left as the layout has
        // it.
        if (!UiUtils.isTablet(this)) {
            final Spinner spinner = (Spinner) findCachedView(ViewIds.report_list_spn_filter);
            spinner.setVisibility(View.GONE);
        }
        final LinearLayout filterLayout = (LinearLayout) findCachedView(ViewIds.report_list_ll_filter);
        filterLayout.setVisibility(View.VISIBLE);
        UiUtils.setupRecyclerView(this, (SwipeListView) findCachedView(ViewIds.report_details_recycler_view), true, false);
        CalvoTorPresenter presenter = getPresenter();
        // The callback is built with the presenter obtained after attachView(this) above, and the
        // fetch starts only once the views it feeds are configured.
        ApiCalls.fetchRooms(this, new RoomListCallback(presenter));
    }
    
    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_report_details;
    }

    @Override
    public final void onRightButtonClick() {

        // The target page is named by the localized sleep_check string under the
        // intent_report_page key.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("intent_report_page",
            getString(au.com.dortelio.eikoh.R.string.sleep_check));
        startActivity(intent);
        // finish() removes this screen, so going back from the report list does not return here.
        finish();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        // The right button gets a clock icon, the left a back arrow, and the title is set from a
        // string resource.
        final AppCompatImageButton historyButton = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right);
        historyButton.setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_clock);
        final AppCompatImageButton imageButton = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left);
        imageButton.setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back);
        final CustomTextView textView = (CustomTextView) findCachedView(ViewIds.toolbar_txt_title);
        textView.setText(au.com.dortelio.eikoh.R.string.title_sleep_check_details);
    }
    
    @Override
    public final void showRooms(final List<RoomEntity> list) {
        hideLoading();
        // The list is stored because the selection listener below indexes into mRooms by spinner
        // position.
        this.mRooms = list;
        Spinner spinnerRoom = (Spinner) findCachedView(ViewIds.report_list_spn_room);
        UiUtils.setupRoomSpinner(this, spinnerRoom, this.mRooms, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
                // position 0 stands for all rooms
                String room = "all";
                // Position 0 sends the literal room value all; any other position n reads
                // mRooms.get(n), so list index 0 is never sent as a room and positions must line
                // up with list indexes, e.g. position 2 sends the id of mRooms.get(2).
                if(n != 0) {
                    room = mRooms.get(n).getId();
                }
                CalvoTorPresenter presenter = getPresenter();
                // Loading is shown through the presenter's attached view and skipped when none is
                // attached.
                CalvoTorView calvoTorView = (CalvoTorView) presenter.view;
                if (calvoTorView != null) {
                    calvoTorView.showLoading();
                }
                DataApiClient apiClient = new DataApiClient();
                SharedPreferences sp = AppPrefs.preferences;
                // Each value falls back to an empty string both when the preference store is null
                // and when the key is missing or null, so the request always gets three non-null
                // strings.
                String centreId = sp != null ? sp.getString("pref_centre_id", "") : null;
                if (centreId == null)
                    centreId = "";
                SharedPreferences sp_ = AppPrefs.preferences;
                String userId = sp_ != null ? sp_.getString("pref_user_id", "") : null;
                if (userId == null)
                    userId = "";
                SharedPreferences sp_2 = AppPrefs.preferences;
                String token = sp_2 != null ? sp_2.getString("pref_user_tkn", "") : null;
                if (token == null)
                    token = "";
                sl.e_2 request = apiClient.rxDataApi.getSleepChecks(centreId, userId, token, room)
                        .j(jm.a_2.a).h(rl.b_2.a());
                // Both handlers share the presenter and differ only in their first argument, 4 and
                // 3.
                request.a(new yl.g_2<>(new MultiTaskHandler(4, presenter), new MultiTaskHandler(3, presenter)));
            }
            
            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public final Class<CalvoTorPresenter> getPresenterClass() {
        return CalvoTorPresenter.class;
    }
    public static final int defaultIndex = 0;

    /**
     * Holds views by id; entries are added lazily by findCachedView and never removed.
     */
    public final LinkedHashMap viewCache96 = new LinkedHashMap();
    public List<RoomEntity> mRooms;
    public CalvoTorAdapter mAdapter;

    @Override
    public final View findCachedView(int id) {
        LinkedHashMap cache = this.viewCache96;
        View view = (View)cache.get(Integer.valueOf(id));
        // Ids with no view are not cached, so each later call repeats findViewById and returns
        // null again.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(Integer.valueOf(id), view);
            } else {
                view = null;
            }
        }

        return view;
    }
    
    @Override
    public final void showReports(final List<ReportEntity> list) {
        // An empty list skips the call that uses ChildNameComparator and goes straight to the
        // adapter.
        if (!list.isEmpty()) {
            nm.f_2.p((ArrayList) list, new ChildNameComparator());
        }
        // The cast requires an ArrayList; any other List type throws ClassCastException. Each call
        // replaces the previous adapter with a new one.
        this.mAdapter = new CalvoTorAdapter(this, (ArrayList) list);
        CalvoTorAdapter adaptor = mAdapter;
        ((SwipeListView) findCachedView(ViewIds.report_details_recycler_view)).setAdapter(adaptor);
    }

    @Override
    public final void onItemClick(int position, View view, Object model) {
        // The four texts fill the dialog's title, message and two buttons; the confirm listener
        // carries this activity and the tapped model, and the second listener is null.
        String str = this.getString(au.com.dortelio.eikoh.R.string.delete);
        String str1 = this.getString(au.com.dortelio.eikoh.R.string.msg_are_you_sure_want_to_delete);
        String str2 = this.getString(au.com.dortelio.eikoh.R.string.ok);
        String str3 = this.getString(au.com.dortelio.eikoh.R.string.cancel);
        // The dialog holds the model to delete. The deletion itself is handled by
        // CalvoTorDeleteListener when the user confirms.
        UiUtils.showAlertDialog(this, str, str1, str2, str3, new DeleteReportListener(this, model), null, false);
    }
}
