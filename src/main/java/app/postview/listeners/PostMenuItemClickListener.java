/*
 * Dispatches the post's overflow menu choices, reading the PostView's activity, media, callback,
 * baseView and position. Each branch requires the fields it reads to be set, or an
 * uninitialized-property exception is thrown. Delete asks for confirmation and hands off to
 * PostDeleteDialogListener. Mute and pin send JSON requests built from the stored user id, token
 * and centre id. Blocking, reporting and feedback act locally or open screens, while edit and
 * extend share a final step that starts the upload screen. Every branch returns false, including
 * unknown item ids.
 */
package app.postview.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import adapter.JsonUtils;
import adapter.StringFormatter;
import app.config.NavigatorHolder;
import app.config.UiUtils;
import app.mvp.BaseView;
import app.network.DataApiClient;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.postfeedback.add.AddPostFeedbackActivity;
import au.com.dortelio.ui.postfeedback.list.PostFeedbacksActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.postview.PostView;
import app.analytics.CollectionUtils;
import prefs.AppPrefs;
import text.StringUtils;
import ui.KotlinIntrinsics;

public final class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PostView view;

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        int i = PostView.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(this.view, "this$0");
        // context, intent and extend are set only by the edit and extend cases, which break out of
        // the switch to the shared start at the end; every other case returns from inside the
        // switch.
        Context context;
        Intent intent;
        boolean extend;
        switch (item.getItemId()) {
            // Delete only shows a confirmation dialog here, with delete title, confirmation
            // message and OK and Cancel labels. The request itself is made by
            // PostDeleteDialogListener when the dialog invokes it. The activity is re-read and
            // null-checked before each string lookup.
            case R.id.home_timeline_option_delete: {
                Context dialogContext = this.view.activity;
                if (dialogContext == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                String title = dialogContext.getString(R.string.delete);
                KotlinIntrinsics.checkNotNullExpressionValue(title, "mAct.getString(R.string.delete)");
                Context act = this.view.activity;
                if (act == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                String message = act.getString(R.string.msg_are_you_sure_want_to_delete);
                KotlinIntrinsics.checkNotNullExpressionValue(message, "mAct.getString(R.string.\u2026_you_sure_want_to_delete)");
                act = this.view.activity;
                if (act == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                String ok = act.getString(R.string.ok);
                KotlinIntrinsics.checkNotNullExpressionValue(ok, "mAct.getString(R.string.ok)");
                act = this.view.activity;
                if (act == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                String cancel = act.getString(R.string.cancel);
                KotlinIntrinsics.checkNotNullExpressionValue(cancel, "mAct.getString(R.string.cancel)");
                UiUtils.showAlertDialog(dialogContext, title, message, ok, cancel, new PostDeleteDialogListener(this.view), null, false);
                return false;
            }
            // Edit has three routes, checked in order. Custom posts open a web form through the
            // callback. Custom-program posts with a non-empty program id open program details. All
            // others fall through to the upload screen in edit mode.
            case R.id.home_timeline_option_edit: {
                MediaEntity media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                // The form URL template is chosen by the development-mode preference, and the
                // non-development template is used when preferences are unavailable. Its four
                // placeholders take user id, token, post id and centre id, in that order.
                if (media.isCustom()) {
                    SharedPreferences preferences = AppPrefs.preferences;
                    String format = (preferences != null
                            ? preferences.getBoolean("pref_is_development_mode_enabled", false) : false)
                            ? "https://portal-develop.example/_centre/formsubmission.aspx?pId=%s&tkn=%s&postId=%s&centreId=%s"
                            : "https://portal.example/_centre/formsubmission.aspx?pId=%s&tkn=%s&postId=%s&centreId=%s";
                    Object[] args = new Object[4];
                    preferences = AppPrefs.preferences;
                    String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
                    args[0] = userId == null ? "" : userId;
                    preferences = AppPrefs.preferences;
                    String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
                    args[1] = token == null ? "" : token;
                    media = this.view.media;
                    if (media == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mMedia");
                        throw null;
                    }
                    args[2] = media.getId();
                    preferences = AppPrefs.preferences;
                    String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
                    args[3] = centreId != null ? centreId : "";
                    // A missing user id, token or centre id becomes an empty string in the URL,
                    // not the text null, because of the fallbacks above.
                    String url = StringFormatter.format(args, 4, format, "format(format, *args)");
                    PostActionCallback postActionCallback = this.view.callback;
                    if (postActionCallback == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mCallback");
                        throw null;
                    }
                    postActionCallback.openFormUrl(url);
                    return false;
                }
                media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                if (media.getCustomProgram()) {
                    media = this.view.media;
                    if (media == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mMedia");
                        throw null;
                    }
                    String programId = media.getProgramId();
                    // A custom program with a null or empty program id is not an error; it falls
                    // through to the normal upload edit below.
                    if (programId != null && programId.length() != 0) {
                        BaseActivity activity = this.view.activity;
                        if (activity == null) {
                            KotlinIntrinsics.throwUninitializedProperty("mAct");
                            throw null;
                        }
                        media = this.view.media;
                        if (media == null) {
                            KotlinIntrinsics.throwUninitializedProperty("mMedia");
                            throw null;
                        }
                        NavigatorHolder.Navigator.openProgramDetails(activity, media.getProgramId());
                        return false;
                    }
                }
                context = this.view.activity;
                if (context == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                // The edit route leaves extend false, so the upload screen receives the media,
                // intent_media_edit true and intent_media_extend false.
                intent = new Intent(context, UploadActivity.class);
                intent.putExtra("intent_upload", media);
                intent.putExtra("intent_media_edit", true);
                extend = false;
                break;
            }
            // Extend builds the same upload intent as edit, with the same edit flag; the only
            // difference is intent_media_extend true, which is added after the switch.
            case R.id.home_timeline_option_extend: {
                context = this.view.activity;
                if (context == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                MediaEntity media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                intent = new Intent(context, UploadActivity.class);
                intent.putExtra("intent_upload", media);
                extend = true;
                intent.putExtra("intent_media_edit", true);
                break;
            }
            // Mute sends the user id, token, post id and centre id to the mute endpoint, passing
            // "notification" to addPropertyAndWrap where delete and pin pass "posts". Unlike pin
            // and delete, it shows no loading state first. PostMuteCallback receives the reply
            // with the view.
            case R.id.home_timeline_option_mute: {
                MediaEntity media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                // Preferences are read at click time, so a changed login or centre applies to the
                // next click without rebuilding the listener.
                JsonObject json = new JsonObject();
                SharedPreferences preferences = AppPrefs.preferences;
                String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
                json.addProperty("UserId", userId == null ? "" : userId);
                preferences = AppPrefs.preferences;
                String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
                json.addProperty("Token", token == null ? "" : token);
                json.addProperty("Id", media.getId());
                preferences = AppPrefs.preferences;
                String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
                JsonObject body = JsonUtils.addPropertyAndWrap(json, "CentreId", centreId != null ? centreId : "",
                        "notification", json);
                new DataApiClient().dataApi.muteNotificationPost(body).x(new PostMuteCallback(this.view));
                return false;
            }
            // Pin shows loading, then sends the same identity fields plus a Pinned flag. A post
            // whose isPinned is true sends Pinned false, and an unpinned one sends true.
            // PostPinCallback receives the reply.
            case R.id.home_timeline_option_pin: {
                MediaEntity media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                BaseView baseView = this.view.baseView;
                if (baseView == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mView");
                    throw null;
                }
                baseView.showLoading();
                JsonObject json = new JsonObject();
                SharedPreferences preferences = AppPrefs.preferences;
                String userId = preferences != null ? preferences.getString("pref_user_id", "") : null;
                json.addProperty("UserId", userId == null ? "" : userId);
                preferences = AppPrefs.preferences;
                String token = preferences != null ? preferences.getString("pref_user_tkn", "") : null;
                json.addProperty("Token", token == null ? "" : token);
                json.addProperty("Id", media.getId());
                // Toggle the current pinned state
                json.addProperty("Pinned", Boolean.valueOf(!media.isPinned()));
                preferences = AppPrefs.preferences;
                String centreId = preferences != null ? preferences.getString("pref_centre_id", "") : null;
                JsonObject body = JsonUtils.addPropertyAndWrap(json, "CentreId", centreId != null ? centreId : "",
                        "posts", json);
                new DataApiClient().dataApi.pinMediaPost(body).x(new PostPinCallback(this.view));
                return false;
            }
            // Blocking is local only: the post id is appended to the comma-separated
            // pref_timeline_block_ids preference, then onMediaBlocked tells the host about the
            // media and its position.
            case R.id.home_timeline_option_remove_block: {
                SharedPreferences preferences = AppPrefs.preferences;
                String blockIds = preferences != null ? preferences.getString("pref_timeline_block_ids", "") : null;
                Iterable parts = (Iterable) StringUtils.split(blockIds != null ? blockIds : "", new String[]{","});
                ArrayList<String> arrayList = new ArrayList<>();
                // Empty pieces are dropped, so a blank or doubled-comma preference stores no empty
                // ids; a stored "a,,b" becomes [a, b], and blocking post c saves "a,b,c".
                for (Object obj : parts) {
                    if (((String) obj).length() > 0) {
                        arrayList.add((String) obj);
                    }
                }
                MediaEntity media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                // An already blocked id returns before saving or calling the callback, so repeated
                // taps on this item do not add it twice.
                if (arrayList.contains(media.getId())) {
                    return false;
                }
                media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                arrayList.add(media.getId());
                AppPrefs.INSTANCE.putString("pref_timeline_block_ids",
                        CollectionUtils.joinToString(arrayList, ",", null, null, null, 62));
                PostActionCallback postActionCallback = this.view.callback;
                if (postActionCallback == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mCallback");
                    throw null;
                }
                media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                postActionCallback.onMediaBlocked(media, this.view.position);
                return false;
            }
            // Reporting only shows an informational message dialog; no request is sent from this
            // branch.
            case R.id.home_timeline_option_report_flag: {
                Context reportContext = this.view.activity;
                if (reportContext == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mAct");
                    throw null;
                }
                String message = reportContext.getString(R.string.msg_messageboard_report_flag);
                KotlinIntrinsics.checkNotNullExpressionValue(message, "mAct.getString(R.string.\u2026messageboard_report_flag)");
                UiUtils.showMessageDialog(reportContext, message);
                return false;
            }
            // An empty post id makes this item do nothing. With no existing feedback, a null or
            // empty collection, the add-feedback screen opens with just the post id. Otherwise the
            // feedback list screen opens with the post id and the feedback collection.
            case R.id.home_timeline_option_provide_feedback: {
                MediaEntity media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                if (media.getId().length() <= 0) {
                    return false;
                }
                media = this.view.media;
                if (media == null) {
                    KotlinIntrinsics.throwUninitializedProperty("mMedia");
                    throw null;
                }
                Collection feedback = media.getFeedback();
                boolean noFeedback = feedback == null || feedback.isEmpty();
                BaseActivity activity = this.view.activity;
                Intent feedbackIntent;
                Context starter;
                if (noFeedback) {
                    if (activity == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mAct");
                        throw null;
                    }
                    feedbackIntent = new Intent(activity, AddPostFeedbackActivity.class);
                    media = this.view.media;
                    if (media == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mMedia");
                        throw null;
                    }
                    feedbackIntent.putExtra("intent_post_media", media.getId());
                    starter = this.view.activity;
                    if (starter == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mAct");
                        throw null;
                    }
                } else {
                    if (activity == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mAct");
                        throw null;
                    }
                    feedbackIntent = new Intent(activity, PostFeedbacksActivity.class);
                    media = this.view.media;
                    if (media == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mMedia");
                        throw null;
                    }
                    feedbackIntent.putExtra("intent_post_media", media.getId());
                    media = this.view.media;
                    if (media == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mMedia");
                        throw null;
                    }
                    // The cast lets putExtra take the collection as Serializable; it throws
                    // ClassCastException if the collection returned is not Serializable.
                    feedbackIntent.putExtra("intent_post_feedbacks", (Serializable) media.getFeedback());
                    starter = this.view.activity;
                    if (starter == null) {
                        KotlinIntrinsics.throwUninitializedProperty("mAct");
                        throw null;
                    }
                }
                starter.startActivity(feedbackIntent);
                return false;
            }
            default:
                return false;
        }
        // Shared end of the edit and extend cases: the extend flag is added last, and the intent
        // starts from the activity read in that case.
        intent.putExtra("intent_media_extend", extend);
        context.startActivity(intent);
        return false;
    }

    public PostMenuItemClickListener(PostView postView) {
        this.view = postView;
    }
}
