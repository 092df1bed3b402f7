/*
 * Lists reports filtered by room and lets the user delete an item after a confirmation dialog.
 * initData shows loading, requests the room list and prepares the filter bar and swipe list.
 * showRooms fills the room spinner, and each selection requests reports for the chosen room, or
 * for "all" at the first position. showReports then hides loading and binds the reports to the
 * list. Tapping an item opens a delete confirmation whose OK handler gets the tapped item and this
 * activity.
 */
package au.com.dortelio.ui.bottlesdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.swipelistview.SwipeListView;

import app.lanreza.BottleDeleteClickListener;
import app.lanreza.ReportAdapter;
import app.lanreza.ReportListCallback;
import app.lanreza.ReportPresenter;
import app.lanreza.ReportView;
import app.lanreza.RoomListCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import listener.OnItemClickListener;

import app.mvp.BaseView;

import app.resources2.ViewIds;

import app.config.ApiCalls;
import app.config.UiUtils;

public final class LanreZaActivity extends BaseViewModelActivity<ReportView, ReportPresenter> implements ReportView, OnItemClickListener {
	
	/**
	 * Position 0 of the room spinner stands for all rooms.
	 */
	public static final int defaultRoomPosition = 0;
	public final LinkedHashMap viewCache = new LinkedHashMap();
	/**
	 * Set by showRooms and read by the spinner listener to map a selected position to a room id.
	 */
	public List<RoomEntity> rooms;
    public ReportAdapter adapter;
	
	@Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
		// Loading stays visible until showRooms or showReports calls hideLoading.
		this.showLoading();
		final ReportPresenter presenter = this.getPresenter();
		ApiCalls.fetchRooms(this, new RoomListCallback(presenter));
		// On non-tablets the filter spinner is hidden, but the filter row itself is still shown.
		if (!UiUtils.isTablet(this)) {
			final Spinner spinner = (Spinner) this.findCachedView(ViewIds.report_list_spn_filter);
			spinner.setVisibility(View.GONE);
		}
		((LinearLayout) this.findCachedView(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
		final SwipeListView report_details_recycler_view = (SwipeListView) this.findCachedView(ViewIds.report_details_recycler_view);
		report_details_recycler_view.setSwipeMode(1);
		UiUtils.setupRecyclerView(this, (SwipeListView) this.findCachedView(ViewIds.report_details_recycler_view), true, false);
	}
	
	@Override
	public void onItemClick(final int n, final View view, final Object o) {
		String string = this.getString(R.string.delete);
		String string2 = this.getString(R.string.msg_are_you_sure_want_to_delete);
		String string3 = this.getString(R.string.ok);
		String string4 = this.getString(R.string.cancel);
		// The listener receives the tapped item and this activity, so the delete can act on that
		// item once the user confirms.
		UiUtils.showAlertDialog(this, string, string2, string3, string4,
			new BottleDeleteClickListener(o, this), null, false);

	}
	
	@Override
	public View findCachedView(int n) {
		// Same id-to-view cache as other screens: found views are stored, and missing ids return
		// null without being cached.
		LinkedHashMap viewCache = this.viewCache;
		View view = (View) viewCache.get(n);
		if (view == null) {
			view = this.findViewById(n);
			if (view == null) {
				return null;
			}
			viewCache.put(n, view);
		}
		return view;
	}
	
	@Override
	public int getLayoutResId() {
		return R.layout.activity_report_details;
	}
	
	@Override
	public void setupToolbar() {
		super.setupToolbar();
		((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
		((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
		((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_bottle_details);
	}
	
	@Override
    public void showReports(ArrayList reports) {
        hideLoading();
        // A new adapter replaces the old one on every result, so each room selection redraws the
        // list from scratch.
        adapter = new ReportAdapter(this, reports);
        SwipeListView report_details_recycler_view = (SwipeListView) findCachedView(ViewIds.report_details_recycler_view);
        report_details_recycler_view.setAdapter(adapter);
    }

    @Override
	public void showDeleteResult(boolean deleted) {

	}

    @Override
    public void showRooms(List<RoomEntity> rooms) {
        hideLoading();
        // Kept so the selection listener can look up room ids by position.
        this.rooms = rooms;
        Spinner report_list_spn_room = (Spinner) findCachedView(ViewIds.report_list_spn_room);
        UiUtils.setupRoomSpinner(this, report_list_spn_room, rooms, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String id;
                int defaultRoomPosition = LanreZaActivity.defaultRoomPosition;
                Spinner report_list_spn_room = (Spinner)LanreZaActivity.this.findCachedView(ViewIds.report_list_spn_room);
                int selectedItemPosition = report_list_spn_room.getSelectedItemPosition();
                // The first entry requests every room's reports with the id "all"; any other
                // position uses the id of rooms at that same index, so position 2 fetches
                // rooms.get(2).getId().
                if(selectedItemPosition == 0) {
                    id = "all";
                }else {
                    List<RoomEntity> rooms = LanreZaActivity.this.rooms;
                    id = rooms.get(selectedItemPosition).getId();
                }

                ReportPresenter presenter = LanreZaActivity.this.getPresenter();
                BaseView reportView = presenter.view;
                // Loading is shown for each new fetch and hidden again when showReports runs.
                if (reportView != null) {
                    reportView.showLoading();
                }
                ApiCalls.fetchReports(id, new ReportListCallback(presenter));
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

	@Override
	public Class<ReportPresenter> getPresenterClass() {
		return ReportPresenter.class;
	}
}
