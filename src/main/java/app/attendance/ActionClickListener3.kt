/*
 * Handles clicks for several unrelated screens through one OnClickListener. The index chosen at
 * construction picks the branch, and obj is cast to the type that branch expects. The branches do
 * different things: some start another activity with extras, some reset UI state on obj, and some
 * read account values from AppPrefs, build a JSON body and enqueue a DataApiClient request whose
 * response goes to a callback. The listener holds no state of its own; everything it reads or
 * changes lives on obj, on the clicked view, or in preferences.
 */
package app.attendance

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.network.DataApiClient
import app.messageview.MessageCommentedCallback
import app.teldadex.StaffMenuAdapter
import app.resources2.ViewIds
import app.config.UiUtils
import app.waitlist.WaitListCallback
import app.waitlist.WaitListStep3Fragment
import app.waitlist.WaitListStepView
import app.help.SettingFragment
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.entity.WaitListEntity
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.medicationform.MedicationFormActivity
import au.com.dortelio.ui.messageboard.add.AddMessageActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.resetpassword.ResetPasswordActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.DrawableEditText
import au.com.dortelio.ui.view.messageview.MessageView
import au.com.dortelio.ui.waitlist.WaitListActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import adapter.JsonUtils
import prefs.AppPrefs
import java.io.Serializable

/**
 * The index and obj must match. Each branch casts obj without checking, so a mismatched pair
 * throws ClassCastException when the view is clicked, not when the listener is built.
 */
