/*
 * Login screen fragment that also serves as its own login view. initViews attaches the fragment to
 * its presenter, clears the stored centre preferences and wires the password field and buttons to
 * listeners. attemptLogin checks both fields, trims them, shows loading and calls ApiCalls.login
 * with a LoginCallback bound to the presenter. On success the callback calls onUserLoaded, which
 * logs in through the navigator and then syncs the parent profile. findCachedView keeps looked-up
 * views in a map keyed by view id, and P2 empties that map.
 */
package app.login;

import android.view.View;
import android.widget.ImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import app.base.BasePresenterFragment;
import app.config.ApiCalls;
import app.config.NavigatorHolder;
import app.config.UiUtils;
import app.resources2.ViewIds;
import app.ui.handlers.ClickDispatcher;
import app.ui.handlers.SwitchedClickListener;
import app.checklist.ClickListener;
import app.checklist.DispatchClickListener;
import app.market.CancelPinDialogListener;

import java.util.LinkedHashMap;

import prefs.AppPrefs;

public final class LoginFragment extends BasePresenterFragment<LoginView, LoginPresenter> implements LoginView {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Maps view ids to views found under the root view i0, so each id is looked up only once.
     */
    public final LinkedHashMap viewCache124;

    public LoginFragment() {
        this.viewCache124 = new LinkedHashMap();
    }

    /**
     * A null root or a missing id returns null and caches nothing, so a later call with the same
     * id searches again.
     */
    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = this.viewCache124;
        View cachedView = (View) map.get(i);
        if (cachedView == null) {
            View i0 = this.i0;
            if (i0 == null) {
                return null;
            }
            cachedView = i0.findViewById(i);
            if (cachedView == null) {
                return null;
            }
            map.put(i, cachedView);
        }
        return cachedView;
    }

    /**
     * The cache is cleared after super.P2 so no view from the old root is returned later.
     */
    @Override
    public final void P2() {
        super.P2();
        clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache124.clear();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public final void initViews() {
        // Attaching first sets presenter.view, which LoginCallback reads to hide loading and
        // deliver the user.
        attachView(this);
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        // The centre name, id, alias and location are reset to empty strings each time the views
        // are set up.
        appPrefs.putString("pref_centre_name", "");
        appPrefs.putString("pref_centre_id", "");
        appPrefs.putString("pref_centre_alias", "");
        appPrefs.putString("pref_centre_location", "");

        ((DrawableEditText) this.findCachedView(ViewIds.login_edt_password)).getInputView().setOnEditorActionListener(new LoginEditorActionListener(this));
        ((CustomClickTextView) this.findCachedView(ViewIds.login_btn_go)).setOnClickListener(new ClickDispatcher(4, this));
        ((CustomClickTextView) this.findCachedView(ViewIds.login_btn_request)).setOnClickListener(new SwitchedClickListener(4, this));
        ((CustomClickTextView) this.findCachedView(ViewIds.login_btn_for_got)).setOnClickListener(new ClickListener(3, this));
        ((CustomClickTextView) this.findCachedView(ViewIds.login_btn_wait_list)).setOnClickListener(new DispatchClickListener(4, this));
        ((View) this.findCachedView(ViewIds.layout_term)).setOnClickListener(new CancelPinDialogListener(4, this));
        ((ImageButton) this.findCachedView(ViewIds.login_btn_toggle_password)).setOnClickListener(new app.ui.clicks.ClickDispatcher(this, 3));
    }

    @Override
    public final Class<LoginPresenter> getModelClass() {
        return LoginPresenter.class;
    }

    @Override
    public final void onUserLoaded(UserEntity user) {
        // The password passed on is the field's raw text; attemptLogin sent a trimmed copy to the
        // server.
        NavigatorHolder.Navigator.logIn(getActivityOrThrow(), user, ((DrawableEditText) findCachedView(ViewIds.login_edt_password)).getText());
        ApiCalls.syncParentProfile();
    }

    public final void attemptLogin() {
        // Checks stop at the first failing field, with the username checked before the password;
        // no request is sent unless both pass.
        if (!UiUtils.validateRequired(((DrawableEditText) this.findCachedView(ViewIds.login_edt_username)).getInputView())) return;
        if (!UiUtils.validateRequired(((DrawableEditText) this.findCachedView(ViewIds.login_edt_password)).getInputView())) return;
        LoginPresenter presenter = this.getPresenter();
        String email = ((DrawableEditText) this.findCachedView(ViewIds.login_edt_username)).getText().trim();
        String password = ((DrawableEditText) this.findCachedView(ViewIds.login_edt_password)).getText().trim();
        LoginCallback callback = new LoginCallback(presenter);
        LoginView view = presenter.view;
        // Loading is shown before the request, and the callback hides it on both failure and
        // response.
        if (view != null) view.showLoading();
        ApiCalls.login(email, password, callback);
    }
}
