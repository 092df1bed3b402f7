/*
 * Handles a click by running one of eleven form actions chosen by index, casting the stored
 * outsideContext to the screen or dialog that index expects. Branch 0 does the main work: it
 * checks the attendance sign-in form according to signingMode and requires a signature. It then
 * either sends a visitor to photo capture, after a permission check, or shows loading and uploads
 * the signature. The other branches clear a field, open date pickers, open the media editor for a
 * result, dismiss a dialog, open the terms page, toggle attendance mode in preferences or show and
 * hide a second child section. An index outside 0..9 falls to the wait-list branch.
 */
package app.attendance

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity
import au.com.dortelio.ui.childdocument.add.UploadChildDocumentActivity
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.hazardlogs.add.ElteRexAddActivity
import au.com.dortelio.ui.injuryreport.InjuryReportActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.SignatureView
import compat.ActivityCompatHelper
import app.help.SettingFragment
import app.medication.detail.MedicationDetailFragment
import prefs.AppPrefs
import app.requestaccess.RequestAccessFragment
import app.resources2.ViewIds
import app.config.NavigatorHolder.Navigator
import app.config.UiUtils
import app.waitlist.WaitListStep2Fragment
import java.io.Serializable
import java.util.Date

// Click listener that runs one of several form actions, chosen by index.
class FormClickListener (val outsideContext: View.OnCreateContextMenuListener, val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
            when (index) {
                0 -> with(outsideContext as AttendanceModeActivity) {
                    // The PIN attempt counter is reset on every tap, even when validation below
                    // fails.
                    pinAttempts = 0

                    var isValid = true

                    // Mode 1 needs a selected child, a medication name when the medication box is
                    // ticked, and a selected entry in the applied list when that list is shown.
                    // Mode 2 needs a name, and mode 3 a selected visitor. Any other mode leaves
                    // isValid true.
                    when (signingMode) {
                        1 -> {
                            // A null adapter or selection makes the comparison false, so it counts
                            // as invalid.
                            isValid = childAdapter?.selected?.isNotEmpty() == true
                            if (isValid && (findCachedView(ViewIds.attendance_cb_medication) as CustomCheckbox).isChecked) {
                                isValid = UiUtils.validateRequired(findCachedView(ViewIds.signature_edt_medication_name) as CustomEditText)
                            }

                            if (isValid && (findCachedView(ViewIds.attendance_rv_medication_applied) as RecyclerView).visibility == View.VISIBLE) {
                                isValid =
                                    ((findCachedView(ViewIds.attendance_rv_medication_applied) as RecyclerView)
                                        .adapter as AttendanceModeAdapter).selected.isNotEmpty()
                                if (isValid.not()) {
                                    showMessageRes (R.string.please_select_a_child)
                                }
                            }
                        }

                        2 -> {
                            isValid = UiUtils.validateRequired(findCachedView(ViewIds.signature_edt_name) as CustomEditText)
                        }

                        3 -> {
                            isValid = visitorAdapter?.selectedUsers?.isNotEmpty() == true
                        }
                    }

                    // Empty child or visitor selections end the tap here without any message from
                    // this method.
                    if (isValid.not()) {
                        return
                    }

                    // The flow stops with the must_sign_signature message whenever isSignatureEmpty()
                    // returns true.
                    if ((findCachedView(ViewIds.attendance_signature_view) as SignatureView).isSignatureEmpty()) {
                        showMessageRes (R.string.must_sign_signature)
                        return
                    }

                    // The visitor photo step runs only in mode 2 with the preference on; null
                    // preferences count as off.
                    if (signingMode == 2 && (AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_VISITOR_PHOTO", false) ?: false)) {
                        val permissions = arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )

                        // If either permission is missing, the click asks for both under code 123
                        // and ends; any continuation after the grant depends on the host's
                        // permission result handling.
                        if (permissions.filterNotNull().all {
                                ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
                            }.not()) {
                            ActivityCompatHelper.requestPermissions(
                                123,
                                this,
                                permissions
                            )
                            return
                        }

                        // This path returns before uploadSignature, so the upload after capture
                        // depends on the host's handling of result 101.
                        startActivityForResult(Navigator.createImageCaptureIntent(this, true), 101)
                        return
                    }

                    // Reached only when no photo step applies; loading is shown before the upload
                    // starts, and the upload gets null as its argument.
                    showLoading()
                    uploadSignature(null)
                }

                1 -> with(outsideContext as UploadChildDocumentActivity) {
                    (findCachedView(ViewIds.upload_child_document_tv_time) as CustomEditText).text?.clear()
                }

                2 -> with(outsideContext as ElteRexAddActivity) {
                    // Opens the media editor with video allowed and the current mediaList; the
                    // reply uses code 108.
                    val intent = Intent(this, EditMediaActivity::class.java)
                    intent.putExtra("intent_camera_show_video", true)
                    intent.putExtra("intent_camera_media_selected", mediaList)
                    startActivityForResult(intent, 108)
                }

                3 -> with(outsideContext as InjuryReportActivity) {
                    // The clicked view itself must be an EditText, because it receives the chosen
                    // date.
                    UiUtils.showDatePicker(this, view as EditText, null, null, true, true, false, null)
                }

                4 -> with(outsideContext as MedicationDetailFragment) {
                    // requireContext throws if the fragment is detached, and !! throws on a null
                    // view.
                    UiUtils.showDatePicker(requireContext(), view!! as EditText, null, null, true, true, false, null)
                }

                5 -> with(outsideContext as AlertDialog) {
                    dismiss()
                }

                6 -> with(outsideContext as RequestAccessFragment) {
                    Navigator.openPdfOrWebUrl(
                        activityOrThrow,
                        "https://www.app.example/eula.html",
                        getString(R.string.term_and_conditions)
                    )
                }

                7 -> with(outsideContext as SettingFragment) {
                    (findCachedView(ViewIds.setting_sw_public_mode) as SwitchCompat).isChecked = !(findCachedView(ViewIds.setting_sw_public_mode) as SwitchCompat).isChecked

                    AppPrefs.putBoolean(
                        "pref_is_attendance_mode_enabled",
                        (findCachedView(ViewIds.setting_sw_public_mode) as SwitchCompat).isChecked
                    )
                    if ((findCachedView(ViewIds.setting_sw_public_mode) as SwitchCompat).isChecked) {
                        // The copied id is empty when preferences is null or holds no user id.
                        AppPrefs.putString(
                            "pref_attendance_mode_user_id",
                            AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                        )
                        // run makes the Context the receiver, so this names the context and not
                        // the fragment.
                        requireContext().run {
                            startActivity(Intent(this, AttendanceModeActivity::class.java))
                        }
                    } else {
                        // Turning the mode off stores an empty attendance user id.
                        AppPrefs.putString("pref_attendance_mode_user_id", "")
                    }
                }

                8 -> with(outsideContext as AddWelreVanActivity) {
                    // Passes the current Date in the third slot, where the upload picker passes
                    // null.
                    UiUtils.showDatePicker(
                        this,
                        findCachedView(ViewIds.staff_meeting_add_tv_next_meeting) as CustomEditText,
                        Date(),
                        null,
                        true, false,
                        true,
                        null
                    )
                }

                9 -> with(outsideContext as UploadActivity) {
                    // Allows every media type and passes the media list, the push flag and
                    // gridType; the Serializable cast picks the Serializable putExtra overload.
                    val intent = Intent(this, EditMediaActivity::class.java)
                    intent.putExtra("intent_camera_show_video", true)
                    intent.putExtra("intent_camera_show_pdf", true)
                    intent.putExtra("intent_camera_show_mp3", true)
                    intent.putExtra("intent_camera_media_selected", mediaList as Serializable)
                    intent.putExtra("intent_open_from_push", true)
                    intent.putExtra("intent_camera_grid_type", gridType)
                    startActivityForResult(intent, 108)
                }

                else -> with(outsideContext as WaitListStep2Fragment) {
                    // Keeps the button label opposite to the section state: hiding the second
                    // child shows add_another_child, showing it shows remove_child.
                    if ((findCachedView(ViewIds.wait_list_step_2_ll_child_2) as LinearLayout).visibility == View.VISIBLE) {
                        (findCachedView(ViewIds.wait_list_step_2_ll_child_2) as LinearLayout).visibility = View.GONE
                        (findCachedView(ViewIds.wait_list_step_2_btn_add) as CustomClickTextView).setText (R.string.add_another_child)
                    } else {
                        (findCachedView(ViewIds.wait_list_step_2_btn_add) as CustomClickTextView).setText (R.string.remove_child)
                        (findCachedView(ViewIds.wait_list_step_2_ll_child_2) as LinearLayout).visibility = View.VISIBLE
                    }
                }
            }
        }
}
