/*
 * Screen listing staff reflections through a ReflectionListPresenter. initViews attaches the
 * fragment as its own view, prepares the list and pull-to-refresh, then asks the presenter to load
 * reflections; showReflections binds a delivered list through a new StaffReflectionAdapter whose
 * click callback is this fragment. A tapped item opens a ReflectionDetailFragment carrying the
 * entity, hideKeyboard starts ReflectionActivity for a result, and a returning RESULT_OK reloads
 * the list. Views are fetched through an id cache that is cleared when the view is destroyed.
 */
package app.reflection2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BasePresenterFragment;

import app.board.ui.RefreshListener;

import app.resources2.ViewIds;

import app.ui.RecyclerDivider;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import java.util.LinkedHashMap;
import java.util.List;

import listener.OnItemClickListener;

public final class StaffReflectionsFragment extends BasePresenterFragment<StaffReflectionsView, ReflectionListPresenter> implements StaffReflectionsView, OnItemClickListener {

    /**
     * Request code for the reflection activity; onActivityResult does not check it, so any
     * RESULT_OK result triggers the reload.
     */
    public static final int REQUEST_ADD_REFLECTION = 0;

    /**
     * Maps a view id to the View found for it; entries are only valid for the current view
     * hierarchy.
     */
    public final LinkedHashMap viewCache131 = new LinkedHashMap();

    public StaffReflectionAdapter mAdapter;

    @Override
    public View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache131;
        View view = (View) linkedHashMap.get(i);

        // A miss searches under i0 and caches only a found view, so an absent id returns null now
        // and is searched again on the next call; with i0 null nothing is searched.
        if (view == null) {
            View view2 = this.i0;

            if (view2 == null) {
                return null;
            } else {
                view = view2.findViewById(i);

                if (view == null) {
                    return null;
                } else {
                    linkedHashMap.put(i, view);
                    return view;
                }
            }
        }

        return view;
    }

    @Override
    public void initViews() {
        attachView(this);

        BaseActivity activity = getActivityOrThrow();
        RecyclerView rv = (RecyclerView) this.findCachedView(ViewIds.staff_reflections_recycler_view);
        LinearLayoutManagerWrapper mLayoutManager = new LinearLayoutManagerWrapper(1, false);

        if (rv != null) {
            rv.setHasFixedSize(false);
            rv.setLayoutManager(mLayoutManager);
            rv.addItemDecoration(new RecyclerDivider(activity, R.drawable.divider_line_primary));
        }

        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) this.findCachedView(ViewIds.staff_reflections_refresh);
        mSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(1, this));
        this.getPresenter().loadReflections();
    }

    @Override
    public void showReflections(List<ReflectionEntity> list) {
        // Each delivery replaces the adapter instead of updating the old one, with this fragment
        // as the row click listener.
        mAdapter = new StaffReflectionAdapter(getActivityOrThrow(), this, list);
        RecyclerView rv = (RecyclerView) this.findCachedView(ViewIds.staff_reflections_recycler_view);
        rv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int i, View view, Object obj) {
        // Clicks without an item are ignored; otherwise the entity reaches the detail fragment as
        // a Serializable under BUNDLE_REFLECTION_DETAIL.
        if (obj == null) return;

        ReflectionEntity reflectionEntity = (ReflectionEntity) obj;
        ReflectionDetailFragment fragment = new ReflectionDetailFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("BUNDLE_REFLECTION_DETAIL", reflectionEntity);
        fragment.setArguments(bundle);
        openFragment(fragment, true);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);

        // Only Activity.RESULT_OK (-1) reloads; a cancelled return leaves the list as it is.
        if (i2 != -1) return;

        this.getPresenter().loadReflections();
    }

    @Override
    public void navigateBack() {
        setRefreshing2(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_staff_refections;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title))
                .setText(R.string.staff_reflections);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right))
                .setImageResource(R.drawable.ic_action_add);
    }

    @Override
    public Class<ReflectionListPresenter> getModelClass() {
        return ReflectionListPresenter.class;
    }

    @Override
    public void hideKeyboard() {
        Intent intent = new Intent(getActivityOrThrow(), ReflectionActivity.class);

        startActivityForResult(intent, REQUEST_ADD_REFLECTION);
    }

    @Override
    public void clearViewCache() {
        this.viewCache131.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache once the view is destroyed stops findCachedView from returning views
        // of a discarded hierarchy.
        clearViewCache();
    }
}
