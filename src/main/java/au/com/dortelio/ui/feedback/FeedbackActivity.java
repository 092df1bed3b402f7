/*
 * Collects a feedback text and posts it to one of four server calls, chosen by the feedback type.
 * initData reads the item id and the type from the intent. onRightButtonClick then checks the
 * text, shows the presenter view's loading and builds a JSON body from the session's user, token
 * and centre plus the trimmed text. It enqueues the request with the presenter's loadBalancer as
 * its callback. showFeedbackRecorded is the view method for a stored or failed feedback: it either
 * closes the screen or keeps it open.
 */
package au.com.dortelio.ui.feedback;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import app.analytics.UserSession;
import app.feedback3.FeedbackPresenter;
import app.feedback3.FeedbackView;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import com.google.gson.JsonObject;

import io.b_2;

/**
 * Lets the user write feedback on a curriculum program (type 0, the default), the centre's QIP
 * (type 1), a centre policy document (type 2) or a staff document (type 3). The item's id comes in
 * "intent_curriculum_program_id" (empty for the QIP); the toolbar's right button sends it.
 */
public final class FeedbackActivity extends BaseViewModelActivity<FeedbackView, FeedbackPresenter>
        implements FeedbackView {

    /**
     * These are the values of intent_feedback_type. Any value other than 1, 2 or 3 falls to the
     * program branch in onRightButtonClick.
     */
    public static final int TYPE_PROGRAM = 0;
    public static final int TYPE_QIP = 1;
    public static final int TYPE_POLICY = 2;
    public static final int TYPE_STAFF_DOCUMENT = 3;

    /**
     * Never null after initData, because a missing id extra becomes an empty string. The program,
     * policy and staff bodies therefore always get a string id property.
     */
    public String itemId;
    public int feedbackType;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_feedback;
    }

    @Override
    public final Class<FeedbackPresenter> getPresenterClass() {
        return FeedbackPresenter.class;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.feedback);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        AppCompatImageButton send = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right);
        send.setImageResource(R.drawable.ic_action_send);
        send.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);
        String id = getIntent().getStringExtra("intent_curriculum_program_id");
        this.itemId = id == null ? "" : id;
        this.feedbackType = getIntent().getIntExtra("intent_feedback_type", TYPE_PROGRAM);
    }

    /**
     * The toolbar's right button: sends the feedback; an empty text is not sent.
     */
    @Override
    public final void onRightButtonClick() {
        CustomEditText input = (CustomEditText) findCachedView(R.id.feedback_edt_comment);
        // Trimming first means a text of only spaces, such as three blanks, has length 0 and is
        // rejected like an empty one.
        String comment = String.valueOf(input.getText()).trim();
        if (comment.length() == 0) {
            // The error shows on the field itself, and the return comes before any loading is
            // shown or request is built, so nothing is sent.
            input.setError(getString(R.string.you_cannot_submit_a_blank_comment));
            input.requestFocus();
            return;
        }
        FeedbackPresenter presenter = getPresenter();
        BaseView view = presenter.view;
        if (view != null) {
            view.showLoading();
        }
        // Every type gets the same user fields. Only the id property and the wrapping key differ
        // in the switch below.
        JsonObject feedback = new JsonObject();
        feedback.addProperty("UserId", UserSession.getUserId());
        feedback.addProperty("Username", UserSession.getUsername());
        feedback.addProperty("Token", UserSession.getToken());
        feedback.addProperty("CentreId", UserSession.getCentreId());
        feedback.addProperty("Feedback", comment);
        JsonObject body = new JsonObject();
        DataApiClient client = new DataApiClient();
        b_2<BaseEntity> request;
        // For example, type 2 with itemId "42" sends
        // {"feedback":{...,"Feedback":text,"DocumentId":"42"}} to addPolicyFeedback. The QIP body
        // carries no id at all, and the program case wraps the same fields under "curriculum" and
        // names the id ProgramId.
        switch (feedbackType) {
            case TYPE_QIP:
                body.add("feedback", feedback);
                request = client.dataApi.addQipFeedback(body);
                break;
            case TYPE_POLICY:
                feedback.addProperty("DocumentId", itemId);
                body.add("feedback", feedback);
                request = client.dataApi.addPolicyFeedback(body);
                break;
            case TYPE_STAFF_DOCUMENT:
                feedback.addProperty("DocumentId", itemId);
                body.add("feedback", feedback);
                request = client.dataApi.addStaffDocumentFeedback(body);
                break;
            default:
                feedback.addProperty("ProgramId", itemId);
                body.add("curriculum", feedback);
                request = client.dataApi.updateFamilyCurriculumFeedback(body);
                break;
        }
        // Nothing here waits for the reply; the screen stays as it is until the callback answers.
        request.enqueue(presenter.loadBalancer);
    }

    /**
     * A stored feedback closes the screen; otherwise the text stays for another try.
     */
    @Override
    public final void showFeedbackRecorded(boolean recorded) {
        if (recorded) {
            showMessageRes(R.string.post_feedback_provided);
            finish();
        } else {
            showMessageRes(R.string.error_try_again);
        }
    }
}
