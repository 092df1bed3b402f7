/*
 * Shows the user's stats through a presenter: initViews sets up the list and pull-to-refresh,
 * attaches this fragment as the StatView and asks the presenter to load, and onStatLoaded then
 * fills the counters and shows either the log list or the empty label. Pull-to-refresh repeats the
 * load. Views are looked up through a per-fragment cache that is emptied when the view hierarchy
 * is destroyed, so callers must run while a view exists.
 */
package au.com.dortelio.ui.mystats;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.StatEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.base.BasePresenterFragment;
import app.ui.RecyclerDivider;
import app.resources2.ViewIds;
import app.stat.StatAdapter;
import app.stat.StatPresenter;
import app.stat.StatView;

import java.util.LinkedHashMap;

public final class MyStatsFragment extends BasePresenterFragment<StatView, StatPresenter> implements StatView {

    /**
     * Holds views of the current root only; without clearing in onDestroyView, a recreated view
     * would be served stale views from the old hierarchy.
     */
    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my_stats;
    }

    // Finds a view inside the fragment's root view once and keeps it for later lookups.
    @Override
    public final View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            View root = getView();
            // Before the view is created or after it is destroyed there is no root, so null is
            // returned and nothing is cached, and a later call retries.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        cachedViews.clear();
    }

    @Override
    public final void initViews() {
        BaseActivity activity = getActivityOrThrow();
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.my_stats_recycler_view);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(1, false);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerDivider(activity, R.drawable.divider_line));
        }
        ((RecyclerView) findCachedView(ViewIds.my_stats_recycler_view)).setNestedScrollingEnabled(false);
        ((SwipeRefreshLayout) findCachedView(ViewIds.my_stats_refresh_layout)).setOnRefreshListener(this);
        // Attaching before loadStats gives the load a view to report back to.
        attachView(this);
        getPresenter().loadStats();
    }

    @Override
    public final Class<StatPresenter> getModelClass() {
        return StatPresenter.class;
    }

    @Override
    public final void navigateBack() {
        getActivityOrThrow().finish();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView)findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.my_stats);
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((AppCompatImageButton)findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public final void onRefresh() {
        ((SwipeRefreshLayout) findCachedView(ViewIds.my_stats_refresh_layout)).setRefreshing(false);
        getPresenter().loadStats();
    }

    @Override
    public final void onStatLoaded(StatEntity entity) {
        // A null result leaves the counters and list from the previous load on screen.
        if (entity == null) return;
        ((CustomTextView) findCachedView(ViewIds.my_stats_tv_post)).setText(String.valueOf(entity.getPosts()));
        ((CustomTextView) findCachedView(ViewIds.my_stats_tv_sleep)).setText(String.valueOf(entity.getSleepChecks()));
        ((CustomTextView) findCachedView(ViewIds.my_stats_tv_sytalio)).setText(String.valueOf(entity.getSytalioChanges()));
        ((CustomTextView) findCachedView(ViewIds.my_stats_tv_total_post)).setText(String.valueOf(entity.getTotalPosts()));

        ((CustomTextView) findCachedView(ViewIds.my_stats_tv_total_ref)).setText(String.valueOf(entity.getTotalReflections()));
        ((CustomTextView) findCachedView(ViewIds.my_stats_tv_post_last_30_days)).setText(String.valueOf(entity.getTotalPostsLast30()));

        // Null and empty logs are treated alike; for example, 0 entries shows the empty label and
        // hides the list.
        boolean isEmpty = entity.getLogs() == null || entity.getLogs().isEmpty();
        if (isEmpty) {
            ((CustomTextView) findCachedView(ViewIds.my_stats_empty)).setVisibility(View.VISIBLE);
            ((RecyclerView) findCachedView(ViewIds.my_stats_recycler_view)).setVisibility(View.GONE);
            // Returning here skips creating an adapter, so a list from an earlier load stays
            // attached but hidden.
            return;
        }

        ((CustomTextView) findCachedView(ViewIds.my_stats_empty)).setVisibility(View.GONE);
        ((RecyclerView) findCachedView(ViewIds.my_stats_recycler_view)).setVisibility(View.VISIBLE);

        // A fresh adapter is built on every non-empty load and replaces the previous one.
        StatAdapter statAdapter = new StatAdapter(entity.getLogs());
        ((RecyclerView) findCachedView(ViewIds.my_stats_recycler_view)).setAdapter(statAdapter);

    }
}
