/*
 * Runs when the signature upload reports back and sends a sign-in or sign-out request for the
 * selected children. It frees the signature bitmap, then stops on failure. Otherwise it reads the
 * activity's form views and merges the comment, estimated pickup and person name into one comment
 * string. It collects the medication and sunscreen answers and builds a JSON body. One flag, the
 * selection state of the view parent_signature_btn_sign_in, chooses the field names, the wrapper
 * key and the endpoint. The request goes through the activity presenter's SaveCallback.
 */
package app.mibeno

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.analytics.UserSession
import app.attendance.AttendanceModeAdapter
import app.datetime.DateUtils2
import app.network.DataApiClient
import app.resources2.ViewIds
import app.upload.UploadResultReceiver

import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.parentsignchildrenin.MibeNoChildrenInActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText

import com.google.gson.JsonObject

class SignInOutCallback(
    private val signatureBitmap: Bitmap?,
    private val activity: MibeNoChildrenInActivity
) : UploadResultReceiver.ResultCallback {

    override fun onResult(resultCode: Int, resultData: Bundle?) {
        // The bitmap is recycled on every result, failures included. The `!!` throws if the
        // callback was built with a null bitmap.
        signatureBitmap!!.recycle()
        // Without a media URL the upload failed, so loading ends before any request is built.
        val mediaUrl = resultData?.getString("intent_upload_service_media_url") ?: run {
            activity.hideLoading()
            return
        }

        // Trimming removes every leading and trailing character up to and including space, so
        // spaces and control characters are stripped.
        val comment = activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_comment)
            .text.toString().trim { it <= ' ' }

        var pickupTime: String? = null
        // Worked example: comment "Late" and pickup "03:30 pm" give "Late. Estimated Pickup: 03:30
        // pm", and pickupTime becomes "15:30". With no comment the ". " separator is skipped.
        val commentWithEta = StringBuilder(comment).apply {
            if (isNotEmpty() && activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_estimate_pickup).text.toString().isNotEmpty()) {
                append(". ")
            }
            if (activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_estimate_pickup)
                    .text.toString().isNotEmpty()
            ) {
                append(
                    "Estimated Pickup: ${activity.findViewById<CustomEditText>(
                        ViewIds.parent_signature_edt_estimate_pickup
                    ).text}"
                )
                // Converts the displayed 12-hour time with its am/pm marker to 24-hour "HH:mm",
                // the form sent as EstimatedPickUpTime.
                pickupTime = DateUtils2.reformatDate(
                    activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_estimate_pickup)
                        .text.toString(),
                    "hh:mm aaa", "HH:mm"
                )
            }
        }

        // The person's name is appended in parentheses, with a leading space only when text comes
        // before it. With no other text it becomes "(Aunt)"; after the example above it becomes
        // "Late. Estimated Pickup: 03:30 pm (Aunt)".
        val comments = StringBuilder(commentWithEta).apply {
            if (activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_person_name)
                    .text.toString().isNotEmpty()
            ) {
                if (isEmpty()) {
                    append(
                        "(${
                            activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_person_name)
                                .text
                        })"
                    )
                } else {
                    append(
                        " (${
                            activity.findViewById<CustomEditText>(ViewIds.parent_signature_edt_person_name)
                                .text
                        })"
                    )
                }
            }
        }

        // Sends the typed medication name when the medication box is ticked, otherwise the literal
        // "no", matching the yes/no style of Sunscreen.
        val medication =
            if (activity.findViewById<CustomCheckbox>(ViewIds.parent_attendance_cb_medication).isChecked) activity.findViewById<CustomEditText>(
                ViewIds.parent_signature_edt_medication_name
            ).text.toString() else "no"
        // When medication is ticked, the children are taken from the applied-medication list's
        // adapter if that list is visible. Otherwise they come from signAdapter's selection. When
        // it is unticked the list is empty, so MedicationChildren becomes "".
        val selectedChildrenMedications: List<ReportEntity>? = when {
            activity.findViewById<CustomCheckbox>(ViewIds.parent_attendance_cb_medication).isChecked ->
                (if (activity.findViewById<RecyclerView>(ViewIds.parent_attendance_rv_medication_applied).visibility == View.VISIBLE) activity.findViewById<RecyclerView>(
                    ViewIds.parent_attendance_rv_medication_applied
                ).adapter as AttendanceModeAdapter
                else activity.signAdapter!!).selected
            else -> mutableListOf()
        }

        val presenter = activity.presenter
        // This `!!` throws if the activity has no signAdapter.
        val selectedChildren = activity.signAdapter!!.selected
        val signInSelected = activity.findViewById<CustomClickTextView>(ViewIds.parent_signature_btn_sign_in).isSelected
        val sunscreen = activity.findViewById<CustomCheckbox>(ViewIds.parent_attendance_cb_sunscreen).isChecked
        val parentId = UserSession.getUserId()
        val parentName = UserSession.getUsername()

        val body = JsonObject()
        body.addProperty("Comments", comments.toString())
        // Child ids are joined with commas and no spaces, for example "a,b".
        body.addProperty("ChildId", selectedChildren.joinToString(",") { it.childId })
        // When the sign-in view is selected, the Out field names are written; otherwise the In
        // names are.
        body.addProperty(if (signInSelected) "SignatureOut" else "SignatureIn", mediaUrl)
        body.addProperty(if (signInSelected) "SignOutParentId" else "SignInParentId", parentId)
        body.addProperty(if (signInSelected) "SignOutParent" else "SignInParent", parentName)
        body.addProperty("Sunscreen", if (sunscreen) "yes" else "no")
        body.addProperty("Medication", medication)
        body.addProperty(
            "MedicationChildren",
            selectedChildrenMedications?.joinToString(",") { it.childId } ?: ""
        )
        // The pickup field is left out entirely when no pickup time was entered.
        if (!pickupTime.isNullOrEmpty()) {
            body.addProperty("EstimatedPickUpTime", pickupTime)
        }

        val request = JsonObject()
        request.add(if (signInSelected) "checkout" else "checkin", body)

        // Loading is shown here; when the upload failed, it was hidden earlier instead and no
        // request was made.
        presenter.view?.showLoading()
        val observer = presenter.SaveCallback()
        val service = DataApiClient().dataApi
        (if (signInSelected) service.signOutParentDevice(request) else service.signInParentDevice(request)).enqueue(observer)
    }
}
