/*
 * Lists staff profiles or, when one staff member arrives in the launching intent, opens a profile
 * window for that person alone. In the list case, initData shows loading through the presenter's
 * view, reads centre id, user id and token from shared preferences, and enqueues a getAllStaff
 * request with a callback holding the presenter. showStaffList binds a received list to the
 * recycler view. staffList is shared by that binding and onItemClick, which opens the window at
 * the tapped position over the same list. attachView(this) runs before the presenter's view is
 * read.
 */
package au.com.dortelio.ui.staffprofile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import listener.OnItemClickListener;

import app.network.UserApiClient;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.staffprofile.StaffAdapter;
import app.staffprofile.StaffListCallback;
import app.staffprofile.StaffListView;
import app.staffprofile.StaffPresenter;
import app.staffprofile.StaffWindowFragment;

public final class StaffProfileActivity extends BaseViewModelActivity<StaffListView, StaffPresenter>
        implements StaffListView, OnItemClickListener {

    /**
     * Set either to a one-item list from the intent or to the list passed to showStaffList.
     * onItemClick indexes into it, so it stays null until one of those runs.
     */
    public ArrayList<UserEntity> staffList;
    public final LinkedHashMap viewCache104 = new LinkedHashMap<>();

    public StaffProfileActivity() {
        super();
    }

    @Override
    public final void initData(final Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        // The extra is cast to UserEntity, so any other Serializable stored under this key throws
        // ClassCastException.
        final UserEntity serializableExtra = (UserEntity) getIntent().getSerializableExtra("intent_check_list_certain_staff");
        if (serializableExtra != null) {
            // A single staff member was passed in: show only that profile
            (this.staffList = new ArrayList<UserEntity>()).add(serializableExtra);
            // Index 0 is the only entry, and false is passed where onItemClick passes true. In
            // this branch the recycler view gets no layout manager or adapter.
            StaffWindowFragment.Factory.newInstance(0, this.staffList, false).show(getSupportFragmentManager(), "");
        } else {
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            ((RecyclerView) this.findCachedView(ViewIds.staff_profile_recycler_view)).setLayoutManager(linearLayoutManager);
            // The presenter's view can be null, in which case no loading indicator is shown.
            final StaffPresenter presenter = this.getPresenter();
            final StaffListView view = (StaffListView) presenter.view;
            if (view != null) {
                view.showLoading();
            }
            // A new client is made per call. Each preference read below falls back to an empty
            // string when preferences is null, so a missing token is sent as empty.
            final UserApiClient userApiClient = new UserApiClient();
            final SharedPreferences preferences = AppPrefs.preferences;
            String string;
            if (preferences != null) {
                string = preferences.getString("pref_centre_id", "");
            } else {
                string = null;
            }
            String s = string;
            if (s == null) {
                s = "";
            }
            final SharedPreferences preferences2 = AppPrefs.preferences;
            String string2;
            if (preferences2 != null) {
                string2 = preferences2.getString("pref_user_id", "");
            } else {
                string2 = null;
            }
            String s2 = string2;
            if (s2 == null) {
                s2 = "";
            }
            final SharedPreferences preferences3 = AppPrefs.preferences;
            String string3;
            if (preferences3 != null) {
                string3 = preferences3.getString("pref_user_tkn", "");
            } else {
                string3 = null;
            }
            String s3 = string3;
            if (s3 == null) {
                s3 = "";
            }
            // enqueue runs the request asynchronously; StaffListCallback holds the presenter so
            // the response can reach it.
            userApiClient.userApi.getAllStaff(s, s2, s3).enqueue(new StaffListCallback(presenter));
        }
    }

    @Override
    public final void showStaffList(final List<UserEntity> list) {
        // The cast requires an ArrayList, and any other List type throws ClassCastException. Each
        // call builds a new adapter that replaces the earlier one.
        this.staffList = (ArrayList<UserEntity>) list;
        ((RecyclerView) this.findCachedView(ViewIds.staff_profile_recycler_view)).setAdapter(new StaffAdapter(this, this, this.staffList));
    }

    @Override
    public final void onItemClick(final int n, final View view, final Object o) {
        // n is the tapped position. It indexes staffList, the same list the adapter was built
        // from.
        StaffWindowFragment.Factory.newInstance(n, this.staffList, true).show(getSupportFragmentManager(), "");
    }

    @Override
    public final View findCachedView(int id) {
        // Same lazy lookup as the other screens: cached by id, and a null result is not stored.
        LinkedHashMap map = viewCache104;
        View child = (View) map.get(id);
        if (child == null) {
            child = this.findViewById(id);
            if (child != null) {
                map.put(id, child);
            } else {
                child = null;
            }
        }
        return child;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_staff_profile;
    }

    @Override
    public final void setupToolbar() {
        // The right button is hidden but keeps its layout space, and the left button gets the back
        // icon.
        super.setupToolbar();
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) this.findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.staff_profile);
        ((AppCompatImageButton) this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public final Class<StaffPresenter> getPresenterClass() {
        return StaffPresenter.class;
    }
}
