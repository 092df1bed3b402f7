/*
 * Turns an integer kind plus a target object into a click action: onClick casts target to the type
 * that kind expects and calls into it, so the caller must pair each kind with the matching screen
 * or view holder. Nothing is stored between clicks. Each branch reads state from the target's
 * views or fields, then triggers a reload, dialog, permission request or new activity. Kinds with
 * no explicit branch run the upload time picker.
 */
package app.base

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.board.ui.BoardListAdapter
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import app.help.SettingFragment
import app.teldadex.StaffMenuAdapter
import app.resources2.ViewIds
import app.settings.SettingsPresenter
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.feedback.FeedbackActivity
import au.com.dortelio.ui.hazardlogs.details.ElteRexDetailsActivity
import au.com.dortelio.ui.medicationform.MedicationFormActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.pushnoti.PushNotificationActivity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomEditText
import java.util.Calendar
import notifications.NotificationsFragment

class ButtonClickHandler(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * onClick compares kind against these values; KIND_UPLOAD_TIME_PICKER is never named in the
     * when, so 11, like any other unmatched number, reaches the else branch.
     */
    companion object {
        const val KIND_ACTIVITY_STATUS_BAR    = 0
        const val KIND_BOARD_DIALOG           = 1
        const val KIND_CHILD_DETAIL_IMAGE     = 2
        const val KIND_FEEDBACK_SUBMIT        = 3
        const val KIND_HAZARD_UPDATE          = 4
        const val KIND_MEDICATION_DATE        = 5
        const val KIND_NOTI_PUSH              = 6
        const val KIND_POST_DETAIL_CAMERA     = 7
        const val KIND_STAFF_MENU_ITEM        = 8
        const val KIND_ROSTER_NEXT_WEEK       = 9
        const val KIND_SETTINGS_ACCOUNT_TOGGLE = 10
        const val KIND_UPLOAD_TIME_PICKER     = 11
    }

    override fun onClick(v: View?) {
        when (kind) {
            KIND_ACTIVITY_STATUS_BAR -> {
                (target as BaseActivity).onRightButtonClick()
            }
            // Forwards to the view holder's own onClick; v!! throws if a null view is ever passed.
            KIND_BOARD_DIALOG -> {
                (target as BoardListAdapter.BoardViewHolder).onClick(v!!)
            }
            KIND_CHILD_DETAIL_IMAGE -> {
                val fragment = target as ChildDetailFragment
                val strArr = arrayOf(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
                val activity = fragment.getActivityOrThrow()
                // Both permissions must already be held; 0 is PackageManager.PERMISSION_GRANTED,
                // so a single missing one sends control to the request branch.
                val granted = strArr.all { ContextCompat.checkSelfPermission(activity, it) == 0 }
                if (granted) {
                    Navigator.showImageOptionsDialog(fragment)
                } else {
                    // The request is made on the host activity with code 123, so the result
                    // arrives in that activity's onRequestPermissionsResult rather than coming
                    // back here.
                    ActivityCompat.requestPermissions(fragment.getActivityOrThrow(), strArr, 123)
                }
            }
            KIND_FEEDBACK_SUBMIT -> {
                val act = target as FeedbackActivity
                // Proceeds only when the message field passes UiUtils.validateRequired; otherwise
                // the click does nothing more.
                if (UiUtils.validateRequired(act.findViewById<CustomEditText>(ViewIds.feedback_edt_msg))) {
                    val programId = act.intent.getStringExtra("intent_curriculum_program_id")
                    val message = act.findViewById<CustomEditText>(ViewIds.feedback_edt_msg).getText().toString()
                    val type = act.feedbackType
                    act.onRightButtonClick()
                }
            }
            KIND_HAZARD_UPDATE -> {
                val act = target as ElteRexDetailsActivity
                val radioGroup = act.findViewById<RadioGroup>(ViewIds.hazard_rg_status)
                // The status label comes from whichever radio button is checked, so one must be
                // selected before this branch runs.
                val buttonId = radioGroup.getCheckedRadioButtonId()
                val status = act.findViewById<RadioButton>(buttonId).getText().toString()
                val notes = act.findViewById<CustomEditText>(ViewIds.hazard_detail_edt_progress_notes).getText().toString()
                // The activity's presenter must be a SettingsPresenter or this cast throws.
                val presenter = act.getPresenter() as SettingsPresenter
                val id = act.mLog.id
                presenter.updateElteRexDetail(id, status, notes)
            }
            KIND_MEDICATION_DATE -> {
                val act = target as MedicationFormActivity
                // Casts the clicked view, so this kind only suits listeners set on an EditText.
                UiUtils.showDatePicker(act, v as EditText, null, null, false, true, false, null, 784)
            }
            KIND_NOTI_PUSH -> {
                val fragment = target as NotificationsFragment
                fragment.startActivity(Intent(fragment.getActivityOrThrow(), PushNotificationActivity::class.java))
            }
            KIND_POST_DETAIL_CAMERA -> {
                val act = target as PostDetailActivity
                Navigator.openCamera(act, act.mediaList, true, true, false)
            }
            KIND_STAFF_MENU_ITEM -> {
                (target as StaffMenuAdapter.StaffMenuViewHolder).onClick(v!!)
            }
            KIND_ROSTER_NEXT_WEEK -> {
                val act = target as RosterActivity
                // Moves mCal forward seven days, crossing year ends as needed, e.g. 28 Dec becomes
                // 4 Jan; the shift must come before loadWeekRoster so the reload reads the new
                // week.
                act.mCal.add(Calendar.WEEK_OF_YEAR, 1)
                act.loadWeekRoster()
            }
            KIND_SETTINGS_ACCOUNT_TOGGLE -> {
                val fragment = target as SettingFragment
                // 0 is View.VISIBLE, so a visible account section is collapsed and gets the more
                // icon, while a GONE or INVISIBLE one is expanded and gets the less icon.
                if (fragment.requireView().findViewById<LinearLayout>(ViewIds.setting_ll_account).getVisibility() == 0) {
                    fragment.requireView().findViewById<View>(ViewIds.setting_view_account).setVisibility(View.GONE)
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.setting_ll_account).setVisibility(View.GONE)
                    fragment.requireView().findViewById<ImageView>(ViewIds.setting_imv_expand)
                        .setImageResource(R.drawable.ic_action_more)
                } else {
                    fragment.requireView().findViewById<View>(ViewIds.setting_view_account).setVisibility(View.VISIBLE)
                    fragment.requireView().findViewById<LinearLayout>(ViewIds.setting_ll_account).setVisibility(View.VISIBLE)
                    fragment.requireView().findViewById<ImageView>(ViewIds.setting_imv_expand)
                        .setImageResource(R.drawable.ic_action_less)
                }
            }
            else -> {
                // Catches kind 11 and every unmatched value; the clicked view must be a TextView
                // or the cast throws.
                val act = target as UploadActivity
                act.showTimePicker(v as TextView)
            }
        }
    }
}
