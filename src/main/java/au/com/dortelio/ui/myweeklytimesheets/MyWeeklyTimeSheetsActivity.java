/*
 * Shows the user's weekly timesheets as tabbed pages. initData attaches the activity to its
 * presenter, links the tab bar to the pager, shows loading and posts a delayed task. setDayRosters
 * later fills the pager from the day list, selects the given day and hides loading. Views are
 * memoized by id through findCachedView.
 */
package au.com.dortelio.ui.myweeklytimesheets;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.android.material.tabs.TabLayout;

import app.resources2.ViewIds;
import app.tasks.CaseRunnable;
import app.timesheet.TimeSheetPagerAdapter;
import app.timesheet.TimeSheetPresenter;
import app.timesheet.TimeSheetView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class MyWeeklyTimeSheetsActivity extends BaseViewModelActivity<TimeSheetView, TimeSheetPresenter> implements TimeSheetView {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        ((TabLayout) findCachedView(ViewIds.staff_time_sheets_tab)).setupWithViewPager(
                (ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager));
        showLoading();
        // The task runs on the main thread 300 ms later, after initData has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new CaseRunnable(2, this), 300L);
    }


    @Override
    public final void setDayRosters(int selectDay, ArrayList dayList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        TimeSheetPagerAdapter adapter = new TimeSheetPagerAdapter(
                fragmentManager, dayList);
        ((ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager)).setAdapter(adapter);
        ((ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager)).setCurrentItem(selectDay);
        ((ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager)).setOffscreenPageLimit(2);

        // Ends the loading shown in initData.
        hideLoading();
    }

    @Override
    public final void showRosters(ArrayList dayList) {

    }

    @Override
    public final void onLoginResult(boolean success) {

    }
    @Override
    public final Class<TimeSheetPresenter> getPresenterClass() {
        return TimeSheetPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_staff_time_sheets;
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
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.my_weekly_timesheets);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.GONE);
    }


    /**
     * Declared last but initialized at construction, before initData or any lookup runs.
     */
    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

}
