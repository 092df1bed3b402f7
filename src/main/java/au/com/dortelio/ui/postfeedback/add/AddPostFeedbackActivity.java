/*
 * Collects a written comment on one post and submits it as feedback. initData takes the post id
 * from the "intent_post_media" extra and closes the screen when it is missing or empty. Pressing
 * the send button set up in setupToolbar runs onRightButtonClick, which validates the description
 * field, builds a JSON body of session credentials, post id and comment, and enqueues it with the
 * presenter's feedbackCallback. setFeedbackProvided then hides the loading indicator and shows
 * either a confirmation alert or a failure message, while every view lookup goes through the
 * memoizing findCachedView.
 */
package au.com.dortelio.ui.postfeedback.add;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.v0_2;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.android.gms.internal.ads.f20;
import com.google.gson.JsonObject;

import app.document.UploadResetDismissListener;
import app.feedback.FeedbackDialogListener;
import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;
import app.loading.ProgressDialog;
import app.mvp.BaseView;
import app.resources2.ViewIds;
import app.analytics.UserSession;
import ui.KotlinIntrinsics;
import app.config.UiUtils;

import java.util.LinkedHashMap;

public final class AddPostFeedbackActivity extends BaseViewModelActivity<FeedbackView, FeedbackPresenter> implements FeedbackView {

    public static final int DEFAULT_INT;
    /**
     * Set only by initData from the intent extra; onRightButtonClick throws if it is still null,
     * so sending depends on initData having stored a non-empty id.
     */
    public String mPostId;
    /**
     * Maps a view id (boxed as an Integer key) to its View, filled lazily by findCachedView and
     * kept for the life of the activity.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_add_post_feedback;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.feedback);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);

        // Registers this activity as the presenter's view; onRightButtonClick reads presenter.view
        // to show loading, and that step is skipped while it is null.
        attachView(this);
        final String stringExtra = getIntent().getStringExtra("intent_post_media");
        // n is 0 for a non-empty extra and 1 otherwise, e.g. "" has length 0, so n becomes 1 and
        // the activity finishes without a post id.
        final int n;
        if (stringExtra != null && stringExtra.length() != 0) {
            n = 0;
        } else {
            n = 1;
        }
        if (n == 0) {
            mPostId = stringExtra;
            new ProgressDialog().dismissListener = new UploadResetDismissListener(1);
            return;
        }
        finish();
    }

    @Override
    public final Class<FeedbackPresenter> getPresenterClass() {
        return FeedbackPresenter.class;
    }

    @Override
    public final void onRightButtonClick() {
        final CustomEditText customEditText = (CustomEditText) this.findCachedView(ViewIds.post_feedback_item_edt_des);
        KotlinIntrinsics.checkNotNullExpressionValue(customEditText, "post_feedback_item_edt_des");
        // An empty or invalid description stops here, before the loading indicator is shown or any
        // request is built.
        if (!UiUtils.validateRequired(customEditText)) {
            return;
        }
        this.showLoading();
        final String a = v0_2.a((CustomEditText) this.findCachedView(ViewIds.post_feedback_item_edt_des));
        final FeedbackPresenter presenter = this.getPresenter();
        final String mPostId = this.mPostId;
        // A null id means initData never stored one, so this throws an
        // UninitializedPropertyAccessException instead of sending a body whose PostId is null.
        if (mPostId == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mPostId");
            throw null;
        }
        KotlinIntrinsics.checkNotNullParameter(a, "comments");
        final BaseView feedbackView = (FeedbackView) presenter.view;
        if (feedbackView != null) {
            feedbackView.showLoading();
        }
        final JsonObject jsonObject = new JsonObject();
        final JsonObject jsonObject2 = new JsonObject();
        // The inner object pairs the UserSession identity values (user id, username, token, centre
        // id) with the post id and the trimmed-or-raw comment text read above.
        jsonObject2.addProperty("UserId", UserSession.getUserId());
        jsonObject2.addProperty("Username", UserSession.getUsername());
        jsonObject2.addProperty("Token", UserSession.getToken());
        jsonObject2.addProperty("CentreId", UserSession.getCentreId());
        jsonObject2.addProperty("PostId", mPostId);
        jsonObject2.addProperty("Comment", a);
        // Wraps the feedback under the "feedback" key and sends it
        f20.d(jsonObject, "feedback", jsonObject2).dataApi.addPostFeedback(jsonObject).enqueue(presenter.feedbackCallback);
    }

    @Override
    public final void setFeedbackProvided(boolean b) {
        // Hides the loading that onRightButtonClick showed, whatever the outcome; true shows an
        // alert with an OK button wired to FeedbackDialogListener with this activity, false shows
        // the upload-failed message.
        this.hideLoading();
        if (b) {
            final String string = this.getString(R.string.post_feedback_provided);
            KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(R.string.post_feedback_provided)");
            final String string2 = this.getString(R.string.ok);
            KotlinIntrinsics.checkNotNullExpressionValue(string2, "getString(R.string.ok)");
            UiUtils.showAlertDialog(this, "", string, string2, "", new FeedbackDialogListener(0, this), null, false);
            return;
        }
        final String string3 = this.getString(R.string.document_upload_failed);
        KotlinIntrinsics.checkNotNullExpressionValue(string3, "getString(R.string.document_upload_failed)");
        UiUtils.showMessageDialog(this, string3);
    }

    @Override
    public final View findCachedView(final int n) {
        // Returns the cached view for id n if present, otherwise falls back to findViewById and
        // caches only non-null results, so an id absent from the layout returns null and is
        // searched again on each call.
        LinkedHashMap map = this.viewCache;
        View viewById = (View) map.get(n);
        if (viewById == null) {
            viewById = this.findViewById(n);
            if (viewById != null) {
                map.put(n, viewById);
            } else {
                viewById = null;
            }
        }
        return viewById;
    }
}
