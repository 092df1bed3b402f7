/*
 * Provides the shared screen logic for report fragments that supply their own view and presenter
 * types. It inflates fragment_report, binds its widgets through a lazily filled id-to-view cache,
 * sets up the list, the refresh indicator and the click handlers, and fills the room spinner.
 * initViews must run once the fragment's view exists, because every lookup goes through getView().
 * loadRooms needs initViews first, since it uses the bound room spinner. Room selections come back
 * through FilterSelectedListener into onFilterChanged, and the cache is emptied when the view is
 * destroyed.
 */
package app.report4;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BasePresenterFragment;
import app.belviren.ViewClickListener;
import app.clicks.ClickRouter;
import app.config.UiUtils;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.resources2.ViewIds;
import app.ui.RecyclerDivider;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class ReportFragment<T extends BaseView, M extends BasePresenter<T>> extends BasePresenterFragment<T, M> {
    public static final int defaultCode = 0;
    /**
     * Maps a view id to the View already found for it; filled only by findCachedView and emptied
     * by clearViewCache.
     */
    @NonNull
    public final LinkedHashMap viewCache4 = new LinkedHashMap();
    /**
     * Each widget field below stays null until initViews assigns it, despite the NonNull marks, so
     * the getters return null if called earlier.
     */
    @NonNull
    public Spinner filterSpinner;
    @NonNull
    public LinearLayout filterLayout;
    @NonNull
    public LinearLayout sytalioTimeLayout;
    @NonNull
    public SwipeListView recyclerView;
    @NonNull
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the last non-null list given to loadRooms, and is null until then.
     */
    @NonNull
    public List<RoomEntity> rooms;
    @NonNull
    public Spinner roomSpinner;
    @NonNull
    public TextView sytalioTextView;
    @NonNull
    public CustomImageButton sytalioTimeButton;

    @NonNull
    public final SwipeListView getRecyclerView() {
        SwipeListView swipeListView = recyclerView;
        return swipeListView;
    }

    @NonNull
    public final SwipeRefreshLayout getRefreshLayout() {
        SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
        return swipeRefreshLayout;
    }

    public final List<RoomEntity> getRooms() {
        List<RoomEntity> list = rooms;
        return list;
    }

    @NonNull
    public final TextView getSytalioTextView() {
        TextView textView = sytalioTextView;
        return textView;
    }

    @NonNull
    public final LinearLayout getSytalioTimeLayout() {
        LinearLayout linearLayout = sytalioTimeLayout;
        return linearLayout;
    }

    /**
     * Returns the cached view for id, or else searches the fragment's current view hierarchy and
     * caches a hit. A miss, or a call before the view exists, returns null and caches nothing, so
     * a later call searches again.
     */
    @Override
    public View findCachedView(int id) {
        LinkedHashMap linkedHashMap = viewCache4;
        Object obj = linkedHashMap.get(Integer.valueOf(id));
        View view = null;
        View view2 = (View) obj;
        if (view2 == null) {
            View view3 = getView();
            if (view3 == null) {
                view2 = null;
            } else {
                view = view3.findViewById(id);
            }
            if (view == null) {
                view2 = null;
            } else {
                linkedHashMap.put(id, view);
                view2 = view;
            }
        }
        return view2;
    }

    /**
     * Each widget is cast to its expected type, and one of another type throws ClassCastException.
     * A missing widget leaves its field null, and the refresh layout, filter spinner, filter
     * layout and list are used right away below.
     */
    @Override
    public void initViews() {
        SwipeListView swipeListView = (SwipeListView) findCachedView(ViewIds.report_list_recycler_view);
        recyclerView = swipeListView;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ViewIds.report_list_refresh_layout);
        refreshLayout = swipeRefreshLayout;
        CustomTextView customTextView = (CustomTextView) findCachedView(ViewIds.report_list_edt_sytalio);
        sytalioTextView = customTextView;
        CustomImageButton customImageButton = (CustomImageButton) findCachedView(ViewIds.report_list_btn_sytalio_time);
        sytalioTimeButton = customImageButton;
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.report_list_ll_sytalio_time);
        sytalioTimeLayout = linearLayout;
        Spinner spinner = (Spinner) findCachedView(ViewIds.report_list_spn_room);
        roomSpinner = spinner;
        Spinner spinner2 = (Spinner) findCachedView(ViewIds.report_list_spn_filter);
        filterSpinner = spinner2;
        LinearLayout linearLayout2 = (LinearLayout) findCachedView(ViewIds.report_list_ll_filter);
        filterLayout = linearLayout2;
        // Pull-to-refresh is turned off and the refresh indicator is shown from the start, so the
        // screen shows loading until setRefreshing(false) is called.
        getRefreshLayout().setEnabled(false);
        getRefreshLayout().setRefreshing(true);
        // The filter spinner is hidden unless the tablet layout is in use
        if ((LayoutInflater.from(getActivityOrThrow()).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) != null ? 1 : 0) == 0) {
            getFilterSpinner().setVisibility(View.GONE);
        }
        // The filter layout is always shown, whether or not the spinner was hidden above.
        LinearLayout pFilterLayout = filterLayout;
        pFilterLayout.setVisibility(View.VISIBLE);
        BaseActivity context = getActivityOrThrow();
        SwipeListView pRecyclerView = getRecyclerView();
        LinearLayoutManagerWrapper pLayoutManager = new LinearLayoutManagerWrapper(1, false);
        pRecyclerView.setHasFixedSize(true);
        pRecyclerView.setLayoutManager(pLayoutManager);
        pRecyclerView.addItemDecoration(new RecyclerDivider(context, R.drawable.divider_line));
        ((CustomImageButton) findCachedView(ViewIds.report_list_btn_sytalio_time)).setOnClickListener(new ClickRouter(3, this));
        ((CustomTextView) findCachedView(ViewIds.report_list_edt_sytalio)).setOnClickListener(new ViewClickListener(5, this));
    }

    /**
     * A null list is ignored and the previous rooms are kept. Otherwise the list is stored and
     * handed, with i, to UiUtils to fill the room spinner, along with a FilterSelectedListener so
     * each selection calls onFilterChanged(false).
     */
    public final void loadRooms(int i, List<RoomEntity> list) {
        if (list == null) {
            return;
        }
        rooms = list;
        UiUtils.setupRoomSpinner(getActivityOrThrow(), getRoomSpinner(), list, i, new FilterSelectedListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @NonNull
    public final Spinner getRoomSpinner() {
        Spinner spinner = roomSpinner;
        return spinner;
    }

    @NonNull
    public final Spinner getFilterSpinner() {
        Spinner spinner = filterSpinner;
        return spinner;
    }

    /**
     * Clearing after teardown makes a recreated view get searched afresh instead of returning
     * views from the destroyed hierarchy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache4.clear();
    }

    /**
     * Empty here, so selections have no effect unless a subclass overrides it;
     * FilterSelectedListener always passes false.
     */
    public void onFilterChanged(boolean that) {
    }

    public ReportFragment() {
    }
}
