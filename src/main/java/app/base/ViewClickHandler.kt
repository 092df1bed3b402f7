/*
 * Routes one View click to a screen action chosen by the integer kind, casting target to the class
 * that kind expects, so a mismatched pair fails with a ClassCastException at click time. Most
 * branches read or shift state on the target and then call one of its reload or launch methods.
 * The injury branch instead walks a fixed chain of field, signature and media checks before
 * saving. Any kind not matched, including KIND_UPLOAD_TIME_PICKER and unknown values, falls to the
 * else branch and treats target as an UploadActivity.
 */
package app.base

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.attendance.DialogClickListener
import app.childdetail.ChildDetailMenuDialog
import app.childdetail.ChildMenuCallback
import app.config.UiUtils
import app.help.SettingFragment
import prefs.AppPrefs
import app.teldadex.StaffMenuAdapter
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.childdetail.ChildDetailFragment
import au.com.dortelio.ui.injuryreport.InjuryReportActivity
import au.com.dortelio.ui.medicationform.MedicationFormActivity
import au.com.dortelio.ui.messageboard.add.AddMessageActivity
import au.com.dortelio.ui.newsletter.NewsletterActivity
import au.com.dortelio.ui.postdetails.PostDetailActivity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.sunscreendetail.SunscreenDetailActivity
import au.com.dortelio.ui.tagstaff.TagStaffActivity
import au.com.dortelio.ui.upload.UploadActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.SignatureView
import java.io.Serializable
import java.util.Calendar
import java.util.Date

