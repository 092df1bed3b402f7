/*
 * Hosts the staff diary screen as a two-page pager (calendar, then tasks) with custom tab views
 * that carry an icon, a title and, on the second tab, a pending-count badge. initData builds the
 * pager and tabs, then loadCentreData reads the centre, user and token from shared preferences and
 * sends the diary request, whose callback holds the presenter and this activity. Results come back
 * through showDiaries, which hands the list to each cached diary fragment, and through
 * onDiaryResult, which updates the badge. A launch from a push starts on the second page, and the
 * toolbar's right button opens the add-entry screen.
 */
package au.com.dortelio.ui.staffcommunications.diary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.base.ActionClickListener;
import app.base.BaseFragment;

import app.analytics.CollectionUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.mvp.BaseView;

import app.network.DataApiClient;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.dalvelix.DiaryPagerAdapter;
import app.dalvelix.DiaryRequestCallback;
import app.dalvelix.DalveLixFragment;
import app.dalvelix.DalveLixPresenter;
import app.dalvelix.DalveLixView;

public final class DalveLixActivity extends BaseViewModelActivity<DalveLixView, DalveLixPresenter> implements DalveLixView {
    public static final int INITIAL_POSITION = 0;
    @Override
    public final Class<DalveLixPresenter> getPresenterClass() {
        return DalveLixPresenter.class;
    }

    public DiaryPagerAdapter adapter;
    /**
     * Maps boxed view ids to views already found. A null from findViewById is not stored, so a
     * missing id is searched for again on each call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, so inputs inside the
        // pages stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The two title string ids, calendar then tasks, go to the pager adapter. The icon choice
        // and the push check below both rely on index 1 being the second of these.
        ArrayList arrayList = CollectionUtils.arrayListOf(new Integer[]{R.string.diary_calendar,
                R.string.diary_tasks});
        adapter = new DiaryPagerAdapter(this, getSupportFragmentManager(), arrayList);
        ViewPager dalveLixViewPager = (ViewPager) findCachedView(ViewIds.dalveLixViewPager);
        dalveLixViewPager.setAdapter(adapter);
        TabLayout dalveLixTabLayout = (TabLayout) findCachedView(ViewIds.dalveLixTabLayout);
        // setupWithViewPager creates one tab per adapter page, so the loop below runs over the
        // tabs that match the pages.
        dalveLixTabLayout.setupWithViewPager(dalveLixViewPager);

        LayoutInflater layout_tab_layout = LayoutInflater.from(this);
        for (int i = 0, size = dalveLixTabLayout.getTabCount(); i < size; i++) {
            // Inflated with the tab layout as parent for its layout params but not attached;
            // setCustomView attaches it.
            View customView = layout_tab_layout.inflate(R.layout.layout_diary_tab, dalveLixTabLayout, false);
            // Tab 0 gets the calendar icon and every later tab the note icon, so with two pages
            // the result is calendar, then tasks.
            int tabIcon = (i == 0) ? R.drawable.ic_tab_calendar :
                    R.drawable.ic_action_note;
            ((ImageView) customView.findViewById(ViewIds.diary_tab_imv))
                    .setImageResource(tabIcon);

            ((CustomClickTextView) customView.findViewById(ViewIds.diary_tab_tv_text))
                    .setText(adapter.getPageTitle(i));

            // Each custom view replaces the default tab content; a null tab is skipped.
            if (dalveLixTabLayout.getTabAt(i) != null) {
                TabLayout.Tab tabAt = dalveLixTabLayout.getTabAt(i);
                if (tabAt != null)
                    tabAt.setCustomView(customView);
            }
        }
        loadCentreData();
        Intent intent = getIntent();
        // A launch flagged as coming from a push notification opens on page 1 instead of the first
        // page.
        if (intent.getBooleanExtra("intent_open_from_push", false)) {
            dalveLixViewPager.setCurrentItem(1);
        }
        ((RelativeLayout) findCachedView(ViewIds.staff_diary_ll_filter)).setOnClickListener(new ActionClickListener(7, this));
    }

    public final void loadCentreData() {
        DalveLixPresenter presenter = getPresenter();
        BaseView baseView = (DalveLixView) presenter.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // The three values fall back to an empty string when the key is absent and also when the
        // preferences object itself is null.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        String tkn = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        if (tkn == null) {
            tkn = "";
        }
        DataApiClient dataApiClient = new DataApiClient();
        // The callback gets both the presenter and this activity; the response is handled there,
        // not in this class.
        dataApiClient.dataApi.getDalveLix(centreId, userId, tkn).enqueue(new DiaryRequestCallback(presenter, this));
    }

    @Override
    public final void showDiaries(ArrayList diariesList) {
        // Reads the adapter back from the pager instead of the field, and returns quietly if the
        // pager has none.
        DiaryPagerAdapter adapter = (DiaryPagerAdapter)
                ((ViewPager) findCachedView(ViewIds.dalveLixViewPager)).getAdapter();
        if (adapter == null) return;
        for (int index = INITIAL_POSITION, size = adapter.getCount(); index < size; index++) {
            // A null or non-diary entry fails the instanceof check and is skipped, so only diary
            // fragments already held in fragmentCache get the list.
            BaseFragment fragment = adapter.fragmentCache.get(index);
            if ((fragment instanceof DalveLixFragment)) {
                ((DalveLixFragment) fragment).showDiaries(diariesList);
            }
        }
    }

    // Shows the count on the second tab's badge, or hides the badge when there is none.
    @Override
    public final void onDiaryResult(int pendingCount, boolean tabFound) {
        TabLayout.Tab tabAt = ((TabLayout) findCachedView(ViewIds.dalveLixTabLayout)).getTabAt(1);
        if (tabAt == null)
            return;
        View tabAt2 = tabAt.getCustomView();
        // Returns early if the second tab has no custom view, or if that view lacks the badge.
        View tvBadge = (tabAt2 != null) ? (TextView) tabAt2.findViewById(R.id.diary_tab_tv_badge) : null;
        if (tvBadge == null)
            return;
        View diaryTabTvBadge;
        int i;
        // INITIAL_POSITION is 0 here, so any positive count shows the badge. For example, a count
        // of 3 sets the text "3" and VISIBLE, while 0 or a negative count leaves the old text and
        // sets GONE.
        if (pendingCount > INITIAL_POSITION) {
            ((CustomClickTextView) tvBadge.findViewById(ViewIds.diary_tab_tv_badge)).setText(String.valueOf(pendingCount));
            diaryTabTvBadge = (CustomClickTextView)
                    tvBadge.findViewById(ViewIds.diary_tab_tv_badge);
            i = View.VISIBLE;
        } else {
            diaryTabTvBadge = (CustomClickTextView) tvBadge.findViewById(ViewIds.diary_tab_tv_badge);
            i = View.GONE;
        }
        diaryTabTvBadge.setVisibility(i);
    }

    @Override
    public final int getLayoutResId() {
        // Besides returning the layout, this sets the screen name from the diary title string as a
        // side effect.
        String title = getString(R.string.staff_communication_diary);
        setMScreenName(title);
        return R.layout.activity_staff_diary;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        AppCompatImageButton toolbar_btn_right = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right);
        toolbar_btn_right.setImageResource(R.drawable.ic_action_add);
        AppCompatImageButton toolbar_btn_left = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left);
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public final void onRightButtonClick() {
        // Opens the add-entry screen with no extras; this screen does not wait for a result.
        startActivity(new Intent(this, AddDalveLixActivity.class));
    }

    // Looks a view up once and keeps it by id for later calls.
    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }
}
