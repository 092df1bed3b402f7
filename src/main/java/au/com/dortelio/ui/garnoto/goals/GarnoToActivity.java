/*
 * Fetches a child's goals from the data API and shows them one per page in a pager. The toolbar
 * title follows the current goal, and left and right arrows show where the current page sits.
 * initData attaches the view, registers a page listener, shows loading and enqueues getChildGoals
 * with centre, user and token from AppPrefs plus the child id extra. GarnoToCallback carries the
 * reply to the presenter. showGoals reverses the received list, installs it in the adapter and
 * enables paging. updateNavigationArrows runs after that and on each page change, reading the same
 * goals list.
 */
package au.com.dortelio.ui.garnoto.goals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.garnoto.GarnoToCallback;
import app.garnoto.GarnoToPagerAdapter;
import app.garnoto.GarnoToPresenter;
import app.garnoto.GarnoToView;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.garnoto.addgoal.AddGarnoToActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DisablePagingViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import prefs.AppPrefs;

public final class GarnoToActivity extends BaseViewModelActivity<GarnoToView, GarnoToPresenter> implements GarnoToView {
    public static final int INITIAL_PAGE;
    public final LinkedHashMap<Integer, View> _$_findViewCache;
    /**
     * Empty until showGoals receives a list.
     */
    public List<GarnoToEntity> goals;

    public GarnoToActivity() {
        this._$_findViewCache = new LinkedHashMap<>();
        this.goals = new ArrayList<>();
    }

    @Override
    public final Class<GarnoToPresenter> getPresenterClass() {
        return GarnoToPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_child_goal;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        ((DisablePagingViewPager) findCachedView(ViewIds.child_goal_view_pager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pageIndex) {
                // Every page change refreshes the toolbar title and both arrows for the newly
                // selected page.
                GarnoToActivity.this.updateNavigationArrows();
            }
        });
        GarnoToPresenter garnoToPresenter = (GarnoToPresenter) getPresenter();
        // The child id comes from the "intent_injury_child" extra and is passed to the request
        // unchanged, so it is null if the extra was not supplied.
        String stringExtra = getIntent().getStringExtra("intent_injury_child");
        // A null view only skips the loading indicator; the request below is still sent.
        GarnoToView garnoToView = (GarnoToView) garnoToPresenter.view;
        if (garnoToView != null) {
            garnoToView.showLoading();
        }
        // Each of the three values falls back to "" when the preferences object is null or returns
        // null, so the request always gets non-null strings.
        SharedPreferences preferences = AppPrefs.preferences;
        String centre = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (centre == null) {
            centre = "";
        }
        String userID = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (userID == null) {
            userID = "";
        }
        String tkn = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        if (tkn == null) {
            tkn = "";
        }
        // The result arrives asynchronously through GarnoToCallback on the presenter.
        new DataApiClient().dataApi.getChildGoals(centre, userID, tkn, stringExtra).enqueue(new GarnoToCallback(garnoToPresenter));
    }

    @Override
    public final void setupToolbar() {
        // After the base setup the title reads child_goal until a goal is shown. The right add
        // button gets its icon but is made INVISIBLE, so it keeps its space and takes no taps.
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.child_goal);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_add);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showGoals(List<GarnoToEntity> list) {
        // A null list keeps the goals already held. A non-null list is reversed in place, which
        // changes the caller's list, and then stored. For example, [A, B, C] becomes [C, B, A], so
        // page 0 shows C.
        if (list != null) {
            Collections.reverse(list);
            this.goals = list;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<GarnoToEntity> list2 = this.goals;
        ((DisablePagingViewPager) findCachedView(ViewIds.child_goal_view_pager)).setAdapter(new GarnoToPagerAdapter(fragmentManager, list2));
        ((DisablePagingViewPager) findCachedView(ViewIds.child_goal_view_pager)).setPagingEnabled(true);
        // Sets the title and arrows for the page shown right after the adapter is installed.
        updateNavigationArrows();
    }

    public final void updateNavigationArrows() {
        List<GarnoToEntity> list = this.goals;
        // With no goals nothing changes: the title stays child_goal and the arrows keep their
        // current state.
        if (!list.isEmpty()) {
            int currentItem = ((DisablePagingViewPager) findCachedView(ViewIds.child_goal_view_pager)).getCurrentItem();
            CustomTextView customTextView = (CustomTextView) findCachedView(ViewIds.toolbar_txt_title);
            List<GarnoToEntity> list2 = this.goals;
            // currentItem indexes goals directly, because the adapter was built from this same
            // list.
            customTextView.setText(list2.get(currentItem).getTitle());
            List<GarnoToEntity> list3 = this.goals;
            // A single goal needs no navigation, so both arrows become GONE.
            if (list3.size() == 1) {
                ((ImageView) findCachedView(ViewIds.child_goal_imv_left)).setVisibility(View.GONE);
                ((ImageView) findCachedView(ViewIds.child_goal_imv_right)).setVisibility(View.GONE);
                return;
            }
            PagerAdapter adapter = ((DisablePagingViewPager) findCachedView(ViewIds.child_goal_view_pager)).getAdapter();
            // Here there are at least two pages, so the first and last pages are different. With
            // three goals, page 0 shows only the right arrow, page 1 shows both and page 2 shows
            // only the left. INVISIBLE keeps the hidden arrow's space.
            if (currentItem == adapter.getCount() - 1) {
                ((ImageView) findCachedView(ViewIds.child_goal_imv_right)).setVisibility(View.INVISIBLE);
                ((ImageView) findCachedView(ViewIds.child_goal_imv_left)).setVisibility(View.VISIBLE);
            } else if (currentItem == 0) {
                ((ImageView) findCachedView(ViewIds.child_goal_imv_right)).setVisibility(View.VISIBLE);
                ((ImageView) findCachedView(ViewIds.child_goal_imv_left)).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) findCachedView(ViewIds.child_goal_imv_left)).setVisibility(View.VISIBLE);
                ((ImageView) findCachedView(ViewIds.child_goal_imv_right)).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onRightButtonClick() {
        // Starts AddGarnoToActivity with no extras.
        startActivity(new Intent(GarnoToActivity.this, (Class<?>) AddGarnoToActivity.class));
    }

    @Override
    public final View findCachedView(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        // A cache miss falls back to findViewById; only non-null views are stored, so a missing id
        // is searched again on later calls.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    static {
        INITIAL_PAGE = 0;
    }
}
