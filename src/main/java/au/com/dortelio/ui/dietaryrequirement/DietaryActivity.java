/*
 * Lists children with dietary requirements and filters them by room. initData shows the filter
 * row, sets up the list, shows loading and requests allergies using the centre id, user id and
 * token from preferences, with a DietaryCallback around the presenter. When showUsers receives a
 * list it stores it and only then requests the rooms; showRooms stores the rooms and sets up the
 * spinner. Each spinner selection rebuilds the adapter from the stored allergies, so both fields
 * must be set before filtering gives results.
 */
package au.com.dortelio.ui.dietaryrequirement;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiCalls;
import app.config.UiUtils;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;
import app.ui.RecyclerDivider;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.RoomEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import dietary.DietaryAdapter;
import dietary.DietaryCallback;
import dietary.DietaryPresenter;
import dietary.DietaryView;
import dietary.RoomCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

import listener.OnItemClickListener;

import ui.KotlinIntrinsics;

public final class DietaryActivity extends BaseViewModelActivity<DietaryView, DietaryPresenter> implements DietaryView, OnItemClickListener {
    public final LinkedHashMap viewCache40 = new LinkedHashMap();
    /**
     * Full, unfiltered list that each filter pass reads from; it is replaced only when showUsers
     * receives a non-null list.
     */
    public List<UserEntity> allergies;
    /**
     * Spinner position that means no room filter, so every child is shown.
     */
    public static final int NO_ROOM = 0;
    /**
     * Indexed directly by spinner position, so its order must match the spinner's entries.
     */
    public List<RoomEntity> rooms;

    /**
     * A null list is ignored and rooms are not requested, so the spinner is never set up for this
     * response.
     */
    @Override
    public final void showUsers(List<UserEntity> allergies) {
        if (allergies == null) {
            return;
        }
        this.allergies = allergies;
        DietaryPresenter presenter = getPresenter();
        ApiCalls.fetchRooms(this, new RoomCallback(presenter));

    }

    @Override
    public final void showRooms(List<RoomEntity> list) {
        this.rooms = list;
        Spinner spinner = (Spinner) findCachedView(ViewIds.report_list_spn_room);
        UiUtils.setupRoomSpinner(this, spinner, list, -1, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Filtering compares room names, not ids: selecting position 2 keeps only the
                // children whose room name equals that of rooms.get(2).
                int selectedPosition = ((Spinner) findCachedView(ViewIds.report_list_spn_room))
                        .getSelectedItemPosition();
                ArrayList<UserEntity> filteredAllergies = new ArrayList<>();

                if (selectedPosition != NO_ROOM) {
                    RoomEntity selectedRoom = rooms.get(selectedPosition);
                    if (allergies != null) {
                        for (UserEntity child : allergies) {
                            if (KotlinIntrinsics.areEqual(child.getRoomName(), selectedRoom.getRoomName())) {
                                filteredAllergies.add(child);
                            }
                        }
                    }
                } else {
                    // Position 0 reuses the stored list itself instead of copying it, so every
                    // child appears.
                    filteredAllergies = (ArrayList<UserEntity>) allergies;
                }

                // A new adapter replaces the old one on each selection rather than changing its
                // data.
                RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.dietary_recycler_view);
                recyclerView.setAdapter(new DietaryAdapter(DietaryActivity.this,
                        filteredAllergies));
            }
        });
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache40;
        View view = (View) map.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dietary;
    }

    /**
     * The filter row is made visible here because the spinner it holds is filled in later by
     * showRooms.
     */
    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        ((LinearLayout) findCachedView(ViewIds.report_list_ll_filter)).setVisibility(View.VISIBLE);
        RecyclerView dietaryRecyclerView = (RecyclerView) findCachedView(ViewIds.dietary_recycler_view);
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
        // The list setup is skipped when the recycler view is missing from the layout.
        if (dietaryRecyclerView != null) {
            dietaryRecyclerView.setHasFixedSize(false);
            dietaryRecyclerView.setLayoutManager(linearLayoutManagerWrapper);
            dietaryRecyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
        }
        DietaryPresenter presenter = getPresenter();
        BaseView baseView = (DietaryView) presenter.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        // Each preference falls back to an empty string when the store is missing or the key is
        // absent, so the request always gets three non-null arguments.
        String prefCentreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
        if (prefCentreId == null) {
            prefCentreId = "";
        }
        String prefUserId = preferences != null ? preferences.getString("pref_user_id", "") : null;
        if (prefUserId == null) {
            prefUserId = "";
        }
        String prefUserTkn = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
        if (prefUserTkn == null) {
            prefUserTkn = "";
        }
        // The request is asynchronous; showUsers and then showRooms follow only once the replies
        // arrive.
        dataApiClient.dataApi.getAllergies(prefCentreId, prefUserId, prefUserTkn).enqueue(new DietaryCallback(presenter));
    }

    @Override
    public final Class<DietaryPresenter> getPresenterClass() {
        return DietaryPresenter.class;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_allergies);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    /**
     * Item clicks are accepted but have no effect.
     */
    @Override
    public final void onItemClick(int position, View view, Object item) {
    }
}
