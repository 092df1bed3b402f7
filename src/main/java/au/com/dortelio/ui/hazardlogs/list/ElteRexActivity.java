/*
 * Shows the hazard log list in a RecyclerView and sends taps to the add, detail or checklist
 * screens, with two toolbar modes chosen by the boolean extra read in setupToolbar. initData sets
 * up the list, pull-to-refresh and the log-out button, then asks the presenter to load. The
 * presenter's results arrive through showHazardLogs, which installs a fresh adapter. The add and
 * detail screens share one request code, and an OK result from either triggers a reload.
 * initData's log-out visibility depends on isCertainStaff, which only setupToolbar assigns.
 */
package au.com.dortelio.ui.hazardlogs.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.HazardEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.checklist.ChecklistActivity;
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity;
import au.com.dortelio.ui.hazardlogs.details.ElteRexDetailsActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.clicks.ClickRouter;
import app.ui.RecyclerDivider;
import app.elterex.ElteRexAdapter;
import app.elterex.ElteRexPresenter;
import app.elterex.ElteRexView;
import app.elterex.RefreshListener;
import listener.OnItemClickListener;
import app.resources2.ViewIds;

import java.util.LinkedHashMap;
import java.util.List;

public final class ElteRexActivity extends
        BaseViewModelActivity<ElteRexView, ElteRexPresenter> implements
        ElteRexView, OnItemClickListener {

    public static final int STABLE = 0;

    /**
     * Maps view ids to views already found by findCachedView. Only hits are stored, so an id
     * missing from the layout is searched for again on every call.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * True when the launching intent carries intent_check_list_certain_staff, and false when the
     * extra is absent. When true, back navigation is hidden, the back key is blocked, log out is
     * shown and the right button opens the checklist.
     */
    public boolean isCertainStaff;

    @Override
    public final Class<ElteRexPresenter> getPresenterClass() {
        return ElteRexPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_hazard_log;
    }

    @Override
    public final void onActivityResult(int i, int i_2, Intent intent) {
        super.onActivityResult(i, i_2, intent);

        // The add screen and the details screen both use this request code, so an OK from either
        // reloads the list; any other result leaves the list as it is.
        if (i == REQUEST_CODE_ITEM) {
            if (i_2 == RESULT_OK) {
                getPresenter().loadHazardLogs();
            }
        }
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        isCertainStaff = getIntent().getBooleanExtra("intent_check_list_certain_staff", false);

        int toolBarBtnRight = ViewIds.toolbar_btn_right;
        ((AppCompatImageButton) findCachedView(toolBarBtnRight)).setVisibility(View.VISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title))
                .setText(R.string.hazard_maintain);

        // In staff mode the left button keeps its place in the layout but is invisible, and the
        // right button shows the note icon instead of add.
        if (isCertainStaff) {
            ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left))
                    .setVisibility(View.INVISIBLE);
            ((AppCompatImageButton) findCachedView(toolBarBtnRight))
                    .setImageResource(R.drawable.ic_action_note);
        } else {
            int toolBarBtnLeft = ViewIds.toolbar_btn_left;
            ((AppCompatImageButton) findCachedView(toolBarBtnLeft)).setVisibility(View.VISIBLE);
            ((AppCompatImageButton) findCachedView(toolBarBtnLeft))
                    .setImageResource(R.drawable.ic_action_back);
            ((AppCompatImageButton) findCachedView(toolBarBtnRight))
                    .setImageResource(R.drawable.ic_action_add);
        }
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);

        attachView(this);

        RecyclerView recyclerView = (RecyclerView) findCachedView(
                ViewIds.hazard_log_recycler_view);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(1, false);
        // The layout manager and divider are attached once here; showHazardLogs only swaps the
        // adapter.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
        }

        ((SwipeRefreshLayout) findCachedView(
                ViewIds.hazard_log_refresh))
                .setOnRefreshListener(new RefreshListener(this));

        ((CustomClickTextView) findCachedView(
                ViewIds.hazard_log_btn_log_out)).setVisibility(
                isCertainStaff ? View.VISIBLE : View.GONE);
        ((CustomClickTextView) findCachedView(
                ViewIds.hazard_log_btn_log_out))
                .setOnClickListener(new ClickRouter(2, this));

        // The initial load runs after the refresh and log-out listeners are in place.
        getPresenter().loadHazardLogs();
    }

    @Override
    public final void onRightButtonClick() {
        // Staff go to the checklist with the staff flag passed on. That screen is not started for
        // a result, so nothing reloads on return.
        if (isCertainStaff) {
            Intent intent = new Intent(ElteRexActivity.this, ChecklistActivity.class);
            intent.putExtra("intent_check_list_certain_staff", true);
            startActivity(intent);
        } else {
            Intent newIntent = new Intent(ElteRexActivity.this, ElteRexAddActivity.class);
            startActivityForResult(newIntent, REQUEST_CODE_ITEM);
        }
    }

    @Override
    public final void onBackPressed() {
        // In staff mode the back key is dropped, so the activity does not finish.
        if (!isCertainStaff) super.onBackPressed();
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(i);

        if (view == null) {
            view = this.findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    public final void onItemClick(int i, View view, Object obj) {
        // Rows with no entity attached are ignored.
        if (obj == null) return;

        Intent intent = new Intent(ElteRexActivity.this, ElteRexDetailsActivity.class);
        intent.putExtra("intent_post_media", (HazardEntity) obj);
        startActivityForResult(intent, REQUEST_CODE_ITEM);
    }

    @Override
    public final void showHazardLogs(List<HazardEntity> hazardEntities) {
        RecyclerView recyclerView = (RecyclerView) findCachedView(
                ViewIds.hazard_log_recycler_view);
        // Each delivered list gets a new adapter, which replaces the previous one instead of
        // updating it.
        RecyclerView.Adapter adapter = new ElteRexAdapter(this, hazardEntities);
        recyclerView.setAdapter(adapter);
    }

    private static final int REQUEST_CODE_ITEM = 102;
}
