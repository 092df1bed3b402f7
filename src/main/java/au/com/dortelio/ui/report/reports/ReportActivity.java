/*
 * Hosts one report page chosen by the launching intent and adjusts the toolbar to match it.
 * initData attaches the activity as the presenter's view, turns away non-staff users, and builds
 * the list of report titles from feature flags in preferences. That list goes to onTitlesLoaded
 * through the presenter's view, which shows loading and requests rooms with a RoomsCallback.
 * onRoomsReady then stores the rooms and, if the intent names a page, swaps in the matching
 * fragment and sets the right button's icon. Pressing the right button later opens the detail
 * activity for whichever fragment sits in the activity container.
 */
package au.com.dortelio.ui.report.reports;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.base.BaseFragment;
import app.base.BasePresenterFragment;
import app.bottle.BottleReportFragment;
import app.config.ApiCalls;
import app.config.NavigatorHolder;
import app.listener.ActionClickListener;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.sytalio.SytalioReportFragment;
import app.report2.ReportListFragment;
import app.dailyinfo.ReportFragment;
import app.resources2.ViewIds;

import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.nappydetails.SytalioDetailActivity;
import au.com.dortelio.ui.report.attendances.AttendancesFragment;
import au.com.dortelio.ui.sleepcheckdetails.CalvoTorDetailsActivity;
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity;
import au.com.dortelio.ui.temperaturedetails.TemperatureDetailActivity;
import au.com.dortelio.ui.view.CustomTextView;

import reportscreen.ReportActivityView;
import reportscreen.ReportPresenter;
import reportscreen.RoomsCallback;

import text.KotlinStringReplacer;

import ui.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

import app.sunscreen.SunscreenReportFragment;

import calvotor.CalvoTorFragment;

public final class ReportActivity extends BaseViewModelActivity<ReportActivityView, ReportPresenter> implements ReportActivityView {
    public static final int defaultIndex;
    public List<RoomEntity> rooms;
    /**
     * Maps view ids to views already found by findCachedView. It lives for the whole activity.
     */
    public final LinkedHashMap viewCache;
    
    @Override
    public final void initData(final Bundle bundle) {
        // attachView must run before presenter.view is read further down. Otherwise the view is
        // null and the title list is never delivered.
        super.initData(bundle);
        this.attachView(this);
        // If preferences are absent, the user type becomes the empty string. The user is then sent
        // to the main screen before any listener or title work happens.
        final SharedPreferences preferences = AppPrefs.preferences;
        String s = null;
        if (preferences != null) {
            s = preferences.getString("pref_user_type", "");
        }
        if (s == null) {
            s = "";
        }
        if (s.length() == 0 || KotlinStringReplacer.equals(s, "parent", true)) {
            NavigatorHolder.Navigator.openMain(this);
            return;
        }
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setOnClickListener(new ActionClickListener(this, 4));
        final BasePresenter presenter = this.getPresenter();
        // The order of this list decides the order of titles: attendance if enabled, daily info,
        // bottle if enabled, sytalio changes, sleep check, sunscreen if enabled. With all three
        // flags off it holds three entries.
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final SharedPreferences preferences2 = AppPrefs.preferences;
        boolean b;
        if (preferences2 != null) {
            b = preferences2.getBoolean("PREF_CONFIG_ATTENDANCE_ON_TASKS", false);
        }
        else {
            b = false;
        }
        if (b) {
            list.add(au.com.dortelio.eikoh.R.string.title_attendance);
        }
        list.add(au.com.dortelio.eikoh.R.string.daily_info);
        final SharedPreferences preferences3 = AppPrefs.preferences;
        if (preferences3 != null) {
            b = preferences3.getBoolean("PREF_CONFIG_BOTTLE_FEATURE", false);
        }
        else {
            b = false;
        }
        if (b) {
            list.add(au.com.dortelio.eikoh.R.string.title_bottle);
        }
        list.add(au.com.dortelio.eikoh.R.string.sytalio_changes);
        list.add(au.com.dortelio.eikoh.R.string.sleep_check);
        final SharedPreferences preferences4 = AppPrefs.preferences;
        if (preferences4 != null) {
            b = preferences4.getBoolean("PREF_CONFIG_SUNSCREEN_REPORT", false);
        }
        else {
            b = false;
        }
        if (b) {
            list.add(au.com.dortelio.eikoh.R.string.sunscreen_application);
        }
        // The list is handed on only if the presenter currently has a view. Since this activity
        // was attached above, the call normally lands in this class's onTitlesLoaded.
        final ReportActivityView view = (ReportActivityView) presenter.view;
        if (view != null) {
            view.onTitlesLoaded(list);
        }
    }
    
