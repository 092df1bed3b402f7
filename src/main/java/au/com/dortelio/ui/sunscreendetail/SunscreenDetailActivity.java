/*
 * Shows sunscreen report entries in a list that can be narrowed by room and ordered by one of
 * three sort modes. initData sets up the header controls, requests the room list and asks the
 * presenter to load reports. The results come back through the view callbacks showRooms and
 * showReports. The unfiltered reports are kept in a field. Every display, whether from a fresh
 * load or a room choice, goes through displayReports, which sorts the reports and then installs a
 * new adapter. onDeleteResult reloads the list after a successful delete.
 */
package au.com.dortelio.ui.sunscreendetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewClickHandler;
import app.config.ApiCalls;
import app.config.UiUtils;
import listener.OnItemClickListener;
import app.resources2.ViewIds;
import app.sunscreen.AppliedTimeComparator1;
import app.sunscreen.AppliedTimeComparator2;
import app.sunscreen.ChildComparator1;
import app.sunscreen.ChildComparator2;
import app.sunscreen.ChildReportAdapter;
import app.sunscreen.ReverseAppliedTimeComparator1;
import app.sunscreen.ReverseAppliedTimeComparator2;
import app.sunscreen.RoomListCallback;
import app.sunscreen.SunscreenDeleteListener;
import app.sunscreen.SunscreenReportPresenter;
import app.sunscreen.SunscreenReportView;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.report.reports.ReportActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SunscreenDetailActivity extends BaseViewModelActivity<SunscreenReportView, SunscreenReportPresenter>
        implements SunscreenReportView, OnItemClickListener {

    /**
     * Views found by id, filled lazily by findCachedView. It is a raw map keyed by boxed Integer
     * ids.
     */
    public final LinkedHashMap viewCache;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Selects the ordering in displayReports. 1 and 2 pick their matching forward comparator
     * pairs, and any other value, including the initial 0, picks the reverse pair.
     */
    public int filterType;
    public ChildReportAdapter adapter;
    /**
     * Unfiltered list from the last showReports. Every room choice filters from this set, so
     * picking a room and then "All" brings back every report.
     */
    public ArrayList<ReportEntity> reports;

    public SunscreenDetailActivity() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_sunscreen_detail;

    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The view is attached before the requests below are started. After that, the sort icon is
        // shown, tinted and given its click handler. The filter spinner is hidden when inflating
        // layout_tablet yields no view with id layout_tablet, which is how this screen tells a
        // phone from a tablet.
        attachView(this);
        ((ImageView) findCachedView(ViewIds.report_list_imv_tag)).setVisibility(View.VISIBLE);
        ((ImageView) findCachedView(ViewIds.report_list_imv_tag)).setImageResource(R.drawable.ic_action_sort_alphabet);
        ((ImageView) findCachedView(ViewIds.report_list_imv_tag)).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        ((ImageView) findCachedView(ViewIds.report_list_imv_tag)).setOnClickListener(new ViewClickHandler(10, this));
        //tablet or phone
        if (LayoutInflater.from(this).inflate(R.layout.layout_tablet, null).findViewById(R.id.layout_tablet) == null) {
            ((Spinner) findCachedView(ViewIds.report_list_spn_filter)).setVisibility(View.GONE);
        }
        ((LinearLayout) findCachedView(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);

        // Rooms are requested here and reports right after. The room filter listener returns early
        // while reports is still null or empty.
        ApiCalls.fetchRooms(this, new RoomListCallback(getPresenter()));

        getPresenter().loadReports();
    }

    @Override
    public final Class<SunscreenReportPresenter> getPresenterClass() {
        return SunscreenReportPresenter.class;
    }

    @Override
    public final void onRightButtonClick() {
        // Opens the report screen with the sunscreen page name as its page extra, then finishes
        // this activity so it is not left on the back stack.
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra("intent_report_page", getString(R.string.sunscreen_application));
        startActivity(intent);
        finish();
    }

    @Override
    public final void setupToolbar() {
        // The base toolbar setup runs first so these icon and title changes are not overwritten by
        // it.
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(
                R.drawable.ic_action_back);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_sunscreen_details);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(
                R.drawable.ic_action_sun);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageTintList(
                ColorStateList.valueOf(Color.TRANSPARENT));
    }

    @Override
    public final void showRooms(List<RoomEntity> rooms) {
        // Position 0 shows every report. Any other position keeps only the reports whose room name
        // equals the name of the room at the same index in rooms, so the spinner entries must line
        // up one-to-one with that list.
        UiUtils.setupRoomSpinner(this,(Spinner) findCachedView(ViewIds.report_list_spn_room), rooms, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Intrinsics.checkNotNullParameter(view, "view");
                //All
                if (position == 0) {
                    // Passing reports straight through is fine even before loading, because
                    // displayReports handles null.
                    displayReports(reports);
                } else {
                    if (reports == null || reports.isEmpty()) {
                        // No reports loaded yet, so the current list is left as it is.
                        return;
                    }
                    ArrayList<ReportEntity> filterByRoom = new ArrayList<>();
                    String name = rooms.get(position).getRoomName();
                    for (ReportEntity event : reports) {
                        // areEqual treats two null names as equal, so reports with no room name
                        // match a room with no name.
                        if (Intrinsics.areEqual(event.getRoomName(), name)) {
                            filterByRoom.add(event);
                        }
                    }
                    displayReports(filterByRoom);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public final void showReports(ArrayList<ReportEntity> reports) {
        // The list is stored unsorted and unfiltered before display, so later room choices start
        // from the full set.
        this.reports = reports;
        displayReports(reports);
    }

    /**
     * Sorts on two levels. Each report's appliedTimes list is sorted first, and the report's own
     * appliedTime is set to the first child's time. Then the reports themselves are sorted with
     * the parent comparator for the same mode. For example, with filterType 2 a report with three
     * child times takes the time that AppliedTimeComparator2 places first, and is then ordered by
     * ChildComparator2. The entities are changed in place, so the stored reports field sees the
     * new child order as well.
     */
    public final void displayReports(ArrayList<ReportEntity> reports) {
        Comparator<ReportEntity> comparator;
        List<ReportEntity> sortedReports;

        String.valueOf(this.filterType);
        if (reports == null || reports.isEmpty()) {
            // Null or empty input skips sorting and gives the adapter a null list.
            sortedReports = null;
        } else {
            switch (this.filterType) {
                case 1:
                    for (ReportEntity ps : reports) {
                        if (ps.getAppliedTimes() != null && !ps.getAppliedTimes().isEmpty()) {
                            List<ReportEntity> mAppliedTimes = ps.getAppliedTimes();
                            Intrinsics.checkNotNull(mAppliedTimes);
                            // sortedWith returns a new list, which is written back so the entity
                            // keeps the sorted children.
                            ps.setAppliedTimes(CollectionsKt.sortedWith(mAppliedTimes, new AppliedTimeComparator1()));

                            //update parent
                            List<ReportEntity> appliedTimes = ps.getAppliedTimes();
                            Intrinsics.checkNotNull(appliedTimes);
                            // The parent takes the first child's time. Reports with no children
                            // keep their existing appliedTime.
                            ps.setAppliedTime(appliedTimes.get(0).getAppliedTime());
                        }
                    }
                    comparator = new ChildComparator1();
                    break;

                case 2:
                    for (ReportEntity ps : reports) {
                        if (ps.getAppliedTimes() != null && !ps.getAppliedTimes().isEmpty()) {
                            List<ReportEntity> mAppliedTimes = ps.getAppliedTimes();
                            Intrinsics.checkNotNull(mAppliedTimes);
                            ps.setAppliedTimes(CollectionsKt.sortedWith(mAppliedTimes, new AppliedTimeComparator2()));

                            //update parent
                            List<ReportEntity> appliedTimes = ps.getAppliedTimes();
                            Intrinsics.checkNotNull(appliedTimes);
                            ps.setAppliedTime(appliedTimes.get(0).getAppliedTime());
                        }
                    }
                    comparator = new ChildComparator2();
                    break;

                // Every filterType other than 1 or 2 lands here and uses the reverse comparators.
                default:
                    for (ReportEntity ps : reports) {
                        if (ps.getAppliedTimes() != null && !ps.getAppliedTimes().isEmpty()) {
                            List<ReportEntity> mAppliedTimes = ps.getAppliedTimes();
                            Intrinsics.checkNotNull(mAppliedTimes);
                            ps.setAppliedTimes(CollectionsKt.sortedWith(mAppliedTimes, new ReverseAppliedTimeComparator1()));

                            //update parent
                            List<ReportEntity> appliedTimes = ps.getAppliedTimes();
                            Intrinsics.checkNotNull(appliedTimes);
                            ps.setAppliedTime(appliedTimes.get(0).getAppliedTime());
                        }
                    }
                    comparator = new ReverseAppliedTimeComparator2();
                    break;
            }
            // The sorted result is a new list, so the argument, which may be the stored reports
            // field, keeps its own order.
            sortedReports = CollectionsKt.sortedWith(reports, comparator);
        }
        updateReports(sortedReports);
    }

    private void updateReports(List<ReportEntity> reports) {
        // A new adapter is built for every display instead of updating the existing one.
        adapter = new ChildReportAdapter(this, reports);
        ((RecyclerView) findCachedView(ViewIds.report_details_recycler_view)).setAdapter(adapter);
    }

    @Override
    public final void onDeleteResult(boolean success) {
        // On success the reports are reloaded from the presenter so the list reflects the
        // deletion. On failure the list stays as it was and a retry message is shown.
        if (success) {
            getPresenter().loadReports();
        } else {
            UiUtils.showMessageDialog(this, getString(R.string.error_try_again));
        }
    }

    @Override
    public final void onItemClick(int pos, View view, Object data) {
                Intrinsics.checkNotNullParameter(view, "view");
        // Asks for confirmation first. The delete listener receives the clicked row's data and
        // this activity, and null is passed as the cancel action.
        UiUtils.showAlertDialog(this, getString(R.string.delete), getString(R.string.msg_are_you_sure_want_to_delete),
                                getString(R.string.ok), getString(R.string.cancel), new SunscreenDeleteListener(data, this),
                null, false);

    }
    @Override

    public final View findCachedView(int id) {
        // Checks the cache first and falls back to findViewById. Only non-null results are stored,
        // so an id missing from the layout is searched again on every call and keeps returning
        // null.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                this.viewCache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }
}
