/*
 * Shows staff time sheets as tabbed pages in a view pager, with a toolbar button that flips a sort
 * order shared through a static field. initData links the tab strip to the pager, starts loading
 * and posts TimeSheetDatesTask to the main thread 300 ms later. showTimeSheets builds the pager
 * adapter from a list and hides loading. onRightButtonClick toggles sortOrder and sends a local
 * broadcast so the pages can re-sort.
 */
package au.com.dortelio.ui.stafftimesheets;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.resources2.ViewIds;

import app.roster.callback.StaffTimeSheetsPagerAdapter;
import app.roster.callback.StaffTimeSheetsView;
import app.roster.callback.StaffTimeSheetsViewModel;

public final class StaffTimeSheetsActivity extends BaseViewModelActivity<StaffTimeSheetsView, StaffTimeSheetsViewModel>
        implements StaffTimeSheetsView {

    /**
     * Static, so the chosen order outlives this activity and setupToolbar reads it again to pick
     * the icon. A value of 1 shows the alphabet icon; any other value shows the numeric icon.
     */
    public static int sortOrder;
    /**
     * Filled lazily by findCachedView; a missing view is not cached.
     */
    public final LinkedHashMap viewCache105 = new LinkedHashMap<>();

    /**
     * Login results are ignored on this screen.
     */
    @Override
    public final void onLoginResult(boolean bool) {
    }

    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = viewCache105;
        View child = (View) map.get(id);
        if (child == null) {
            child = findViewById(id);
            if (child != null) {
                map.put(id, child);
            } else {
                child = null;
            }
        }
        return child;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_staff_time_sheets;
    }

    @Override
    public final Class<StaffTimeSheetsViewModel> getPresenterClass() {
        return StaffTimeSheetsViewModel.class;
    }

    /**
     * Each call builds a new adapter, which replaces the previous pages.
     */
    @Override
    public final void showTimeSheets(ArrayList arrayList) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        StaffTimeSheetsPagerAdapter pagerAdapter =
            new StaffTimeSheetsPagerAdapter(fragmentManager, arrayList);

        int viewPagerId = ViewIds.staff_time_sheets_viewpager;
        ((ViewPager) findCachedView(viewPagerId)).setAdapter(pagerAdapter);

        ViewPager viewPager = (ViewPager) findCachedView(viewPagerId);
        // The pager opens at position 370, not at the first page.
        viewPager.setCurrentItem(370);

        ViewPager viewPagerLimit = (ViewPager) findCachedView(viewPagerId);
        // Keeps two pages on each side of the current one alive, so nearby swipes do not rebuild
        // them.
        viewPagerLimit.setOffscreenPageLimit(2);

        hideLoading();
    }


    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        ((TabLayout) findCachedView(ViewIds.staff_time_sheets_tab)).setupWithViewPager((ViewPager) findCachedView(ViewIds.staff_time_sheets_viewpager));
        showLoading();
        // A Handler on the main looper runs TimeSheetDatesTask on the UI thread after 300 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new TimeSheetDatesTask(this), 300L);
    }

    @Override
    public final void showRosters(ArrayList timesheetData) {
    }


    // Toggles the sort order and tells the pages to re-sort
    @Override
    public final void onRightButtonClick() {
        // For example, from 1 the order goes to 0 with the numeric icon; from 0 or any other value
        // it goes to 1 with the alphabet icon.
        if (sortOrder == 1) {
            sortOrder = 0;
            ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_sort_num);
        } else {
            sortOrder = 1;
            ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_sort_alphabet);
        }
        // The broadcast carries no extras, so receivers must read the static sortOrder themselves.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("intent_staff_time_sheet_sort"));
    }

    @Override
    public final void setupToolbar() {
        // The right icon is chosen from the static sortOrder, so it matches the last toggle even
        // on a new instance.
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.staff_time_sheets);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(sortOrder == 1 ? R.drawable.ic_action_sort_alphabet : R.drawable.ic_action_sort_num);
    }

    public StaffTimeSheetsActivity() {
        super();
    }
}
