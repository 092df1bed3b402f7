/*
 * Collects a medication record for one child and submits it as JSON. initData reads the children
 * from the intent and shows or hides sections based on the stored user type and the public-mode
 * flag. Choosing a child asks the presenter for parents, which come back through showUsers. The
 * send button calls onRightButtonClick, which validates the form, may upload a signature first,
 * then calls submitMedication, which uploads mediaList before building the request. The fields
 * children, mediaList (set by onActivityResult) and progressDialog5 are shared by these steps, and
 * setRecorded closes the screen on success.
 */
package au.com.dortelio.ui.medicationform

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.SpinnerAdapter

import androidx.core.content.ContextCompat

import app.events.ClickActionListener
import app.camera.ActionClickListener
import app.loading.ProgressDialog
import app.medication.MedicationClickListener
import app.medication.MedicationDismissListener
import app.medication.MedicationPresenter
import app.medication.MedicationRecordCallback
import app.medication.MedicationRecurringListener
import app.medication.MedicationView
import prefs.AppPrefs
import app.analytics.UserSession
import app.upload.UploadResultReceiver
import app.config.UiUtils
import app.config.MediaUtils.uploadMedia
import app.config.ApiCalls.uploadSignatureBitmap

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.MedicationEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView

import com.google.android.gms.internal.ads.f20
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.activity_medication_form.*

