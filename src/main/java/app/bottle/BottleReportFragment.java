/*
 * Shows the bottle rows for the selected room and posts all of them in one request. Loading starts
 * in onFilterChanged, which asks ApiCalls for the room's reports; ReportLoadCallback then hands
 * them to showReports, which builds a fresh BottleReportAdapter over them. setTitle serializes the
 * adapter's edited items with the trimmed time text and the stored user id, and sends them as a
 * "bottle" array. SaveCallback then shows a message and calls clearInputs, which blanks the time
 * and resets every row. The adapter field stays null until the first showReports; before that,
 * setTitle and clearInputs do nothing.
 */
package app.bottle;

import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

import app.base.BaseListAdapter;
import app.config.ApiCalls;
import app.network.DataApiClient;
import app.report4.ReportFragment;
import app.report.json.BottleReportSerializer;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class BottleReportFragment extends ReportFragment<BottleReportView, BottleReportPresenter> implements BottleReportView, OnItemClickListener {

    /**
     * Null until the first showReports, then replaced on every load.
     */
    public BottleReportAdapter adapter;

    /**
     * Maps a view id to its View. findCachedView fills it lazily, and onDestroyView empties it so
     * no view from a destroyed layout is returned.
     */
    public final LinkedHashMap viewCache;

    public BottleReportFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final View findCachedView(int id) {
        LinkedHashMap map = this.viewCache;
        View view = (View) map.get(id);
        if (view == null) {
            View rootView = getView();
            View view2 = null;
            if (rootView != null) {
                view2 = rootView.findViewById(id);
                view = view2;
                if (view2 != null) {
                    map.put(id, view2);
                }
            }
        }
        return view;
    }

    @Override
    public final Class<BottleReportPresenter> getModelClass() {
        return BottleReportPresenter.class;
    }

    @Override
    public final void onItemClick(int position, View view, Object item) {
        // Row clicks are accepted but do nothing beyond the non-null check on view.
        KotlinIntrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public final void initViews() {
        super.initViews();
        // Registers this fragment as the presenter's view so the load and save callbacks can reach
        // it. This must happen before any request is started.
        attachView(this);
        getSytalioTimeLayout().setVisibility(View.VISIBLE);
        // The hosting activity must be a ReportActivity or this cast fails.
        loadRooms(-1, (((ReportActivity) getActivityOrThrow()).rooms));
    }

    @Override
    public final void showReports(List<ReportEntity> reports) {
        // Stops the refresh indicator that onFilterChanged turned on.
        getRefreshLayout().setRefreshing(false);
        this.adapter = new BottleReportAdapter(getActivityOrThrow(), this, reports);
        SwipeListView recyclerView = getRecyclerView();
        BottleReportAdapter bottleReportAdapter = this.adapter;
        if (bottleReportAdapter != null) {
            recyclerView.setAdapter(bottleReportAdapter);
        } else {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public final void onFilterChanged(boolean isDate) {
        // Position 0 stands for all rooms and sends "all". Any other position indexes getRooms()
        // directly, so the spinner and the rooms list must line up one-to-one; position 2, for
        // example, sends getRooms().get(2).getId().
        int position = this.getRoomSpinner().getSelectedItemPosition();
        this.getRefreshLayout().setRefreshing(true);
        String roomId = (position != 0) ? ((RoomEntity) this.getRooms().get(position)).getId() : "all";
        BottleReportPresenter presenter = this.getPresenter();
        KotlinIntrinsics.checkNotNullParameter(roomId, "roomId");
        ApiCalls.fetchReports(roomId, new ReportLoadCallback(presenter));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public final void setTitle(String ts) {
        // Does nothing until an adapter exists. Otherwise it posts every row currently held by the
        // adapter, edited or not.
        if (this.adapter != null) {
            BottleReportPresenter presenter = this.getPresenter();
            BaseListAdapter bottleReportAdapter = this.adapter;
            if (bottleReportAdapter != null) {
                List adapterItems = bottleReportAdapter.items;
                String text = this.getSytalioTextView().getText().toString();
                // trim leading and trailing whitespace
                int end = text.length() - 1;
                int start = 0;
                boolean startFound = false;
                // Same trim as the adapter's amount parsing: for example, " 10:30 " becomes
                // "10:30".
                while (start <= end) {
                    boolean isSpace = KotlinIntrinsics.compare(text.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isSpace) {
                            break;
                        }
                        end--;
                    }
                }
                // The sytalio time text, trimmed, is sent with each row as the bottle time.
                String bottleTime = text.subSequence(start, end + 1).toString();
                KotlinIntrinsics.checkNotNullParameter(adapterItems, "reports");
                KotlinIntrinsics.checkNotNullParameter(bottleTime, "bottleTime");
                BottleReportView view = (BottleReportView) presenter.view;
                if (view != null) {
                    // The loading indicator shown here is hidden by SaveCallback on both failure
                    // and response.
                    view.showLoading();
                }
                SharedPreferences prefs = AppPrefs.preferences;
                // A missing preferences object and a missing key both fall back to "".
                String userId = prefs != null ? prefs.getString("pref_user_id", "") : null;
                if (userId == null) {
                    userId = "";
                }
                JsonObject jsonObject = new JsonObject();
                // Every ReportEntity is serialized by BottleReportSerializer with this user id and
                // time. The type token gives Gson the list's element type so the registered
                // adapter is applied to each row. The request body is {"bottle": [ … ]}.
                Gson gson = new GsonBuilder().registerTypeAdapter(ReportEntity.class, new BottleReportSerializer(userId, bottleTime)).create();
                ReportListTypeToken bottleReportAdapter1 = new ReportListTypeToken();
                jsonObject.add("bottle", gson.toJsonTree(adapterItems, bottleReportAdapter1.getType()).getAsJsonArray());
                (new DataApiClient()).dataApi.updateBottleRecord(jsonObject).enqueue(new SaveCallback(presenter));
                return;
            }
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
    }

    @Override
    public final void clearInputs() {
        // Blanks the time text, then sets every row's note to "" and amount to 0.
        // notifyDataSetChanged rebinds the rows, and amount 0 selects spinner index 0, the blank
        // entry.
        this.getSytalioTextView().setText("");
        if (this.adapter != null) {
            BaseListAdapter sytalio2ReportAdapter = this.adapter;
            if (sytalio2ReportAdapter != null) {
                List adapterItems = sytalio2ReportAdapter.items;
                Iterator iterator = adapterItems.iterator();
                while (iterator.hasNext()) {
                    Object nr = iterator.next();
                    ((ReportEntity) nr).setNote("");
                    ((ReportEntity) nr).setAmount(0);
                }
                RecyclerView.Adapter sytalio2ReportAdapter1 = this.adapter;
                if (sytalio2ReportAdapter1 != null) {
                    sytalio2ReportAdapter1.notifyDataSetChanged();
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
        }
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }
}
