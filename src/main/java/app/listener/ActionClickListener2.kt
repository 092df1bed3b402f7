/*
 * Handles clicks for several unrelated screens from one class: the type passed to the constructor
 * picks a branch, and that branch casts listener to the host class it expects, so pairing a type
 * with the wrong host throws ClassCastException on click. Menu branches pass an option to the
 * dialog's listener and dismiss the dialog. Other branches start an activity, or hand a drawn
 * signature bitmap to ApiCalls.uploadSignatureBitmap with a callback built from the host. Any type
 * other than 0 to 6 treats listener as a Dialog and dismisses it.
 */
package app.listener

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity
import au.com.dortelio.ui.contact.ContactActivity
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity
import au.com.dortelio.ui.reenrolments.WelteRexActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import app.attendance.AttendanceModeAdapter
import app.childdetail.ChildDetailMenuDialog
import app.config.ApiCalls
import app.config.UiUtils
import app.help.SettingFragment
import app.mibeno.SignInOutCallback
import centre.checkin.MediaUploadCallback

/**
 * listener is typed as View.OnCreateContextMenuListener, which Activity, Dialog and Fragment all
 * implement, so one field can hold any of the hosts cast below.
 */
class ActionClickListener2(val listener: View.OnCreateContextMenuListener, val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (listener as HomeMenuDialog).let {
                it.optionListener?.onOptionSelected(R.drawable.ic_popup_handover)
                it.dismiss()
            }

            1 -> (listener as CentreCheckInActivity).let {
                // The loading indicator is shown before the upload starts; MediaUploadCallback is
                // built from the same activity, so it gets the upload result for this screen.
                it.showLoading()
                val signatureBitmap = it.findViewById<SignatureView>(R.id.centre_check_in_sv).signaturePad.signatureBitmap
                ApiCalls.uploadSignatureBitmap(it, signatureBitmap, MediaUploadCallback(it))
            }

            2 -> (listener as ChildDetailMenuDialog).let {
                it.listener?.openDevelopmentalSummary()
                it.dismiss()
            }

            3 -> (listener as ContactActivity).let {
                // The trim predicate strips every character up to and including a space from both
                // ends, so a blank or whitespace-only address becomes empty and no mail intent is
                // sent.
                val mail = it.findViewById<CustomTextView>(R.id.contact_tv_mail).text.toString().trim { c -> c <= ' ' }
                if (mail.isNotEmpty()) {
                    it.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$mail")))
                }
            }

            4 -> (listener as MibeNoChildrenInActivity).let {
                // The checks run in this order and stop at the first one that fails: a child must
                // be selected; the medication name is required when the medication box is ticked;
                // the applied-medication list must have a selection when it is visible; and the
                // signature must not be empty. The first two checks fail without showing any
                // message.
                if (it.signAdapter?.selected.isNullOrEmpty()) {
                    //No child selected
                } else if (it.findViewById<CustomCheckbox>(R.id.parent_attendance_cb_medication).isChecked
                    && !UiUtils.validateRequired(it.findViewById<CustomEditText>(R.id.parent_signature_edt_medication_name))){
                    //Empty field
                } else if (it.findViewById<RecyclerView>(R.id.parent_attendance_rv_medication_applied).visibility == View.VISIBLE
                    && (it.findViewById<RecyclerView>(R.id.parent_attendance_rv_medication_applied).adapter as AttendanceModeAdapter).selected.isNullOrEmpty()) {
                    //No check selected
                    it.showMessageRes(R.string.please_select_a_child)
                } else if (it.findViewById<SignatureView>(R.id.parent_attendance_signature_view).isSignatureEmpty()) {
                    //Empty signature
                    it.showMessageRes(R.string.must_sign_signature)
                } else {
                    it.showLoading()
                    val signatureBitmap = it.findViewById<SignatureView>(R.id.parent_attendance_signature_view).signaturePad.signatureBitmap
                    // SignInOutCallback gets the same bitmap that was uploaded, together with the
                    // activity.
                    ApiCalls.uploadSignatureBitmap(it, signatureBitmap, SignInOutCallback(signatureBitmap, it))
                }
            }

            5 -> (listener as WelteRexActivity).let {
                // The nullable cast lets a null view through, but any view that is not an EditText
                // throws. The only difference from the employee-details picker is that this call
                // passes null where that one passes Date().
                UiUtils.showDatePicker(it, view as EditText?, null, null, true, false, false, null)
            }

            6 -> (listener as SettingFragment).let {
                it.startActivity(Intent(it.activityOrThrow, ContactActivity::class.java))
            }

            else -> (listener as Dialog).let {
                it.dismiss()
            }
        }
    }
}
