/*
 * Shows the staff room check-in list and asks for confirmation when a room is tapped. initData
 * sets up the recycler view and starts a room fetch whose callback holds both the presenter and
 * this activity. showList then puts a new adapter over the returned rooms, and a tap on a room
 * opens a yes/no dialog that names it. Views are looked up through findCachedView, which keeps
 * each found view in viewCache, so later lookups of the same id skip findViewById. refreshList
 * depends on showList having run first, because it uses the adapter that showList creates.
 */
package au.com.dortelio.ui.staffcheckin;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.ui.RecyclerDivider;

import app.media.DialogClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import listener.OnItemClickListener;

import app.mvp.BaseView;

import app.resources2.ViewIds;

import adapters.RoomListAdapter;
import staffcheckin.RoomListCallback;
import staffcheckin.StaffCheckInPresenter;
import staffcheckin.StaffCheckInView;

import adapter.StringFormatter;

import app.config.ApiCalls;
import app.config.UiUtils;

public final class StaffCheckInActivity extends BaseViewModelActivity<StaffCheckInView, StaffCheckInPresenter> implements StaffCheckInView, OnItemClickListener {

    public static final int INITIAL_POSITION = 0;

    public RoomListAdapter adapter;
    /**
     * Maps view ids, boxed as Integer keys, to views already found. Only non-null lookups are
     * stored, so an id that is absent from the layout is searched for again on every call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Attaches this activity as the presenter's view before presenter.view is read below.
        attachView(this);
        RecyclerView staff_check_in_recycler_view = (RecyclerView) findCachedView(ViewIds.staff_check_in_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false);
        // The fixed-size flag, the vertical layout manager and the divider are applied only when
        // the layout has the list view; a missing view skips all three.
        if (staff_check_in_recycler_view != null) {
            staff_check_in_recycler_view.setHasFixedSize(true);
            staff_check_in_recycler_view.setLayoutManager(layoutManager);
            staff_check_in_recycler_view.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line));
        }
        StaffCheckInPresenter presenter = getPresenter();
        BaseView baseView = (StaffCheckInView) presenter.view;
        // The loading indicator is shown only if the presenter currently holds a view.
        if (baseView != null) {
            baseView.showLoading();
        }
        ApiCalls.fetchRooms(this, new RoomListCallback(presenter, this));
    }

    @Override
    public final void showList(ArrayList roomList) {
        // Each call builds a new adapter instead of updating the old one, so the field refers to
        // the adapter just set on the list.
        adapter = new RoomListAdapter(this, roomList);
        RecyclerView staff_check_in_recycler_view = (RecyclerView) findCachedView(ViewIds.staff_check_in_recycler_view);
        staff_check_in_recycler_view.setAdapter(adapter);
    }

    @Override
    public final void refreshList() {
        // Needs showList to have run first; until then adapter is still null.
        adapter.notifyDataSetChanged();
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

    @Override
    public final void onItemClick(int position, View view, Object item) {
        // The item is cast to RoomEntity, so the adapter's items must be room entities.
        RoomEntity data = (RoomEntity) item;
        String alertMessage = getString(R.string.are_you_sure_to_check_in);
        // The room name is the single argument put into the localized check-in question.
        String message = StringFormatter.format(new Object[]{data.getRoomName()}, 1, alertMessage, "format(format, *args)");
        String app_name = getString(R.string.app_name);
        String yes = getString(R.string.yes);
        String no = getString(R.string.no);
        UiUtils.showAlertDialog(this, app_name, message, yes, no, new DialogClickListener(this, data, 1), null, true);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_staff_check_in;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.staff_room_check_in);
        AppCompatImageButton toolbar_btn_left = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left);
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back);
        AppCompatImageButton toolbar_btn_right = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right);
        // INVISIBLE hides the right button but keeps the space it takes in the toolbar layout.
        toolbar_btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    public final Class<StaffCheckInPresenter> getPresenterClass() {
        return StaffCheckInPresenter.class;
    }
}
