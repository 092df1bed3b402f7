/*
 * Abstract fragment base that inflates the subclass layout and forwards loading, messages and
 * navigation to the hosting BaseActivity. Y1 stores the context as that activity, C2 inflates
 * getLayoutId() and passes argument to setAnalyticsScreen, and M3 wires the toolbar buttons before
 * calling initViews. findCachedView memoises view lookups in viewCache, which P2 empties.
 * Pull-to-refresh and load-more both end in the fetchData hook, each with a different flag.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.o_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.config.DebouncedClickListener;
import app.config.NavigatorHolder;
import listener.CollageLoadMoreCallback;
import app.resources2.ViewIds;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.LinkedHashMap;

import xm.i_2;

public abstract class BaseFragment extends o_2 implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Passed as the first constructor argument of both toolbar click listeners.
     */
    public static final int ZERO = 0;
    public View rootView;
    public BaseActivity activity;
    /**
     * Only onLoadMore does any work: it calls fetchData with true, whereas pull-to-refresh in
     * onRefresh passes false, so an override of fetchData can tell the two apart.
     */
    public final CollageLoadMoreCallback refreshListener = new CollageLoadMoreCallback() {

        @Override
        public final void onScrollStarted() {

        }

        @Override
        public final void onLoadMore() {
            fetchData(true);
        }

        @Override
        public final void onScrollStopped() {

        }

        @Override
        public final void onScrollEnded() {

        }
    };
    // Views already looked up by id, cleared when the view is destroyed
    public final LinkedHashMap viewCache = new LinkedHashMap();
    /**
     * Handed unchanged to setAnalyticsScreen on every inflation; if it was never set, null is
     * passed.
     */
    public String argument;

    public abstract int getLayoutId();

    @Override
    public final View C2(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        i_2.f(inflater, "inflater");
        rootView = inflater.inflate(getLayoutId(), container, false);
        String analyticsScreen = argument;
        getActivityOrThrow().setAnalyticsScreen(analyticsScreen);
        return rootView;
    }

    public final BaseActivity getActivityOrThrow() {
        // Every forwarding helper goes through here, so calling any of them before Y1 has stored
        // the activity never returns normally: after i_2.l, throw null raises a
        // NullPointerException.
        if (activity == null) {
            i_2.l("mAct");
            throw null;
        } else {
            return activity;
        }
    }

    public void fetchData(boolean show) {

    }

    public final void openFragment(final BaseFragment fragment, boolean addToBackStack) {
        getActivityOrThrow().replaceFragment(fragment, true);
    }

    @Override
    public final void Y1(final Context context) {
        i_2.f(context, "context");
        super.Y1(context);
        // The cast throws ClassCastException unless the host context is a BaseActivity, and every
        // forwarding method relies on this field.
        activity = (BaseActivity) context;
    }

    public void hideLoading() {
        getActivityOrThrow().hideLoading();
    }

    public void showLoading() {
        getActivityOrThrow().showLoading();
    }

    public void initViews() {

    }

    /** Told when the hosting activity hides (false) or shows this fragment. */
    public void onVisibilityChanged(boolean visible) {

    }

    public void navigateBack() {
        getActivityOrThrow().toggleMenu();
    }

    @Override
    public void onRefresh() {
        fetchData(false);
    }

    @Override
    public final void M3(final View view) {
        i_2.f(view, "view");
        // The toolbar listeners are set before initViews, so a subclass's initViews runs with them
        // already in place.
        setupToolbar();
        initViews();
    }

    public void setupToolbar() {
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setOnClickListener(
                new DebouncedClickListener(new SwitchClickListener(ZERO, this)));
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setOnClickListener(
                new DebouncedClickListener(new ActionClickListener(ZERO, this)));
    }

    public void hideKeyboard() {
        NavigatorHolder.Navigator.openTeldaDex(getActivityOrThrow(), false);
    }

    public void setupListeners() {

    }

    public void setTitle(String content) {

    }

    public View findCachedView(final int id) {
        LinkedHashMap linkedHashMap;
        Object view;
        linkedHashMap = viewCache;
        // Ids are autoboxed to Integer for both get and put, so the keys match. For example, the
        // first call for an id misses, finds the view through i0 and stores it, and later calls
        // return the stored view without searching again. A null result is never stored, so an
        // absent id is searched for on every call.
        if ((view = linkedHashMap.get(id)) == null) {
            View view1 = i0;
            if (view1 == null || (view = view1.findViewById(id)) == null) {
                view = null;
            } else {
                linkedHashMap.put(id, view);
                return ((View) view);
            }
        }
        return ((View) view);
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    public final void showMessage(String message) {
        i_2.f(message, "message");
        getActivityOrThrow().showMessage(message);
    }

    public final void showMessageRes(int content) {
        getActivityOrThrow().showMessageRes(content);
    }

    public final void setRefreshing2(boolean refresh) {

        getActivityOrThrow().popBackStack(refresh);
    }

    @Override
    public void P2() {
        g0 = true;
        clearViewCache();
    }
}
