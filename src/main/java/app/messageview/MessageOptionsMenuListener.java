/*
 * Handles clicks on a message view's options popup, switching on the item id. Delete asks for
 * confirmation in an alert dialog. Edit and block hand the view's message to its
 * MessageActionCallback. Pin posts the message id with the stored user credentials to the server,
 * and report flag shows a fixed notice. The view's activity, message and callbacks are read at
 * click time, so they must already be set; a null one stops the click with an exception. Ids
 * outside these five cases are ignored.
 */
package app.messageview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import adapter.JsonUtils;

import app.attendance.DialogClickListener;
import app.attendance.ResultCallback;
import app.board.ui.ResultConsumer;
import app.config.UiUtils;
import app.network.DataApiClient;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.messageview.MessageView;

import io.reactivex.internal.operators.single.SingleObserveOn;

import text.StringUtils;

import com.google.gson.JsonObject;

import schedulers.Schedulers;

import prefs.AppPrefs;

import app.analytics.CollectionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import ui.KotlinIntrinsics;

import java.util.ArrayList;

import observers.CallbackObserver;

public final class MessageOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MessageView messageView;

    public MessageOptionsMenuListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int i = MessageView.defaultIndex;
        MessageView messageView = this.messageView;
        KotlinIntrinsics.checkNotNullParameter(messageView, "this$0");
        int itemId = menuItem.getItemId();
        // centreId stays null unless the preferences exist; empty is the fallback sent in its
        // place.
        String centreId = null;
        String empty = "";
        switch (itemId) {
            case R.id.view_message_option_delete:
                {
                    // The activity is read and checked again for each string. A null activity
                    // throws before any dialog is built.
                    Context context = messageView.act;
                    if (context == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
                        throw null;
                    }
                    String string = context.getString(R.string.delete);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "mAct.getString(R.string.delete)");
                    Context context1 = messageView.act;
                    if (context1 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
                        throw null;
                    }
                    String string1 = context1.getString(R.string.msg_are_you_sure_want_to_delete);
                    KotlinIntrinsics.checkNotNullExpressionValue(string1, "mAct.getString(R.string.\u2026_you_sure_want_to_delete)");
                    Context context2 = messageView.act;
                    if (context2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
                        throw null;
                    }
                    String string2 = context2.getString(R.string.ok);
                    KotlinIntrinsics.checkNotNullExpressionValue(string2, "mAct.getString(R.string.ok)");
                    Context context3 = messageView.act;
                    if (context3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
                        throw null;
                    }
                    String string3 = context3.getString(R.string.cancel);
                    KotlinIntrinsics.checkNotNullExpressionValue(string3, "mAct.getString(R.string.cancel)");
                    // The title, question, confirm and cancel labels come from resources. What
                    // confirming does is left to the DialogClickListener built with 2 and the
                    // view.
                    UiUtils.showAlertDialog(context, string, string1, string2, string3, new DialogClickListener(2, messageView), null, false);
                    break;
                }
            case R.id.view_message_option_edit:
                {
                    // Both the action callback and the message must be set before onEdit is
                    // reached.
                    MessageActionCallback callback = messageView.messageCallback;
                    if (callback == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMessageCallback");
                        throw null;
                    }
                    MediaEntity entity = messageView.media;
                    if (entity == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                        throw null;
                    }
                    callback.onEdit(entity);
                    break;
                }
            case R.id.view_message_option_pin:
                {
                    BaseEntity entity = messageView.media;
                    if (entity == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                        throw null;
                    }
                    // The pin request carries the message id together with the token, user id and
                    // centre id saved in AppPrefs.
                    String id = entity.getId();
                    KotlinIntrinsics.checkNotNullParameter(id, "messageId");
                    MessageCommentCallback callback = messageView.getCallback();
                    KotlinIntrinsics.checkNotNullParameter(callback, "callback");
                    JsonObject object = new JsonObject();
                    SharedPreferences preferences = AppPrefs.preferences;
                    String string;
                    // When AppPrefs.preferences is null, or a read gives null, each credential is
                    // sent as an empty string, so every property is still present.
                    if (preferences != null) {
                        string = preferences.getString("pref_user_tkn", "");
                    } else {
                        string = null;
                    }
                    object.addProperty("Token", string == null ? "" : string);
                    SharedPreferences preferences1 = AppPrefs.preferences;
                    String string1;
                    if (preferences1 != null) {
                        string1 = preferences1.getString("pref_user_id", "");
                    } else {
                        string1 = null;
                    }
                    object.addProperty("UserId", string1 == null ? "" : string1);
                    object.addProperty("Id", id);
                    SharedPreferences preferences2 = AppPrefs.preferences;
                    if (preferences2 != null) {
                        centreId = preferences2.getString("pref_centre_id", "");
                    }
                    JsonObject message = JsonUtils.addPropertyAndWrap(object, "CentreId", centreId != null ? centreId : empty, "message", object);
                    // The request is subscribed on Schedulers.IO and observed on the Android main
                    // thread. This means the CallbackObserver's handlers run on the main thread.
                    Single subscribed = new DataApiClient().rxDataApi.pinStaffMessage(message).subscribeOn(Schedulers.IO);
                    Scheduler scheduler = AndroidSchedulers.mainThread();
                    Single task = new SingleObserveOn<>(subscribed, scheduler);
                    // Both handlers are built with 4 and the view's MessageCommentCallback, and
                    // the reply reaches them through CallbackObserver.
                    ResultConsumer resultConsumer = new ResultConsumer(4, callback);
                    ResultCallback resultCallback = new ResultCallback(4, callback);
                    task.subscribe(new CallbackObserver<>(resultConsumer, resultCallback));
                    break;
                }
            case R.id.view_message_option_remove_block:
                {
                    SharedPreferences preferences = AppPrefs.preferences;
                    String string;
                    if (preferences != null) {
                        string = preferences.getString("pref_message_block_ids", "");
                    } else {
                        string = null;
                    }
                    // The stored block list is one comma-joined string of message ids. Any empty
                    // piece the split yields is filtered out in the loop below.
                    Iterable iterable = (Iterable) StringUtils.split(string != null ? string : empty, new String[]{","});
                    ArrayList list = new ArrayList<>();
                    for (Object item : iterable) {
                        if (((String) item).length() > 0) {
                            list.add(item);
                        }
                    }
                    // Logs the filtered list; the joined list is logged again after the append.
                    Log.d("remove_block1: ", list.toString());
                    BaseEntity entity = messageView.media;
                    if (entity == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                        throw null;
                    }
                    // The id is added only if the list doesn't already hold it, so neither the
                    // preference nor onBlock sees a duplicate. Example: stored ids 7 and 9 with
                    // message id 12 append 12, join the list with commas, save it and call
                    // onBlock. Message id 9 changes nothing.
                    if (!list.contains(entity.getId())) {
                        BaseEntity entity1 = messageView.media;
                        if (entity1 == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                            throw null;
                        }
                        list.add(entity1.getId());
                        Log.d("remove_block2: ", CollectionUtils.joinToString(list, ",", null, null, null, 62));
                        AppPrefs.INSTANCE.putString("pref_message_block_ids", CollectionUtils.joinToString(list, ",", null, null, null, 62));
                        MessageActionCallback callback = messageView.messageCallback;
                        if (callback == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mMessageCallback");
                            throw null;
                        }
                        MediaEntity entity2 = messageView.media;
                        if (entity2 == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("mMedia");
                            throw null;
                        }
                        callback.onBlock(entity2);
                    }
                    break;
                }
            case R.id.view_message_option_report_flag:
                {
                    // Only shows the report notice from resources; this case sends nothing to the
                    // server.
                    Context context = messageView.act;
                    if (context == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mAct");
                        throw null;
                    }
                    String string = context.getString(R.string.msg_messageboard_report_flag);
                    KotlinIntrinsics.checkNotNullExpressionValue(string, "mAct.getString(R.string.\u2026messageboard_report_flag)");
                    UiUtils.showMessageDialog(context, string);
                    break;
                }
            default:
                break;
        }
        // Every path returns false, so PopupMenu is told the click was not handled, even for the
        // five ids handled above.
        return false;
    }
}