class MedicationFormActivity : BaseViewModelActivity<MedicationView, MedicationPresenter>(),
    MedicationView {
    // Children passed in through the intent; initData finishes the activity when this is null or
    // empty, and spinner positions are used as indexes into it.
    var children: ArrayList<UserEntity>? = null
    // Checked when an upload reports completion: while true, the completed-upload result is
    // ignored and no record is sent.
    @JvmField
    var isUploading = false

    // Media chosen on another screen, set only by onActivityResult for request 108; it stays null
    // until then and is passed unchanged to uploadMedia.
    @JvmField
    var mediaList: List<MediaEntity>? = null

    // Shown by showLoading, fed percentages by upload events with code 200, and closed through
    // hideLoading.
    @JvmField
    val progressDialog5 = ProgressDialog()

    // Fills the parent spinner for the selected child. A null or empty list returns early and
    // keeps any earlier adapter, so the previous child's parents can remain selectable; if no
    // adapter was ever set, submitMedication sends an empty parent name.
    override fun showUsers(parents: List<UserEntity>?) {
        if (parents.isNullOrEmpty())
            return
        medication_spn_parent.adapter =
            ArrayAdapter(this, R.layout.item_spn_reflection, parents)

        // Tints the spinner background with the primary colour using SRC_ATOP, so only the
        // drawable's visible pixels are coloured; the children spinner gets the same tint.
        medication_spn_parent.background.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        // The view is attached before the child spinner's listener can call presenter.getParents
        // below.
        attachView(this)
        progressDialog5.dismissListener = MedicationDismissListener(this)
        // This is an unchecked cast; a missing extra gives null and the screen closes straight
        // away.
        children =
            intent?.getSerializableExtra("intent_injury_child") as ArrayList<UserEntity>?
        if (children.isNullOrEmpty()) {
            finish()
            return
        }

        // The original-packaging checkbox appears only when the type is exactly "staff"
        // (case-sensitive), and its visibility later decides whether AdminCheck is sent.
        val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
        if ("staff" == userType) {
            medication_cbx_original_packaging.visibility = View.VISIBLE
        } else {
            medication_cbx_original_packaging.visibility = View.GONE
        }
        medication_sv_parent.setHint(R.string.parent_guardian_signature)

        val fromPublicMode = intent.getBooleanExtra(
            "intent_program_from_public_mode", false
        )
        // Adds the first administration row with its remove button hidden, so the form always
        // keeps at least one row.
        addAdminRow(false)
        if (fromPublicMode) {
            medication_ll_authorization.visibility = View.GONE
        } else {
            val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
            // An empty type or "parent" in any case counts as a parent, who sees no authorisation
            // block. Any other value, for example "staff", hides the last-administered, signature
            // and recurring inputs and shows the authorisation section instead.
            if (userType.isEmpty() || userType.equals(
                    "parent", ignoreCase = true
                )
            ) {
                medication_ll_authorization.visibility = View.GONE
            } else {
                medication_edt_last_administered.visibility = View.GONE
                medication_ll_signature.visibility = View.GONE
                medication_cb_recurring.visibility = View.GONE
                medication_ll_authorization.visibility = View.VISIBLE
                medication_edt_date_time_contacted.setOnClickListener {
                    UiUtils.showDatePickerTimePicker(
                        this,
                        it
                    )
                }
            }
        }
        // Resets the scroll view to the top once the visible sections have been chosen.
        medication_form_sv.scrollTo(0, 0)
        medication_edt_last_administered.setOnClickListener { UiUtils.showDatePicker(this, it) }
        // Expiry uses the local showDatePicker, which starts from today at midnight, unlike
        // last-administered, which calls UiUtils.showDatePicker directly.
        medication_edt_expiry.setOnClickListener { showDatePicker(it) }
        medication_edt_recurring.setOnClickListener { UiUtils.showTimePicker(this, it) }
        medication_rl_media.setOnClickListener(ClickActionListener(this, 4))
        medication_cb_recurring.setOnCheckedChangeListener(MedicationRecurringListener(this))
        medication_spn_children.adapter =
            ArrayAdapter(this, R.layout.item_spn_reflection, children!!)
        medication_spn_children.background.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_ATOP
            )
        )
        // Each selection reloads the parent list for the chosen child's id; the guard prevents
        // indexing when the list is empty.
        medication_spn_children.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (children == null || children!!.isEmpty())
                    return
                presenter.getParents(children!![position].id)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Selects the first child so that a parent lookup is made for a default child.
        medication_spn_children.setSelection(0)
    }

    // Validation runs in order and stops at the first failure. Authorisation checks run only for
    // non-public, non-parent users; name and reason are always required; last-administered and
    // expiry are required only for parents; each administration row must be complete.
    override fun onRightButtonClick() {
        val fromPublicMode = intent.getBooleanExtra(
            "intent_program_from_public_mode", false
        )
        if (!fromPublicMode && !UiUtils.isParentUser()) {
            // At least one of the four authorisation types must be ticked.
            if (!medication_cb_verbal.isChecked && !medication_cb_face_to_face.isChecked && !medication_cb_written.isChecked && !medication_cb_enrolment_form.isChecked) {
                showMessage(getString(R.string.please_select_type_of_authorization_received))
                return
            }
            if (!UiUtils.validateRequired(medication_edt_date_time_contacted)) return
        }
        if (!UiUtils.validateRequired(medication_edt_name)) return
        if (!UiUtils.validateRequired(medication_edt_reason)) return
        if (UiUtils.isParentUser()) {
            if (!UiUtils.validateRequired(medication_edt_last_administered)) return
            if (!UiUtils.validateRequired(medication_edt_expiry)) return
        }
        // Every inflated administration row needs a dosage, a method and a time.
        for (i in 0 until medication_ll_admin.childCount) {
            val view: View = medication_ll_admin.getChildAt(i)
            if (!UiUtils.validateRequired(view.findViewById<CustomEditText>(R.id.medication_edt_dosage_administered))) return
            if (!UiUtils.validateRequired(view.findViewById<CustomEditText>(R.id.medication_edt_method))) return
            if (!UiUtils.validateRequired(view.findViewById<CustomEditText>(R.id.medication_edt_tobe_administered))) return
        }
        // Non-parent users outside public mode submit at once with an empty signature, because
        // their signature pad is hidden.
        if (!fromPublicMode) {
            val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
            if (userType.isNotEmpty() && !userType.equals(
                    "parent", ignoreCase = true
                )
            ) {
                showLoading()
                submitMedication("")
                return
            }
        }
        // Parents, and everyone in public mode, must sign. The signature bitmap is uploaded first,
        // and its URL becomes the signature passed to submitMedication.
        if (medication_sv_parent.isSignatureEmpty()) showMessageRes(R.string.must_sign_signature) else {
            showLoading()
            val bitmap: Bitmap =
                medication_sv_parent.getSignaturePad().getSignatureBitmap()
            uploadSignatureBitmap(this,
                bitmap,
                object : UploadResultReceiver.ResultCallback {
                    override fun onResult(i: Int, resultData: Bundle?) {
                        // The bitmap is recycled as soon as any result arrives, so it cannot be
                        // reused after this callback.
                        bitmap.recycle()
                        if (resultData == null) {
                            showMessageRes(R.string.injury_report_media_fails)
                            hideLoading()
                            return
                        }
                        submitMedication(resultData.getString("intent_upload_service_media_url") as String)
                    }
                })
        }
    }

    // Appends one administration row. The add button on the previous last row is hidden, so only
    // the newest row offers it. isShowButton shows the remove button, and the first row passes
    // false.
    fun addAdminRow(isShowButton: Boolean) {
        if (medication_ll_admin.childCount > 0) {
            medication_ll_admin.getChildAt(medication_ll_admin.childCount - 1)
                .findViewById<CustomTextView>(R.id.medication_btn_add).visibility = View.GONE
        }
        // With a null parent, the row root's own layout_ attributes from XML are not applied when
        // it is added below.
        val rowAdmin: View = LayoutInflater.from(this).inflate(R.layout.layout_medication_admin, null)
        if (isShowButton) {
            rowAdmin.findViewById<CustomTextView>(R.id.medication_btn_remove).visibility =
                View.VISIBLE
        }
        rowAdmin.findViewById<CustomEditText>(R.id.medication_edt_tobe_administered)
            .setOnClickListener { UiUtils.showTimePicker(this, it) }

        val fromPublicMode = intent.getBooleanExtra(
            "intent_program_from_public_mode", false
        )
        val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
        // Non-parent users outside public mode get no add button and no click handlers, so they
        // keep the single row created in initData.
        if (userType.isNotEmpty() && !userType.equals(
                "parent", ignoreCase = true
            ) && !fromPublicMode
        ) {
            rowAdmin.findViewById<CustomTextView>(R.id.medication_btn_add).visibility = View.GONE
        } else {
            rowAdmin.findViewById<CustomTextView>(R.id.medication_btn_add)
                .setOnClickListener(ActionClickListener(3, this));
            rowAdmin.findViewById<CustomTextView>(R.id.medication_btn_remove)
                .setOnClickListener(MedicationClickListener(0, this, rowAdmin));
        }
        medication_ll_admin.addView(rowAdmin);
    }

    // Uploads mediaList for the selected child, then builds and sends the record from the upload
    // result. The signature is a URL for parents and public mode, or an empty string for other
    // users. The method returns as soon as the upload starts; loading is hidden only on failure
    // paths or by later callbacks.
    fun submitMedication(signature: String) {
        if (children == null || children!!.isEmpty()) return
        // Uses the child selected at submit time as the owner of the media upload.
        val entity: UserEntity = children!![medication_spn_children.selectedItemPosition]
        DecimalFormat("#.##")
        uploadMedia(this,
            mediaList,
            object : UploadResultReceiver.ResultCallback {
                override fun onResult(i: Int, resultData: Bundle?) {
                    if (resultData == null) {
                        showMessageRes(R.string.injury_report_media_fails)
                        hideLoading()
                        return
                    }
                    // 200 reports upload progress, 201 reports the finished upload
                    when (i) {
                        200 -> {
                            val progress: Int =
                                resultData.getInt("intent_upload_service_progress")
                            progressDialog5.updateProgress(progress)
                        }
                        201 -> {
                            // A completion event that is not successful drops to the else branch,
                            // which shows the failure message.
                            if (resultData.getBoolean("intent_upload_service_success")) {
                                if (isUploading) return
                                val mediaUrl: String =
                                    resultData.getString("intent_upload_service_media_url") as String
                                // The form fields are read only now, after the upload, so they
                                // reflect any edits made while it ran.
                                if (children == null || children!!.isEmpty()) return
                                val medicationName: String = medication_edt_name.getText().toString()
                                val expiryDate: String = medication_edt_expiry.getText().toString()
                                val recurring: String =
                                    medication_edt_recurring.getText().toString()
                                val lastAdministered: String =
                                    medication_edt_last_administered.getText().toString()
                                val reason: String = medication_edt_reason.getText().toString()
                                val list: ArrayList<MedicationEntity.Administered> =
                                    ArrayList<MedicationEntity.Administered>()
                                // Builds one Administered entry per row, in screen order, from the
                                // row's dosage, time and method.
                                var i = 0
                                while (i < medication_ll_admin.childCount) {
                                    val view: View = medication_ll_admin.getChildAt(i)
                                    val administered: MedicationEntity.Administered =
                                        MedicationEntity().Administered()
                                    administered.setDosage(view.findViewById<CustomEditText>(R.id.medication_edt_dosage_administered)
                                        .getText().toString())
                                    administered.setTime(view.findViewById<CustomEditText>(R.id.medication_edt_tobe_administered)
                                        .getText().toString())
                                    administered.setMethod(view.findViewById<CustomEditText>(R.id.medication_edt_method)
                                        .getText().toString())
                                    list.add(administered)
                                    i++
                                }
                                val fromPublicMode: Boolean = intent.getBooleanExtra(
                                    "intent_program_from_public_mode",
                                    false
                                )
                                // These authorisation values stay null for parents and public
                                // mode; they are added to the JSON only under the same condition
                                // that fills them.
                                var listVia: ArrayList<String>? = null
                                var parentName: String? = null
                                var date_time: String? = null
                                var message: String? = null
                                if (!fromPublicMode) {
                                    val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
                                    if (userType.isNotEmpty() && !userType.equals(
                                            "parent",
                                            ignoreCase = true
                                        )
                                    ) {
                                        listVia = java.util.ArrayList<String>()
                                        if (medication_cb_verbal.isChecked) listVia.add(
                                            getString(
                                                R.string.verbal
                                            )
                                        )
                                        if (medication_cb_face_to_face.isChecked) listVia.add(
                                            getString(R.string.face_to_face)
                                        )
                                        if (medication_cb_written.isChecked) listVia.add(
                                            getString(R.string.written)
                                        )
                                        if (medication_cb_enrolment_form.isChecked) listVia.add(
                                            getString(R.string.enrolment_form)
                                        )
                                        // The parent name comes from the spinner adapter. With no
                                        // adapter it becomes an empty string, and a null item
                                        // leaves it null.
                                        val adapter: SpinnerAdapter? =
                                            medication_spn_parent.getAdapter()
                                        if (adapter is ArrayAdapter<*>) {
                                            parentName = (adapter.getItem(medication_spn_parent.getSelectedItemPosition())
                                                    as UserEntity?)?.name
                                        } else parentName = ""
                                        date_time = medication_edt_date_time_contacted.getText()
                                            ?.toString()
                                        message =
                                            medication_edt_comments.getText()?.toString()
                                    }
                                }
                                val child: UserEntity =
                                    children!![medication_spn_children.selectedItemPosition]
                                val position = presenter
                                // Recurring is decided by the recurring field's visibility, not by
                                // reading the checkbox.
                                val isRecurring =
                                    medication_edt_recurring.visibility == View.VISIBLE
                                // AdminCheck is true only when the checkbox is both shown and
                                // ticked; a hidden checkbox always gives false.
                                val isAdminCheck =
                                    medication_cbx_original_packaging.visibility == View.VISIBLE &&
                                            medication_cbx_original_packaging.isChecked
                                // Index map used below: 0 name, 1 last administered, 2 recurring,
                                // 3 expiry, 4 signature, 5 media URL, 6 reason. For example,
                                // texts[2], the recurring field's text, is sent as
                                // RecurringEndDate.
                                val texts: Array<String> = arrayOf(
                                    medicationName,
                                    lastAdministered,
                                    recurring,
                                    expiryDate,
                                    signature,
                                    mediaUrl,
                                    reason
                                )
                                val jsonObject = JsonObject()
                                // In public mode, identity comes from the child (its token as Pin,
                                // plus its parent's id and name). Otherwise the session token is
                                // sent along with staff or parent fields, depending on the user
                                // type.
                                if (fromPublicMode) {
                                    jsonObject.addProperty("Pin", child.getToken())
                                    jsonObject.addProperty("ParentId", child.getParentId())
                                    jsonObject.addProperty("Parent", child.getParentName())
                                } else {
                                    jsonObject.addProperty("Token", UserSession.getToken())
                                    val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
                                    if (userType.isNotEmpty() && !userType.equals(
                                            "parent",
                                            ignoreCase = true
                                        )
                                    ) {
                                        jsonObject.addProperty("StaffId", UserSession.getUserId())
                                        jsonObject.addProperty("StaffName", UserSession.getUsername())
                                    } else {
                                        jsonObject.addProperty("ParentId", UserSession.getUserId())
                                        jsonObject.addProperty("Parent", UserSession.getUsername())
                                    }
                                }
                                if (!fromPublicMode) {
                                    val userType = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
                                    if (userType.isNotEmpty() && !userType.equals(
                                            "parent",
                                            ignoreCase = true
                                        )
                                    ) {
                                        jsonObject.add(
                                            "AuthorisationRecieved",
                                            Gson().toJsonTree(listVia)
                                        )
                                        jsonObject.addProperty("ParentName", parentName)
                                        jsonObject.addProperty("ContactedDate", date_time)
                                        jsonObject.addProperty(
                                            "AuthorisationComments",
                                            message
                                        )
                                    }
                                }
                                // Only the exact type "staff" sends AdminCheck. Other non-parent
                                // types still send the authorisation fields above.
                                val userTypeStaff = AppPrefs.preferences?.getString("pref_user_type", "")?: ""
                                if ("staff" == userTypeStaff) {
                                    jsonObject.addProperty("AdminCheck", isAdminCheck)
                                }
                                jsonObject.addProperty("MediaUrl", texts[5])
                                jsonObject.addProperty("ExpiryDate", texts[3])
                                jsonObject.addProperty("Recurring", isRecurring)
                                jsonObject.addProperty("ChildId", child.getId())
                                jsonObject.addProperty("Child", child.getName())
                                jsonObject.addProperty("MedicationName", texts[0])
                                jsonObject.addProperty("MedicationReason", texts[6])
                                // The centre id and name default to empty strings when they are
                                // missing from preferences.
                                val centreId = AppPrefs.preferences?.getString("pref_centre_id", "")?: ""
                                jsonObject.addProperty("CentreId", centreId)
                                jsonObject.addProperty("Centre", AppPrefs.preferences?.getString("pref_centre_name", "") ?: "")
                                jsonObject.addProperty("ParentSignature", texts[4])
                                jsonObject.addProperty("LastAdministered", texts[1])
                                jsonObject.addProperty("RecurringEndDate", texts[2])
                                // Gson serialises the administration rows into a JSON array in
                                // their screen order.
                                jsonObject.add("ToBeAdministered", Gson().toJsonTree(list))
                                val params = JsonObject()
                                // The request is enqueued, so the server's answer arrives later
                                // through MedicationRecordCallback, which receives the presenter.
                                f20.d(params, "medication", jsonObject).dataApi.addChildMedication(params)
                                    .enqueue(MedicationRecordCallback(position))
                            } else {
                                showMessageRes(R.string.injury_report_media_fails)
                                hideLoading()
                            }
                        }
                    }
                }
            },
            entity.getId(),
            "",
            true)
    }

    // Builds today's date at 00:00:00 by calling set with the current year, month and day and zero
    // hour, minute and second, then passes that time to the date picker along with the field v,
    // which must be an EditText or the cast throws.
    fun showDatePicker(v: View) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] =
            0
        UiUtils.showDatePicker(
            this,
            v as EditText,
            calendar.time,
            null,
            true,
            false,
            false,
            null
        )
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_medication_form
    }

    override fun showLoading() {
        // Shows the dialog only if it is not already added, so repeated calls do not attach it
        // twice.
        if (!progressDialog5.isAdded) progressDialog5.show(supportFragmentManager, "")
    }

    override fun hideLoading() {
        try {
            progressDialog5.f4(false, false)
        } catch (ignored: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 108 is handled. Its data is assumed non-null, and
        // the media count shown is the list size, or zero when the extra is missing.
        if (resultCode == RESULT_OK && requestCode == 108) {
            mediaList = data!!.getSerializableExtra("intent_injury_media") as List<MediaEntity>?
            if (mediaList != null) {
                medication_tv_media.text = mediaList!!.size.toString()
            } else medication_tv_media.setText(R.string.zero)
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_txt_title.setText(R.string.create_medication_record)
    }

    override fun getPresenterClass(): Class<MedicationPresenter> {
        return MedicationPresenter::class.java
    }

    override fun setRecorded(isSuccess: Boolean) {
        // On success the screen closes; on failure it stays open so the user can retry.
        if (isSuccess) {
            showMessageRes(R.string.success)
            finish()
        } else showMessageRes(R.string.err_update_password_fail)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
