/*
 * Forgot-password screen that serves as its own view for ForgotPasswordPresenter. Views are looked
 * up through a per-fragment cache that is emptied when the view is destroyed. Submitting validates
 * the email field, shows loading and posts the entered email nested under a parent key.
 * ForgotPasswordCallback then hides loading and hands the server's result string to
 * showInviteResult, which maps it to a message.
 */
package forgotpassword;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.DrawableEditText;

import app.base.BasePresenterFragment;
import app.base.SwitchClickListener;
import app.config.UiUtils;
import app.network.UserApiClient;
import app.resources2.ViewIds;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordFragment extends BasePresenterFragment<ForgotPasswordView, ForgotPasswordPresenter> implements ForgotPasswordView {
    public static final int DEFAULT_CODE = 0;
    /**
     * Maps view id to found view, and it stays valid only while the current view hierarchy exists.
     */
    public final LinkedHashMap _$_findViewCache;

    public ForgotPasswordFragment() {
        this._$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public final void clearViewCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = this._$_findViewCache;
        // On a miss it falls back to findViewById on the root. A view is cached only when found,
        // and null is returned when the fragment has no view or the id is absent.
        View view = (View) map.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    map.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after teardown so a recreated view is searched afresh instead of returning views
        // from the destroyed hierarchy.
        clearViewCache();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    public final Class<ForgotPasswordPresenter> getModelClass() {
        return ForgotPasswordPresenter.class;
    }

    @Override
    public final void showInviteResult(String str) {
        // Only the two known invite results call setRefreshing2(false); any other string shows the
        // invalid-request message and leaves that state alone.
        if (Intrinsics.areEqual(str, "sms_invite_sent")) {
            showMessageRes(R.string.msg_sms_request_success);
            setRefreshing2(false);
        } else if (Intrinsics.areEqual(str, "email_invite_sent")) {
            showMessageRes(R.string.msg_email_request_success);
            setRefreshing2(false);
        } else {
            showMessageRes(R.string.msg_request_invalid);
        }
    }

    @Override
    public final void initViews() {
        // The fragment registers itself as the presenter's view before wiring the submit button.
        attachView(this);
        ((CustomClickTextView) findCachedView(ViewIds.forgot_btn_submit)).setOnClickListener(new SwitchClickListener(4, this));
    }

    @Override
    public final void navigateBack() {
        super.navigateBack();
        // After base navigation, setRefreshing2 is called with true and the email input gets the
        // listener that submits on done.
        setRefreshing2(true);
        ((DrawableEditText) findCachedView(ViewIds.forgot_edt_email)).getInputView().setOnEditorActionListener(new ForgotEditorActionListener(this));
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_for_got_password);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
    }

    public final void submitForgotPassword() {
        int emailEditId = ViewIds.forgot_edt_email;
        // Validation runs on the inner input view; if it fails, nothing is sent and no loading is
        // shown.
        if (!UiUtils.validateRequired(((DrawableEditText) findCachedView(emailEditId)).getInputView())) {
            return;
        }
        ForgotPasswordPresenter presenter = getPresenter();
        String valueOf = ((DrawableEditText) findCachedView(emailEditId)).getText();
        Intrinsics.checkNotNullParameter(valueOf, "email");
        ForgotPasswordView forgotPasswordView = (ForgotPasswordView) presenter.view;
        if (forgotPasswordView != null) {
            forgotPasswordView.showLoading();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("Email", valueOf);
        JsonObject jsonObject2 = new JsonObject();
        // The email is nested under a parent key, so the body takes the form {"parent": {"Email":
        // value}}.
        jsonObject2.add("parent", jsonObject);
        // A new UserApiClient is built for each submission; the call is queued and its result
        // arrives in ForgotPasswordCallback.
        new UserApiClient().userApi.forgotPassword(jsonObject2).enqueue(new ForgotPasswordCallback(presenter));
    }
}