    @Override
    public final void onRoomsReady(final List<RoomEntity> rooms) {
        // Rooms are stored before the intent check, so they are kept even when no page is
        // requested.
        this.rooms = rooms;
        final String stringExtra = this.getIntent().getStringExtra("intent_report_page");
        // Without an intent_report_page extra, the toolbar and fragment are left as setupToolbar
        // made them, with the right button invisible.
        if (stringExtra == null) {
            return;
        }
        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(stringExtra);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setVisibility(View.GONE);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_library)).setVisibility(View.GONE);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_video)).setVisibility(View.GONE);
        app.report4.ReportFragment fragment;
        AppCompatImageButton appCompatImageButton;
        int n;
        // The extra is compared with the localized title strings in turn, and the first match
        // picks the fragment and the right-button icon. Daily info and bottle get the check icon,
        // while sytalio changes, sleep check, sunscreen and temperature checks get the listing
        // icon. For example, an extra equal to getString(daily_info) shows ReportFragment with
        // ic_action_check.
        if (KotlinIntrinsics.areEqual(stringExtra, this.getString(au.com.dortelio.eikoh.R.string.daily_info))) {
            fragment = new ReportFragment();
            this.replaceFragment(fragment, false);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_action_check;
        }
        else if (KotlinIntrinsics.areEqual(stringExtra, this.getString(au.com.dortelio.eikoh.R.string.sytalio_changes))) {
            fragment = new SytalioReportFragment();
            this.replaceFragment(fragment, false);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_listing_report;
        }
        else if (KotlinIntrinsics.areEqual(stringExtra, this.getString(au.com.dortelio.eikoh.R.string.sleep_check))) {
            fragment = new CalvoTorFragment();
            this.replaceFragment(fragment, false);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_listing_report;
        }
        else if (KotlinIntrinsics.areEqual(stringExtra, this.getString(au.com.dortelio.eikoh.R.string.sunscreen_application))) {
            fragment = new SunscreenReportFragment();
            this.replaceFragment(fragment, false);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_listing_report;
        }
        else if (KotlinIntrinsics.areEqual(stringExtra, this.getString(au.com.dortelio.eikoh.R.string.title_bottle))) {
            fragment = new BottleReportFragment();
            this.replaceFragment(fragment, false);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_action_check;
        }
        else if (KotlinIntrinsics.areEqual(stringExtra, this.getString(au.com.dortelio.eikoh.R.string.temperature_checks))) {
            fragment = new ReportListFragment();
            this.replaceFragment(fragment, false);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_listing_report;
        }
        else {
            // Any title not matched above, attendance included, lands here. The fragment receives
            // intent_event_details as attendance_date, which is null when the intent lacks that
            // extra. The filter button is made visible again with the change icon.
            final String stringExtra2 = this.getIntent().getStringExtra("intent_event_details");
            final AttendancesFragment fragment2 = new AttendancesFragment();
            final Bundle arguments = new Bundle();
            arguments.putString("attendance_date", stringExtra2);
            fragment2.setArguments(arguments);
            this.replaceFragment(fragment2, false);
            ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setVisibility(View.VISIBLE);
            ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_filter)).setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_change);
            appCompatImageButton = (AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right);
            n = au.com.dortelio.eikoh.R.drawable.ic_tab_calendar;
        }
        // The icon is chosen per branch, but the button is always made visible at the end. This
        // overrides the INVISIBLE state set in setupToolbar.
        appCompatImageButton.setImageResource(n);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onTitlesLoaded(final ArrayList list) {
        // The loading indicator is shown through the presenter's view, so it is skipped if no view
        // is attached. The rooms request still runs either way.
        final ReportPresenter presenter = this.getPresenter();
        final BaseView view = (ReportActivityView) presenter.view;
        if (view != null) {
            view.showLoading();
        }
        // The callback wraps the presenter, so the fetched rooms are reported back through that
        // presenter rather than directly to this activity.
        ApiCalls.fetchRooms(this, new RoomsCallback(presenter));
    }
    
    static {
        defaultIndex = 0;
    }
    
    public ReportActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }
    
    @Override
    public final View findCachedView(final int n) {
        final LinkedHashMap viewCache = this.viewCache;
        View value;
        // A cached view is returned without a new lookup. A miss calls findViewById, and only
        // non-null results are stored, so absent ids are searched again each time.
        if ((value = (View) viewCache.get(n)) == null) {
            final View viewById = this.findViewById(n);
            if (viewById != null) {
                viewCache.put(n, viewById);
                value = viewById;
            }
            else {
                value = null;
            }
        }
        return value;
    }
    
    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_report;
    }
    
    @Override
    public final void hideKeyboardAndFinish() {
        this.finish();
    }
    
    @Override
    public final void onRightButtonClick() {
        // The current fragment in activity_container decides the action. Sytalio, sunscreen, sleep
        // check and temperature list fragments each open their detail activity and then call
        // popBackStack(true). With no fragment in the container, nothing happens.
        final BaseFragment fragment = (BasePresenterFragment) this.getSupportFragmentManager().findFragmentById(au.com.dortelio.eikoh.R.id.activity_container);
        if (fragment == null) {
            return;
        }
        if (fragment instanceof SytalioReportFragment) {
            this.startActivity(new Intent(this, SytalioDetailActivity.class));
            this.popBackStack(true);
        }
        else if (fragment instanceof SunscreenReportFragment) {
            this.startActivity(new Intent(this, SunscreenDetailActivity.class));
            this.popBackStack(true);
        }
        else if (fragment instanceof SytalioReportFragment) {
            this.startActivity(new Intent(this, SytalioDetailActivity.class));
            this.popBackStack(true);
        }
        else if (fragment instanceof CalvoTorFragment) {
            this.startActivity(new Intent(this, CalvoTorDetailsActivity.class));
            this.popBackStack(true);
        }
        else if (fragment instanceof ReportListFragment) {
            this.startActivity(new Intent(this, TemperatureDetailActivity.class));
            this.popBackStack(true);
        }
        else {
            // Fragments without a detail screen, such as the daily info and bottle reports, only
            // have setTitle called with null.
            fragment.setTitle(null);
        }
    }
    
    @Override
    public final void setupToolbar() {
        // The left button gets the back icon. The right button is INVISIBLE rather than GONE, so
        // it keeps its space until onRoomsReady shows it for a chosen page.
        super.setupToolbar();
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }
    
    @Override
    public final Class<ReportPresenter> getPresenterClass() {
        // The base activity uses this class to obtain the presenter that getPresenter returns.
        return ReportPresenter.class;
    }
}