class ActionClickListener3(
    val index: Int,
    val obj: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val act = obj as AttendanceModeActivity
                // In signing mode 1, each child of parentUser becomes a UserEntity that carries
                // the parent's id, name and token, and the list goes to MedicationFormActivity. If
                // parentUser is null or has no children, the click does nothing.
                if (act.signingMode == 1) {
                    val children = act.parentUser?.children
                    if (children.isNullOrEmpty()) {
                        return
                    }
                    val users: ArrayList<UserEntity> = ArrayList()
                    for (re in children) {
                        val user = UserEntity()
                        user.id = re.childId
                        user.name = re.child
                        user.parentId = act.parentUser?.parentId
                        user.parentName = act.parentUser?.parentName
                        user.token = act.parentUser?.token
                        users.add(user)
                    }
                    val intent = Intent(act, MedicationFormActivity::class.java)
                    // ArrayList is Serializable, so this resolves to the Serializable putExtra
                    // overload.
                    intent.putExtra(
                        "intent_injury_child",
                        users
                    )
                    intent.putExtra("intent_program_from_public_mode", true)
                    act.startActivity(intent)
                } else {
                    // Every click outside signing mode 1 adds one attempt and restarts the timer.
                    // The old timer is cancelled first so that only one ResetTimer runs at a time.
                    // Clicks 1 and 2 only count; click 3, and each click after it, calls
                    // staffCheckIn.
                    act.pinAttempts++
                    if (act.countDownTimer != null) {
                        act.countDownTimer!!.cancel()
                        act.countDownTimer = null
                    }
                    act.countDownTimer = ResetTimer(act)
                    act.countDownTimer!!.start()
                    if (act.pinAttempts >= 3) {
                        act.staffCheckIn(R.string.staff_enter_pin)
                    }
                }
            }
            1 -> {
                val act1 = obj as UploadChildDocumentActivity
                // The preview is refreshed after clearing so it shows the now-empty media list.
                act1.medias.clear()
                act1.updateMediaPreview()
            }
            2 -> {
                val act2 = obj as AddMessageActivity
                val intent = Intent(act2, EditMediaActivity::class.java)
                intent.putExtra("intent_camera_show_video", true)
                // The result comes back through onActivityResult with request code 108.
                intent.putExtra("intent_camera_media_selected", act2.mMedias as Serializable)
                act2.startActivityForResult(intent, 108)
            }
            3 -> {
                val act3 = obj as PostDetailActivity
                act3.showLoading()
                // The clicked view must be non-null and carry a tag. The tag's string becomes the
                // post id before loadPost runs, so the newly tagged post is the one loaded.
                act3.mPostId = v!!.tag.toString()
                act3.loadPost()
            }
            4 -> {
                val vh = obj as StaffMenuAdapter.StaffMenuViewHolder
                // Forwards the click to the view holder; a null view throws here.
                vh.onClick(v!!)
            }
            5 -> {
                val act5 = obj as ResetPasswordActivity
                act5.submitReset()
            }
            6 -> {
                // Switches from the account section to the add section and empties both credential
                // fields, so the next entry starts blank.
                val settings = obj as SettingFragment
                (settings.findCachedView(ViewIds.setting_ll_add) as LinearLayout).visibility =
                    View.VISIBLE
                (settings.findCachedView(ViewIds.setting_rl_account) as ConstraintLayout).visibility =
                    View.GONE
                (settings.findCachedView(ViewIds.setting_account_edt_username) as DrawableEditText).inputView.setText(
                    ""
                )
                (settings.findCachedView(ViewIds.setting_account_edt_password) as DrawableEditText).inputView.setText(
                    ""
                )
            }
            7 -> {
                val act7 = obj as AddWelreVanActivity
                val intent = Intent(act7, EditMediaActivity::class.java)
                intent.putExtra("intent_camera_show_video", true)
                intent.putExtra("intent_camera_media_selected", act7.mMedias as Serializable)
                act7.startActivityForResult(intent, 108)
            }
            8 -> {
                val act8 = obj as UploadActivity
                act8.showDatePicker(v as TextView)
            }
            9 -> {
                // add comment
                val messageView: MessageView = obj as MessageView
                // If the message field fails validation, no loading indicator appears and no
                // request is sent.
                if (UiUtils.validateRequired(
                        messageView.findCachedView(
                            ViewIds.add_comment_edt_message
                        ) as CustomEditText
                    )
                ) {
                    messageView.activityView.showLoading()
                    UiUtils.hideKeyboard(messageView.act)
                    val id: String = messageView.media.id
                    val commentText: String =
                        (messageView.findCachedView(ViewIds.add_comment_edt_message) as CustomEditText).getText()
                            .toString()
                    // A token or user id missing from preferences is sent as an empty string, not
                    // omitted.
                    val body = JsonObject().apply {
                        addProperty("Id", id)
                        addProperty(
                            "Token",
                            AppPrefs.preferences?.getString("pref_user_tkn", "")
                                ?: ""
                        )
                        addProperty(
                            "UserId",
                            AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                        )
                        addProperty("Comment", commentText)
                    }
                    // The request body is built by JsonUtils.addPropertyAndWrap from the comment
                    // body and the centre id. The reply is handled asynchronously by
                    // MessageCommentedCallback, which wraps the message view's callback.
                    DataApiClient().dataApi
                        .addMessageBoardComment(
                            JsonUtils.addPropertyAndWrap(
                                body,
                                "CentreId",
                                AppPrefs.preferences?.getString("pref_centre_id", "") ?: "",
                                "message",
                                body
                            )
                        )
                        .enqueue(MessageCommentedCallback(messageView.callback))
                }
            }
            else -> {
                // This branch catches every index not listed above, for example 10 or -1, so any
                // such index must come with a WaitListStep3Fragment.
                val fragment = obj as WaitListStep3Fragment
                val value =
                    fragment.requireArguments().getSerializable("waitlist_entity") as WaitListEntity?
                if (value != null) {
                    var comment: String = (fragment.findCachedView(
                        ViewIds.wait_list_step_3_edt_comment
                    ) as CustomEditText).text.toString()
                    // Trimming removes leading and trailing characters at or below a space,
                    // control characters included. For example, "  late pickup\n" becomes "late
                    // pickup".
                    comment = comment.trim { it <= ' ' }
                    value.additionalInformation = comment
                    // Despite its name, this variable holds the activity's presenter. If its view
                    // is null, showLoading is skipped but the request is still sent.
                    val activity =
                        (fragment.activityOrThrow as WaitListActivity).presenter
                    (activity.view as WaitListStepView?)?.showLoading()
                    value.centre =
                        AppPrefs.preferences?.getString("pref_centre_name", "") ?: ""
                    value.centreId =
                        AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
                    // The updated entity, including the comment and the centre fields, is
                    // serialized by Gson under the "waitlist" key. WaitListCallback receives the
                    // result through the presenter.
                    val data = JsonObject()
                    data.add("waitlist", Gson().toJsonTree(value))
                    DataApiClient().dataApi.addWaitlistEntry(data)
                        .enqueue(
                            WaitListCallback(
                                activity
                            )
                        )
                }
            }
        }
    }
}