class ViewClickHandler(
    val kind: Int,
    val target: Any
) : View.OnClickListener {

    /**
     * These numbers overlap those in ButtonClickHandler but mean different actions there, e.g. 3
     * is medication date here and feedback submit there, so a kind only has meaning with the class
     * it was built for.
     */
    companion object {
        const val KIND_ACTIVITY_CLOSE         = 0
        const val KIND_CHILD_DETAIL_MENU      = 1
        const val KIND_INJURY_SUBMIT          = 2
        const val KIND_MEDICATION_DATE        = 3
        const val KIND_ADD_MESSAGE_TAG        = 4
        const val KIND_POST_DETAIL_LIKE       = 5
        const val KIND_STAFF_MENU_ITEM        = 6
        const val KIND_ROSTER_PREV_WEEK       = 7
        const val KIND_SETTINGS_NEWSLETTER    = 8
        const val KIND_ADD_STAFF_TAG          = 9
        const val KIND_SUNSCREEN_SORT         = 10
        const val KIND_UPLOAD_TIME_PICKER     = 11
    }

    override fun onClick(v: View?) {
        when (kind) {
            KIND_ACTIVITY_CLOSE -> {
                (target as BaseActivity).hideKeyboardAndFinish()
            }
            KIND_CHILD_DETAIL_MENU -> {
                val fragment = target as ChildDetailFragment
                // The menu opens only once the fragment has a child; the callback wraps the
                // fragment so menu choices act on it.
                if (fragment.child != null) {
                    val dialog = ChildDetailMenuDialog()
                    dialog.listener = ChildMenuCallback(fragment)
                    dialog.show(fragment.parentFragmentManager, "ChildDetailMenuDialog")
                }
            }
            KIND_INJURY_SUBMIT -> {
                val act = target as InjuryReportActivity
                // Ends as one of two message ids; every saving, dialog or validation-failed path
                // returns before showMessageRes.
                var messageId: Int
                if (act.taggedChildren.size == 0) {
                    messageId = R.string.please_tag_a_child
                } else {
                    val incidentDate = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_date)
                    // Each required field is checked in turn and the first failure returns at
                    // once, so later fields are not validated on that click.
                    if (!UiUtils.validateRequired(incidentDate)) return
                    val incidentLoc = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_loc)
                    if (!UiUtils.validateRequired(incidentLoc)) return
                    val incidentActivity = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_activity)
                    if (!UiUtils.validateRequired(incidentActivity)) return
                    val incidentCause = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_cause)
                    if (!UiUtils.validateRequired(incidentCause)) return
                    val incidentSurrounding = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_surrounding)
                    if (!UiUtils.validateRequired(incidentSurrounding)) return
                    val incidentMissing = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_missing)
                    if (!UiUtils.validateRequired(incidentMissing)) return
                    val incidentRemoved = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_incident_removed)
                    if (!UiUtils.validateRequired(incidentRemoved)) return

                    // Medical details become required only when the medical or the service action
                    // box is ticked.
                    if (act.findViewById<CustomCheckbox>(ViewIds.injury_report_cb_action_medical).isChecked() ||
                        act.findViewById<CustomCheckbox>(ViewIds.injury_report_cb_action_service).isChecked()
                    ) {
                        val detailMedical = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_action_medical_details)
                        if (!UiUtils.validateRequired(detailMedical)) return
                    }
                    val actionMedicalStep = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_action_medical_step)
                    if (!UiUtils.validateRequired(actionMedicalStep)) return
                    val notiDirector = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_noti_director)
                    if (!UiUtils.validateRequired(notiDirector)) return
                    val notiDirectorDate = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_noti_director_date)
                    if (!UiUtils.validateRequired(notiDirectorDate)) return
                    val witnessName = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_witness_name)
                    if (!UiUtils.validateRequired(witnessName)) return

                    // This block runs only when both the staff and witness signatures are present;
                    // if either one is missing, control falls through to the must_sign_signature
                    // message.
                    if (!act.findViewById<SignatureView>(ViewIds.injury_report_staff_sign).isSignatureEmpty() &&
                        !act.findViewById<SignatureView>(ViewIds.injury_report_witness_sign).isSignatureEmpty()
                    ) {
                        // True when the preference is absent or false, or when
                        // AppPrefs.preferences is null, so only an explicit true demands the RP
                        // signature.
                        val signInCident = AppPrefs.preferences?.getBoolean("PREF_CONFIG_RP_SIGNIN_CIDENT", false) != true
                        // Passes when the RP signature is not required, the report is a draft, or
                        // the RP has signed.
                        if (signInCident || act.findViewById<CustomCheckbox>(ViewIds.injury_cb_draft).isChecked ||
                            !act.findViewById<SignatureView>(ViewIds.injury_report_rp_sign).isSignatureEmpty()
                        ) {
                            val rpName = act.findViewById<CustomEditText>(ViewIds.injury_report_edt_rp).text!!.trim()
                            // A typed RP name needs an RP signature: a name of Jo with an empty RP
                            // pad fails this test and drops to must_sign_signature, while a blank
                            // name or a signed pad passes.
                            if (rpName.isEmpty() || !act.findViewById<SignatureView>(ViewIds.injury_report_rp_sign).isSignatureEmpty()) {
                                // With no media attached, the user confirms through a dialog whose
                                // buttons go to DialogClickListener kind 1, and this click returns
                                // without saving.
                                if (act.mediaList.size == 0) {
                                    UiUtils.showAlertDialog(
                                        act,
                                        act.getString(R.string.injury_report),
                                        act.getString(R.string.no_image_attached_want_to_proceed),
                                        act.getString(R.string.ok),
                                        act.getString(R.string.cancel),
                                        DialogClickListener(1, act),
                                        null,
                                        true
                                    )
                                    return
                                }
                                // Media is present and every check passed, so saving starts
                                // directly.
                                act.saveSignatures()
                                return
                            }
                        }
                    }
                    // Reached when any signature condition above fails.
                    messageId = R.string.must_sign_signature
                }
                act.showMessageRes(messageId)
            }
            KIND_MEDICATION_DATE -> {
                val act = target as MedicationFormActivity
                val v = act.findViewById<CustomEditText>(ViewIds.medication_edt_date_time_contacted)
                // Opens the picker on the contacted date-time field rather than the clicked view,
                // passing a new Date() that holds the current time.
                UiUtils.showDatePicker(act, v, Date(), null, true, true, false, null, 768)
            }
            KIND_ADD_MESSAGE_TAG -> {
                val act = target as AddMessageActivity
                val intent = Intent(act, TagStaffActivity::class.java)
                // The current staff list goes as a Serializable extra; the result returns to
                // AddMessageActivity.onActivityResult with request code 101.
                intent.putExtra("intent_tag_people", act.mStaffs as Serializable)
                act.startActivityForResult(intent, 101)
            }
            KIND_POST_DETAIL_LIKE -> {
                val fragment = target as PostDetailActivity
                fragment.showLoading()
                // The clicked view's tag becomes mPostId before loadPost, so the load uses the
                // tagged post.
                fragment.mPostId = v!!.tag.toString()
                fragment.loadPost()
            }
            KIND_STAFF_MENU_ITEM -> {
                (target as StaffMenuAdapter.StaffMenuViewHolder).onClick(v!!)
            }
            KIND_ROSTER_PREV_WEEK -> {
                val act = target as RosterActivity
                // Moves mCal back seven days, e.g. 3 Jan becomes 27 Dec of the prior year, before
                // the roster reloads for that week.
                act.mCal.add(Calendar.WEEK_OF_YEAR, -1)
                act.loadWeekRoster()
            }
            KIND_SETTINGS_NEWSLETTER -> {
                val fragment = target as SettingFragment
                fragment.startActivity(Intent(fragment.getActivityOrThrow(), NewsletterActivity::class.java))
            }
            KIND_ADD_STAFF_TAG -> {
                val act = target as AddWelreVanActivity
                val intent = Intent(act, TagStaffActivity::class.java)
                intent.putExtra("intent_tag_people", act.mStaffs)
                // Same tag screen as the message branch, but the result reaches
                // AddWelreVanActivity.onActivityResult with request code 112.
                act.startActivityForResult(intent, 112)
            }
            KIND_SUNSCREEN_SORT -> {
                val act = target as SunscreenDetailActivity
                // filterType cycles 0, 1, 2 and back to 0 (2 + 1 = 3, 3 % 3 = 0); the adapter's
                // current items are then redrawn under the new filter.
                act.filterType = (act.filterType + 1) % 3
                act.displayReports(act.adapter.items as ArrayList<au.com.dortelio.entity.ReportEntity>)
            }
            else -> {
                // Catches kind 11 and any unmatched value; the clicked view must be a TextView.
                val act = target as UploadActivity
                act.showTimePicker(v as TextView)
            }
        }
    }
}
