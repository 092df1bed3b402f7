/*
 * Dispatches on the kind fixed at construction and casts target to the type that branch needs, so
 * a wrong pairing fails with ClassCastException at click time. Most branches act directly on a
 * view or start an activity. The market branch builds a JSON comment from the signed-in session,
 * sends it, and hands the reply to two handlers that report back to the item screen's presenter.
 * Any kind other than 0 and 2 to 5 falls to the default branch and needs a DialogInterface.
 */
package app.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.m_2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.CommentEntity;
import au.com.dortelio.entity.InjuryEntity;
import au.com.dortelio.entity.MarketEntity;
import au.com.dortelio.ui.browser.WebViewActivity;
import au.com.dortelio.ui.buyswapsell.details.MarketItemDetailActivity;
import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.injurydetails.InjuryDetailActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomEditText;

import app.analytics.UserSession;
import app.login.LoginFragment;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import kotlin.UninitializedPropertyAccessException;

/**
 * Click handler shared by several screens; kind picks the branch and the type target must have:
 * 0 sends the typed comment on a market item, 2 clears the hand-over breakfast time, 3 opens the
 * injury report for editing, 4 opens the terms of use, 5 closes the staff window, 6 closes the PIN
 * dialog.
 */
public final class CancelPinDialogListener implements View.OnClickListener {
    /** Request code of the injury edit, as InjuryDetailActivity.onActivityResult expects. */
    public static final int REQUEST_EDIT_INJURY = 1;
    public static final String TERMS_URL = "https://www.childcare.example/terms.html";

    public final int kind;

    public final Object target;

    public CancelPinDialogListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                postComment((MarketItemDetailActivity) target);
                return;
            case 2: {
                HandOverActivity activity = (HandOverActivity) target;
                ((CustomEditText) activity.findViewById(ViewIds.handover_edt_time_breakfast)).setText("");
                return;
            }
            case 3: {
                InjuryDetailActivity activity = (InjuryDetailActivity) target;
                InjuryEntity injury = activity.injury;
                // Nothing to edit until the report is known.
                if (injury == null) {
                    return;
                }
                // The report screen loads the report named by intent_injury_edit and, when saved,
                // returns it under intent_injury_detail with RESULT_OK.
                Intent intent = new Intent(activity, InjuryReportActivity.class);
                intent.putExtra("intent_injury_edit", injury.getId());
                activity.startActivityForResult(intent, REQUEST_EDIT_INJURY);
                return;
            }
            case 4: {
                LoginFragment fragment = (LoginFragment) target;
                // The terms page opens with the fragment's activity as its context and takes its
                // title from the terms_of_use string.
                Context context = fragment.getActivityOrThrow();
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("intent_web_url", TERMS_URL);
                intent.putExtra("intent_web_title", context.getString(R.string.terms_of_use));
                intent.putExtra("intent_web_custom_program", "");
                // Printing is turned off and no custom program is given for the terms page.
                intent.putExtra("intent_web_print", false);
                context.startActivity(intent);
                return;
            }
            case 5:
                ((m_2) target).f4(false, false);
                return;
            default:
                ((DialogInterface) target).dismiss();
        }
    }

    /**
     * Sends the text of market_detail_edt_message as a comment on the item shown. The answer goes
     * to the screen's onCommentPosted: CommentPostHandler passes the comment as the screen shows
     * it, SyncHandler kind 0 reports a failure. Empty text, or an item not loaded yet, sends nothing.
     */
    @SuppressLint("CheckResult")
    private static void postComment(MarketItemDetailActivity activity) {
        CustomEditText messageView = activity.findViewById(ViewIds.market_detail_edt_message);
        // The text is trimmed before the check, so spaces alone send nothing, and "  hi " is sent
        // as "hi".
        String text = messageView.getText() == null ? "" : messageView.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        MarketEntity item;
        try {
            item = activity.getMItem();
        } catch (UninitializedPropertyAccessException notLoaded) {
            return;
        }
        activity.showLoading();
        // Every identity field is read from UserSession at send time; the request body nests the
        // comment under the key comment.
        JsonObject comment = new JsonObject();
        comment.addProperty("UserId", UserSession.getUserId());
        comment.addProperty("Token", UserSession.getToken());
        comment.addProperty("CentreId", UserSession.getCentreId());
        comment.addProperty("Centre", UserSession.getCentreName());
        comment.addProperty("ItemId", item.getId());
        comment.addProperty("Comment", text);
        comment.addProperty("UserType", UserSession.getUserType());
        comment.addProperty("Username", UserSession.getUsername());
        JsonObject body = new JsonObject();
        body.add("comment", comment);

        MarketPresenter presenter = activity.getPresenter();
        sl.e_2 request = new DataApiClient().rxDataApi.addSwapshopComment(body).h(rl.b_2.a()).j(jm.a_2.a);
        // The comment to show is built now from the typed text, so what the list adds comes from
        // this device, not from the server's reply.
        request.a(new yl.g_2<>(new CommentPostHandler(presenter, postedComment(text)),
                new SyncHandler(0, presenter)));
    }

    /** The comment as the list shows it once the server has it: the text, its writer and now. */
    private static CommentEntity postedComment(String text) {
        // First name and surname are joined and trimmed: "Ann" with no surname gives "Ann". With
        // neither, the single space trims to empty and the username is used.
        String name = (nonNull(UserSession.getFirstName()) + " " + nonNull(UserSession.getSurname())).trim();
        if (name.isEmpty()) {
            name = nonNull(UserSession.getUsername());
        }
        // read through the entity's own JSON names, as comments from the server are
        JsonObject json = new JsonObject();
        json.addProperty("comment", text);
        json.addProperty("user", name);
        json.addProperty("userid", UserSession.getUserId());
        json.addProperty("username", UserSession.getUsername());
        json.addProperty("usertype", UserSession.getUserType());
        // Gson fills the entity through its serialized names, so the keys above must match the
        // names CommentEntity reads, or those fields stay unset.
        CommentEntity entity = new Gson().fromJson(json, CommentEntity.class);
        // The time is the device clock in milliseconds; DateEntity is an inner class, so a
        // BaseEntity instance is made only to own it.
        entity.setDateAdded(new BaseEntity().new DateEntity(System.currentTimeMillis()));
        return entity;
    }

    private static String nonNull(String value) {
        // Turns a missing session value into empty text, so the concatenation above never yields
        // "null".
        return value == null ? "" : value;
    }
}
