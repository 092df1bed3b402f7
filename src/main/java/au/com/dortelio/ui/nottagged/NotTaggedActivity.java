/*
 * Screen that lists the users whose media has not been tagged. It asks the server for the untagged
 * media of the stored centre, staff member and token, then shows the users or an empty label.
 * initData attaches the activity to the presenter, sets up the RecyclerView, shows loading and
 * enqueues the request with a NotTaggedCallback bound to that presenter. showUsers is the
 * NotTaggedView entry point that fills the screen with the result, and every view lookup goes
 * through findCachedView.
 */
package au.com.dortelio.ui.nottagged;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.network.DataApiClient;

import app.mvp.BaseView;

import nottagged.NotTaggedAdapter;
import nottagged.NotTaggedCallback;
import nottagged.NotTaggedPresenter;
import nottagged.NotTaggedView;

import prefs.AppPrefs;

import app.resources2.ViewIds;

import app.ui.RecyclerDivider;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class NotTaggedActivity extends BaseViewModelActivity<NotTaggedView, NotTaggedPresenter> implements NotTaggedView {

    /**
     * Maps a view id (boxed Integer) to its View. Only findCachedView fills it, and it lives as
     * long as this activity instance.
     */
    public final LinkedHashMap viewCache;

    public NotTaggedActivity() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public final Class<NotTaggedPresenter> getPresenterClass() {
        return NotTaggedPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_not_tagged;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Attaches the view before the presenter's view field is read below, so the loading
        // indicator can be shown.
        attachView(this);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.not_tagged_recycler_view);
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(1, false);
        // The cached lookup can return null if the layout lacks the id, so list setup is skipped
        // rather than crashing.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line));
        }
        NotTaggedPresenter notTaggedPresenter = getPresenter();
        BaseView notTaggedView = notTaggedPresenter.view;
        // Loading is shown through the presenter's attached view, and only if one is attached.
        if (notTaggedView != null) {
            notTaggedView.showLoading();
        }
        DataApiClient dataApiClient = new DataApiClient();
        SharedPreferences sp = AppPrefs.preferences;
        // A missing preferences object or key falls back to "", so the request is still sent, just
        // with empty values.
        String centreId = sp != null ? sp.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences sp1 = AppPrefs.preferences;
        String staffId = sp1 != null ? sp1.getString("pref_user_id", "") : null;
        if (staffId == null) {
            staffId = "";
        }
        SharedPreferences sp2 = AppPrefs.preferences;
        String userToken = sp2 != null ? sp2.getString("pref_user_tkn", "") : null;
        if (userToken == null) {
            userToken = "";
        }
        // Runs asynchronously. The callback holds the presenter, not this activity, so the
        // response is routed back through the presenter.
        dataApiClient.dataApi.getUntaggedMedia(centreId, staffId, userToken).enqueue(new NotTaggedCallback(notTaggedPresenter));
        kotlin.Unit unitObject = kotlin.Unit.INSTANCE;
    }

    @Override
    public final void showUsers(List<UserEntity> list) {
        // An empty list shows the empty label. INVISIBLE hides the list but keeps its layout
        // space. The title is then left as setupToolbar set it.
        if (list.isEmpty()) {
            ((CustomTextView) findCachedView(ViewIds.not_tagged_empty)).setVisibility(View.VISIBLE);
            ((RecyclerView) findCachedView(ViewIds.not_tagged_recycler_view)).setVisibility(View.INVISIBLE);
            return;
        }

        // The title gets the item count appended. For example, 3 users give "<not_tagged text> -
        // #3", with Locale.US keeping the digits ASCII.
        ArrayList data = (ArrayList) list;
        ((RecyclerView) findCachedView(ViewIds.not_tagged_recycler_view))
                .setAdapter(new NotTaggedAdapter(this, data));
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(
                String.format(Locale.US, "%s - #%s", getString(R.string.not_tagged), Integer.valueOf(data.size())));
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        int toolbar_btn_right = ViewIds.toolbar_btn_right;
        ((AppCompatImageButton) findCachedView(toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.not_tagged);
    }

    // Looks a view up once and caches it by id.
    @Override
    public final View findCachedView(int i) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(i);
        // Only found views are cached, so an id that is missing now is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                linkedHashMap.put(i, view);
            }
        }
        return view;
    }
}
