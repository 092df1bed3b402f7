/*
 * Lets the user set a new password or a new PIN, with the mode taken from an intent extra that
 * defaults to password. initData adapts the two input fields to the mode, loads the logo, sets the
 * title and wires the keyboard action on the confirmation field and the submit button. submitReset
 * validates the fields and then builds the update request itself; its response goes to
 * ResetResponseObserver together with the presenter and the mode flag. onPasswordUpdated maps a
 * result string to a message and closes the screen on success. All view lookups go through
 * findCachedView, which memoizes views by id.
 */
package au.com.dortelio.ui.resetpassword;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DrawableEditText;
import au.com.dortelio.ui.view.RectangleImageView;

import app.analytics.UserSession;

import com.google.gson.JsonObject;

import app.attendance.ActionClickListener3;

import g7.ResetEditorActionListener;
import g7.ResetPasswordPresenter;
import g7.ResetPasswordView;
import g7.ResetResponseObserver;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.bumptech.glide.request.RequestOptions;

import prefs.AppPrefs;

import com.bumptech.glide.signature.ObjectKey;

import app.resources2.ViewIds;

import app.config.UiUtils;

import app.network.UserApiClient;

public final class ResetPasswordActivity extends
    BaseViewModelActivity<ResetPasswordView, ResetPasswordPresenter> implements
    ResetPasswordView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Maps a view id (boxed Integer) to its View; filled lazily by findCachedView and never
     * cleared here.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * True for password mode, false for PIN mode; set once in initData and read by the title,
     * submitReset and the request body.
     */
    public boolean isResetPassword;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);

        // A missing extra falls back to true, so the screen opens in password mode unless a caller
        // passes false.
        isResetPassword = getIntent().getBooleanExtra(
            "intent_is_reset_password", true);

        if (!isResetPassword) {
            // PIN mode: masked numeric input of at most 10 digits
            EditText edtPwd = ((DrawableEditText) findCachedView(
                ViewIds.reset_edt_password)).getInputView();
            EditText edtCfmPwd = ((DrawableEditText) findCachedView(
                ViewIds.reset_edt_password_cfm)).getInputView();

            edtPwd.setHint(R.string.new_pin);
            edtCfmPwd.setHint(R.string.confirm_pin);

            edtPwd.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            edtCfmPwd.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

            // Moves the cursor to the end of any existing text after the input type change.
            edtPwd.setSelection(edtPwd.getText().length());
            edtCfmPwd.setSelection(edtCfmPwd.getText().length());

            // One filter array is shared by both fields; LengthFilter(10) stops input past 10
            // characters, so pasting 12 digits keeps the first 10.
            InputFilter[] filter = new InputFilter[] { new InputFilter.LengthFilter(10) };
            edtPwd.setFilters(filter);
            edtCfmPwd.setFilters(filter);
        }

        RectangleImageView imvLogo = (RectangleImageView) findCachedView(ViewIds.login_imv_logo);
        // If the preferences are not set up or the key is absent, "-" is used; the same string is
        // the Glide signature, so the cached image is tied to that exact URL value.
        SharedPreferences preferences = AppPrefs.preferences;
        String logoUrl = preferences != null
                ? preferences.getString("PREF_CONFIG_FEATURE_LOGO", "-") : null;
        if (logoUrl == null) {
            logoUrl = "-";
        }
        UiUtils.loadWithGlide(this, imvLogo, logoUrl,
            new RequestOptions().signature(new ObjectKey(logoUrl)).placeholder(
                R.mipmap.ic_launcher),
            null);

        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText((isResetPassword ? R.string.reset_password
                : R.string.reset_pin));

        ((DrawableEditText) findCachedView(ViewIds.reset_edt_password_cfm)).getInputView().setOnEditorActionListener(
            new ResetEditorActionListener(this));

        CustomClickTextView loginBtn = (CustomClickTextView) findCachedView(ViewIds.reset_btn_submit);
        loginBtn.setOnClickListener(new ActionClickListener3(5, this));
    }

    /**
     * Checks run in order and the first failure returns early; only a fully valid pair reaches the
     * network call.
     */
    public void submitReset() {
        if (isResetPassword) {
            String pass = ((DrawableEditText) findCachedView(ViewIds.reset_edt_password)).getText();
            // Requires at least one digit, at least one of the listed ASCII punctuation
            // characters, no whitespace and at least 8 characters: "abcdefg1!" passes, "abcdefgh!"
            // fails for lack of a digit, "abc 123!x" fails on the space.
            Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[!\"#$%&'()*+,-./:;<=>?@^_`{|}~])(?=\\S+$).{8,}$");
            Matcher matcher = pattern.matcher(pass);
            if (!matcher.matches()) {
                showMessageRes(R.string.password_wrong_format);
                return;
            }
        } else {
            // at least 4 digits
            if (!UiUtils.validateRequired(
                ((DrawableEditText) findCachedView(ViewIds.reset_edt_password)).getInputView(),
                ((DrawableEditText) findCachedView(ViewIds.reset_edt_password)).getText().length() >= 4)) {
                // A false result for the new PIN aborts before the confirmation field is checked.
                return;
            }

            // at least 4 digits
            if (!UiUtils.validateRequired(
                ((DrawableEditText) findCachedView(ViewIds.reset_edt_password_cfm)).getInputView(),
                ((DrawableEditText) findCachedView(ViewIds.reset_edt_password_cfm)).getText().length() >= 4)) {
                return;
            }
        }

        // In password mode only the first field is format-checked; this equality check makes the
        // confirmation meet the same rule.
        if (!Objects.equals(((DrawableEditText) findCachedView(ViewIds.reset_edt_password)).getText(),
            ((DrawableEditText) findCachedView(ViewIds.reset_edt_password_cfm)).getText())) {
            showMessageRes((isResetPassword ? R.string.err_password_does_not_match
                    : R.string.err_pin_does_not_match));
            return;
        }

        String newPass = ((DrawableEditText) findCachedView(ViewIds.reset_edt_password)).getText();
        ResetPasswordPresenter presenter = getPresenter();
        boolean isResetPass = isResetPassword;
        // The presenter's view may be null when detached, so loading is shown only while a view is
        // attached.
        ResetPasswordView view = presenter.view;
        if (view != null) {
            view.showLoading();
        }
        // Body shape is {"user": {Id, Token, [Email], CentreId, Password or Pin, UserType}}; Email
        // is added only in password mode.
        JsonObject user = new JsonObject();
        user.addProperty("Id", UserSession.getUserId());
        user.addProperty("Token", UserSession.getToken());
        if (isResetPass) {
            user.addProperty("Email", UserSession.getEmail());
        }
        user.addProperty("CentreId", UserSession.getCentreId());
        user.addProperty(isResetPass ? "Password" : "Pin", newPass);
        user.addProperty("UserType", UserSession.getUserType());
        JsonObject body = new JsonObject();
        body.add("user", user);
        new UserApiClient().userApi.updateUser(body).x(new ResetResponseObserver(presenter, isResetPass));
    }

    /**
     * A cache miss falls back to findViewById and caches only non-null results, so an absent id
     * returns null and is looked up again on each call.
     */
    @Override
    public View findCachedView(int i) {
        LinkedHashMap map = this.viewCache;
        View findViewById = (View) map.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }

        return findViewById;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void onPasswordUpdated(String result, boolean isResetPass) {
        if ("updated".equals(result)) {
            showMessageRes(isResetPass ? R.string.msg_update_password_success
                    : R.string.msg_update_pin_success);
            finish();
        } else if ("pin_error".equals(result)) {
            showMessageRes(R.string.update_pin_fails);
        } else {
            showMessageRes(R.string.err_update_password_fail);
        }
    }

    @Override
    public void setupToolbar() {
        // Hides the right toolbar button with INVISIBLE, which keeps its layout space, and gives
        // the left button a back icon.
        super.setupToolbar();

        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    @Override
    public Class<ResetPasswordPresenter> getPresenterClass() {
        return ResetPasswordPresenter.class;
    }

}
