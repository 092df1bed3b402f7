/*
 * Shows the CCS entitlements list screen, with a back button and a hidden right button in the
 * toolbar. On start it attaches itself to its ListPresenter and asks that presenter's view to show
 * loading. It then reads the centre id, user id and token from AppPrefs and requests the
 * entitlements with them. The request is given an object built from a PresenterCallback and a
 * PresenterAction for that same presenter. Views are fetched through findCachedView, which
 * memoizes findViewById by id.
 */
package au.com.dortelio.ui.ccsentitlements;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;

import fm.f_2;

import java.util.LinkedHashMap;

import jm.a_2;

import app.mvp.BaseView;

import app.network.DataApiClient;

import prefs.AppPrefs;

import app.presenter.ListPresenter;
import app.presenter.ListView;
import app.presenter.PresenterAction;
import app.presenter.PresenterCallback;

import app.resources2.ViewIds;

import rl.b_2;

import sl.e_2;

import yl.g_2;

public final class CcsActivity extends BaseViewModelActivity<ListView, ListPresenter> implements ListView {

    /**
     * Maps a view id to its View; entries are added by findCachedView and never removed in this
     * class.
     */
    public final LinkedHashMap viewCache24;

    @Override
    public final View findCachedView(int id) {
        // The first lookup of an id goes to findViewById and stores a hit, so later calls skip the
        // search; a miss returns null and is not stored, so the next call searches again.
        LinkedHashMap cache = this.viewCache24;
        View view = (View) cache.get(id);
        if(view == null) {
            View found = this.findViewById(id);
            if(found == null) {
                return null;
            }

            view = found;
            cache.put(id, found);
        }

        return view;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_ccs_entitlements;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        AppCompatImageButton rightButton = (AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_right);
        // INVISIBLE keeps the right button's layout space, unlike GONE, so the toolbar's other
        // views do not shift.
        int visibility = View.INVISIBLE;
        rightButton.setVisibility(visibility);
        ((AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back);
    }

    @Override
    public final Class<ListPresenter> getPresenterClass() {
        return ListPresenter.class;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        this.attachView(this);
        ListPresenter presenter = this.getPresenter();
        BaseView view = presenter.view;
        // The presenter may have no view yet, so showLoading is only called when one is present.
        if(view != null) {
            view.showLoading();
        }

        DataApiClient client = new DataApiClient();
        SharedPreferences preferences = AppPrefs.preferences;
        String empty = "";
        String value;
        // Each of the three reads falls back to an empty string, whether the AppPrefs store is
        // null or getString yields null, so the API call never receives a null argument.
        if(preferences != null) {
            value = preferences.getString("pref_centre_id", "");
        } else {
            value = null;
        }

        String centreId = value;
        if(value == null) {
            centreId = "";
        }

        SharedPreferences userPreferences = AppPrefs.preferences;
        if(userPreferences != null) {
            value = userPreferences.getString("pref_user_id", "");
        } else {
            value = null;
        }

        String userId = value;
        if(value == null) {
            userId = "";
        }

        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String tokenOrEmpty = empty;
        if(tokenPreferences != null) {
            String storedToken = tokenPreferences.getString("pref_user_tkn", "");
            tokenOrEmpty = empty;
            if(storedToken != null) {
                tokenOrEmpty = storedToken;
            }
        }

        String token = tokenOrEmpty;
        // The argument order here is centre, user, token; getCentreStatus in the check-in screen
        // takes user, token, centre instead, so keep each call's order when editing either.
        e_2 request = client.rxDataApi.getCcssEntitlements(centreId, userId, token).j(a_2.a).h(b_2.a());
        PresenterCallback callback = new PresenterCallback(0, presenter);
        PresenterAction action = new PresenterAction(0, presenter);
        g_2 observer = new g_2<>(callback, action);
        request.a(observer);
        try {
            new f_2<>().a(observer);
        } catch (Throwable e) {
            throw e;
        }
    }

    public CcsActivity() {
        // Created in the constructor so that findCachedView works from its first use, including in
        // setupToolbar.
        this.viewCache24 = new LinkedHashMap();
    }
}
