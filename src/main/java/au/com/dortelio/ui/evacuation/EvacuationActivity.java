/*
 * On start the screen wires the spinner, list and sign-off button, then shows loading and requests
 * the evacuation plan with the stored centre, user and token. The answer is handed to
 * EvacuationCallback together with the presenter. The list arrives through showEvacuationList,
 * which swaps the adapter's items wholesale, and taps then toggle each person's checked flag in
 * place. The report's outcome comes back through showRecorded, which closes the screen only on
 * success. The adapter field is shared by these methods and set only in initData, so the others
 * rely on initData having run first.
 */
package au.com.dortelio.ui.evacuation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.config.UiUtils;
import app.evacuation.EvacuationAdapter;
import app.evacuation.EvacuationCallback;
import app.evacuation.EvacuationPresenter;
import app.evacuation.EvacuationView;
import app.listener.ViewClickListener;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;
import app.resources3.ArrayResources;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.SignatureView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import listener.OnItemClickListener;
import prefs.AppPrefs;
import ui.KotlinIntrinsics;

/**
 * Evacuation drill checklist: lists the children (by room), staff and visitors present in the
 * centre, lets the staff member tick who was accounted for, fill in the drill report and sign it
 * off. The sign-off button uploads the signature (ViewClickListener kind 4) and
 * EvacuationReportCallback then posts the report.
 */
public final class EvacuationActivity extends BaseViewModelActivity<EvacuationView, EvacuationPresenter>
        implements EvacuationView, OnItemClickListener {

    public static final int DEFAULT_POSITION = 0;

    /**
     * Maps a view id to its View for findCachedViewById; it only ever holds views that were found.
     */
    public final LinkedHashMap viewCache2 = new LinkedHashMap();
    /**
     * Set once in initData and read by showEvacuationList and onItemClick.
     */
    public BaseListAdapter adapter;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_evacuation;
    }

    @Override
    public final Class<EvacuationPresenter> getPresenterClass() {
        return EvacuationPresenter.class;
    }

    /**
     * Caches each view by id after its first successful lookup; ids not found are looked up again.
     */
    public final View findCachedViewById(int id) {
        LinkedHashMap map = this.viewCache2;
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
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.evacuation_checklist);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
    }

    /**
     * Sets up the drill type spinner, the list and the sign-off button, then loads the people
     * present in the centre.
     */
    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // Fills the drill type spinner from the ArrayResources array, shown with the input-style
        // item layout.
        UiUtils.setupSpinner(this, (Spinner) findCachedViewById(ViewIds.evacuation_spn_report_for),
                R.layout.item_spn_input_style, ArrayResources.arrayResId);
        ((SignatureView) findCachedViewById(ViewIds.evacuation_signature)).setHint(R.string.signature);

        EvacuationAdapter evacuationAdapter = new EvacuationAdapter(this);
        this.adapter = evacuationAdapter;
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.evacuation_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(evacuationAdapter);

        findCachedViewById(ViewIds.evacuation_btn_sign_off).setOnClickListener(new ViewClickListener(4, this));

        // The loading indicator goes through the presenter's view and is skipped when that view is
        // null.
        EvacuationPresenter presenter = getPresenter();
        BaseView view = presenter.view;
        if (view != null) {
            view.showLoading();
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // A missing preferences object yields null here, and the call below turns each null into
        // an empty string. The request therefore goes out even when no centre, user or token is
        // stored.
        String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        // Retrofit's enqueue runs the request asynchronously, so initData returns before any list
        // arrives.
        new DataApiClient().dataApi.getEvacuationPlan(centreId == null ? "" : centreId,
                userId == null ? "" : userId, token == null ? "" : token)
                .enqueue(new EvacuationCallback(presenter));
    }

    /**
     * Replaces the rows with the grouped list: room headers and children, then staff, then
     * visitors.
     */
    @Override
    public final void showEvacuationList(ArrayList users) {
        BaseListAdapter listAdapter = this.adapter;
        // If initData has not set the adapter yet, this reports the missing property and throws a
        // NullPointerException instead of silently dropping the list.
        if (listAdapter == null) {
            KotlinIntrinsics.l("mAdapter");
            throw null;
        }
        // The whole list is replaced, so a full refresh follows rather than per-row updates.
        listAdapter.setItems(users);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * A recorded report closes the screen; otherwise the user is told it failed and can retry.
     */
    @Override
    public final void showRecorded(boolean recorded) {
        if (recorded) {
            showMessageRes(R.string.recorded);
            finish();
        } else {
            showMessageRes(R.string.error_try_again);
        }
    }

    /**
     * A row tap ticks or unticks that person; header rows are not ticked.
     */
    @Override
    public final void onItemClick(int position, View view, Object item) {
        UserEntity user = (UserEntity) item;
        // Null items and room header rows end the tap with no change.
        if (user == null || user.isRoomObject()) {
            return;
        }
        // The flag is toggled on the item itself. Then only its row is redrawn, found with indexOf
        // in the adapter's items; an index of -1 redraws nothing.
        user.setChecked(!user.isChecked());
        BaseListAdapter listAdapter = this.adapter;
        if (listAdapter != null) {
            int index = listAdapter.items.indexOf(user);
            if (index >= 0) {
                listAdapter.notifyItemChanged(index);
            }
        }
    }

    public final void showMessage(int resId) {
        showMessageRes(resId);
    }

    /**
     * Shows the same message resource as showMessage; errors get no separate styling.
     */
    public final void showError(int resId) {
        showMessageRes(resId);
    }
}
