/*
 * Handles a click by running one of eleven screen actions, picked by the index given at
 * construction. The stored outsideContext is cast to the screen type that the index expects, and
 * the action runs with that screen as receiver. If the index and host type do not match, the cast
 * throws ClassCastException when the click happens. An index outside 0..9, including a negative
 * one, falls to the last branch, which treats the context as a TimePickerDialog. Most branches
 * open a URL through Navigator or start an activity for a result, and the host screen handles the
 * reply.
 */
package app.attendance

import android.content.Intent
import android.view.View
import android.widget.EditText
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity
import au.com.dortelio.ui.camera.CameraActivity
import au.com.dortelio.ui.documents.details.DocumentDetailActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.handover.HandOverActivity
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity
import au.com.dortelio.ui.programdetails.ProgramDetailActivity
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomEditText
import app.checklist.ChecklistFragment2
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import app.help.SettingFragment
import login.pin.PinFragment
import prefs.AppPrefs
import app.resources2.ViewIds
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import java.util.Calendar
import java.util.Date

// Click listener that runs one of several screen actions, chosen by index.
class ActionClickListener(val index: Int, val outsideContext: Any) : View.OnClickListener {
    /**
     * The view argument may be null; branches 4 and 5 need a non-null clicked view and throw
     * without one.
     */
    override fun onClick(view: View?) {
        when (index) {
            0 -> with(outsideContext as AttendanceModeActivity) {
                (findCachedView(ViewIds.signature_edt_estimate_pickup) as CustomEditText).setText("")
            }
            1 -> with(outsideContext as ChecklistFragment2) {
                // Moves the checklist calendar forward one day, then reloads; from the 31st of a
                // month Calendar rolls to the 1st of the next.
                mCal.add(Calendar.DAY_OF_MONTH, 1)
                loadChecklists(true)
            }
            2 -> with(outsideContext as DocumentDetailActivity) {
                Navigator.openPdfOrWebUrl(this, documentUrl, mDocument.title)
            }
            3 -> with(outsideContext as ExcursionActivity) {
                // Each preference read falls back to an empty string when preferences is null or
                // the key is absent, so formatting always yields a URL; excursion.id fills the
                // fourth %s through its string form.
                val url = String.format(
                    "https://www.app.example/app/excursion-riskmgmt.aspx?uid=%s&tkn=%s&centreId=%s&excursionId=%s",
                    AppPrefs.preferences?.getString("pref_user_id", "") ?: "", AppPrefs.preferences?.getString("pref_user_tkn", "")
                        ?: "", AppPrefs.preferences?.getString("pref_centre_id", "")
                        ?: "", excursion.id
                )
                Navigator.openPdfOrWebUrl(this, url, "")
            }
            4 -> with(outsideContext as HandOverActivity) {
                // The cast requires this listener to be attached to an EditText, which then
                // receives the picked time.
                Navigator.showTimePicker(this, view as EditText)
            }
            5 -> with(outsideContext as PinFragment) {
                // The !! throws if onClick was called with a null view.
                onSignInClicked(view!!)
            }
            6 -> with(outsideContext as ProgramDetailActivity) {
                // Limits the camera to photos by turning off video, PDF and audio, asks for a
                // result and passes the current mMediaList.
                val intent = Intent(this, CameraActivity::class.java)
                intent.putExtra("intent_camera_show_video", false)
                intent.putExtra("intent_camera_show_pdf", false)
                intent.putExtra("intent_camera_show_mp3", false)
                intent.putExtra("intent_camera_return_result", true)
                intent.putExtra("intent_is_from_injury", false)
                intent.putExtra("intent_camera_media_selected", mMediaList)
                // Request code 108 is how the host's result handling recognises this camera reply.
                startActivityForResult(intent, 108)
            }
            7 -> with(outsideContext as ReflectionActivity) {
                // Passes each current tagging id set with the reflection flag; the reply comes
                // back under request code 102.
                val intent = Intent(this, LearningOutcomeActivity::class.java)
                intent.putExtra("intent_upload_type", 1)
                intent.putExtra("intent_upload_tagging_learning", outcomeIds)
                intent.putExtra("intent_upload_tagging_nqs", nqsIds)
                intent.putExtra("intent_upload_tagging_theorists", theoristsIds)
                intent.putExtra("intent_upload_tagging_mtop", mtopOutcomeIds)
                intent.putExtra("intent_upload_tagging_qld", kindyOutcomeIds)
                intent.putExtra("intent_upload_tagging_aboriginal", aboriginalWays)
                intent.putExtra("intent_upload_tagging_aboriginal", aboriginalWays)
                intent.putExtra("intent_upload_is_reflection", true)
                startActivityForResult(intent, 102)
            }
            8 -> with(outsideContext as SettingFragment) {
                Navigator.openPdfOrWebUrl(activityOrThrow, "https://www.app.example/app/cheatsheet.pdf", "")
            }
            9 -> with(outsideContext as UploadActivity) {
                // Binds the picker to the upload calendar field, with the current Date in the
                // fourth slot and the backdate_post text as the last argument.
                UiUtils.showDatePicker(this, findCachedView(ViewIds.upload_edt_calendar) as CustomEditText, null, Date(), true, true, true, getString(R.string.backdate_post))
            }
            else -> with(outsideContext as TimePickerDialog) {
                // When either AM or PM is disabled, the click does nothing at all, not even a
                // vibration.
                if (!isAmDisabled() && !isPmDisabled()) {
                    tryVibrate()
                    // The !! throws if the layout has no mdtp_time_picker view.
                    val mTimePicker = requireView().findViewById<com.wdullaer.materialdatetimepicker.time.RadialPickerLayout>(R.id.mdtp_time_picker)!!
                    // Toggle between AM (0) and PM (1); any other value is kept as it is
                    var newAmOrPm = 0
                    // Trace: 0 becomes 1; 1 skips both branches and keeps the initial 0; 2 stays
                    // 2.
                    val currentAmOrPm = mTimePicker.getIsCurrentlyAmOrPm()
                    if (currentAmOrPm == 0) {
                        newAmOrPm = 1
                    } else if (currentAmOrPm != 1) {
                        newAmOrPm = currentAmOrPm
                    }
                    mTimePicker.setAmOrPm(newAmOrPm)
                }
            }
        }
    }
}
