/*
 * Runs the injury report form, either for a new report or for editing an existing one. initData
 * picks the mode: a new report gets an empty InjuryEntity and goes straight to setupForm, while an
 * edit asks the presenter for the record, which arrives in showInjuryDetail, fills the fields and
 * then calls setupForm. setupForm builds the nature-of-injury checklist, ticks the saved entries
 * and wires the field listeners. Tagged children and media come back from other screens through
 * onActivityResult. Signatures are uploaded in saveSignatures behind a progress dialog, and
 * setControlsEnabled closes that dialog and finishes with a result on success.
 */
package au.com.dortelio.ui.injuryreport

import app.events.ClickActionListener
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.ListPopupWindow
import app.attendance.FormClickListener
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.InjuryEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.SettingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.view.CustomCheckbox
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.SignatureView
import app.base.ActionClickListener
import app.base.SwitchClickListener
import app.base.ViewClickHandler
import app.config.ApiCalls
import app.config.UiUtils
import report.ReportUtils.showCount
import app.injury2.DraftCheckListener
import app.injury2.InjuryCheckListener
import app.injury2.InjuryDismissListener
import app.injury2.InjuryPayloadFactory
import app.injury2.InjuryReportView
import app.injury2.MediaUploadListener
import app.injury2.OtherNatureCheckListener
import app.injury2.ParentItemClickListener
import app.injury2.ToggleListener
import app.loading.ProgressDialog
import app.teldadex.FilterPopupListener

class InjuryReportActivity : BaseViewModelActivity<InjuryReportView, InjuryPayloadFactory>(),
    InjuryReportView {
    /**
     * Starts at 2 and is set to 3 by saveSignatures only when the RP signature pad has strokes.
     */
    var rpSignType = 2
    /**
     * The three request codes (12 RP, 10 witness, 11 staff) are each passed with their own
     * MediaUploadListener, so every signature upload carries a distinct code.
     */
    val rpSignRequest = 12
    val witnessSignRequest = 10
    val staffSignRequest = 11
    /**
     * Holds one box per entry of R.array.injuryChecklist, in inflation order; setupForm only
     * appends to it and never clears it.
     */
    val checkBoxes = ArrayList<CheckBox>()
    /**
     * Becomes true once showInjuryDetail gets a non-null record; it enables pre-ticking of the
     * checklist and decides which intent setControlsEnabled returns.
     */
    var isEditMode = false
    /**
     * Reset to false before each signature upload in saveSignatures.
     */
    var isSaving = false
    var uploadCount = 0
    var staffSignUrl: String? = null
    var witnessSignUrl: String? = null
    var rpSignUrl: String? = null
    /**
     * Assigned in initData for a new report or in showInjuryDetail for an edit; setupForm reads
     * injury.affected in edit mode, so it must be assigned before that call.
     */
    lateinit var injury: InjuryEntity
    /**
     * Seeded with the child passed to setupForm and replaced as a whole by result 107; only its
     * first element drives the parent lookup.
     */
    var taggedChildren = ArrayList<au.com.dortelio.entity.UserEntity>()
    /**
     * Filled from the comma-separated mediaUrl when editing, and replaced by result 108 whenever
     * that result carries a list.
     */
    var mediaList = ArrayList<au.com.dortelio.entity.MediaEntity>()
    /**
     * Only assigned when showStaffList receives a non-empty list, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mParentPopup: ListPopupWindow
    /**
     * Shown in saveSignatures and dismissed in setControlsEnabled.
     */
    val dialogHelper = ProgressDialog()
    /**
     * One listener instance is shared by all five date fields wired in setupForm.
     */
    val dateClickListener = FormClickListener(this, 3)

    override fun getLayoutResId(): Int {
        // Sets the soft input mode as a side effect of supplying the layout id, so the window
        // resizes when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_injury_report
    }

    override fun getPresenterClass(): Class<InjuryPayloadFactory> = InjuryPayloadFactory::class.java

    override fun setupToolbar() {
        super.setupToolbar()
        // The right button is hidden and the filter button is reused with a send icon; initData
        // later attaches ViewClickHandler(2, this) to that same button.
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_right).visibility = View.GONE
        with(findViewById<AppCompatImageButton>(R.id.toolbar_btn_filter)) {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_action_send)
        }
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_left)
            .setImageResource(R.drawable.ic_action_back)
        findViewById<CustomTextView>(R.id.toolbar_txt_title).setText(R.string.injury_report)
    }

    override fun showStaffList(parents: List<UserEntity>) {
        // On an empty list nothing changes: the drop-down icon keeps its layout visibility and the
        // popup is never created.
        if (parents.isNotEmpty()) {
            findViewById<ImageView>(R.id.injury_report_imv_parent_drop_down).apply {
                visibility = View.VISIBLE
                setOnClickListener(ClickActionListener(this@InjuryReportActivity, 3))
            }
            val parentListSpinner = ArrayList<SettingEntity>().apply {
                parents.forEach {
                    // Every parent becomes a SettingEntity with id 0 and the parent's name, so
                    // entries differ only by name and position.
                    add(SettingEntity(
                        0, it.name
                    ))
                }
            }
            mParentPopup = ListPopupWindow(this)
            mParentPopup.isModal = true
            // The popup is anchored under the notified-parent field.
            mParentPopup.anchorView = findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent)
            mParentPopup.setAdapter(FilterPopupListener(this, parentListSpinner))
            mParentPopup.setOnItemClickListener(ParentItemClickListener(parentListSpinner, this))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The view is attached before any presenter call below.
        attachView(this)
        showLoading()
        dialogHelper.dismissListener = InjuryDismissListener(this)
        findViewById<CustomCheckbox>(R.id.injury_cb_draft).setOnCheckedChangeListener(
            DraftCheckListener(this))
        findViewById<AppCompatImageButton>(R.id.toolbar_btn_filter).setOnClickListener(ViewClickHandler(2, this))

        val injuryEdit = intent.getStringExtra("intent_injury_edit")
        // A missing or empty "intent_injury_edit" extra means a new report; the child from
        // "intent_injury_child" may be null, and loading is hidden right away because nothing is
        // fetched.
        if (injuryEdit.isNullOrEmpty()) {
            isEditMode = false
            injury = au.com.dortelio.entity.InjuryEntity()
            setupForm(intent.getSerializableExtra("intent_injury_child") as au.com.dortelio.entity.UserEntity?)
            hideLoading()
        } else {
            presenter.apply {
                showLoading()
                // In edit mode the extra string is passed to the presenter, and the form is built
                // later in showInjuryDetail.
                getInjuryDetailForEdit(injuryEdit)
            }
        }
    }

    override fun showInjuryDetail(detail: au.com.dortelio.entity.InjuryEntity?) {
        // A null record finishes the activity without building the form.
        detail?.let {
            isEditMode = true
            injury = it
            // The child is rebuilt from the record's name and childId, and the same id goes into
            // both id and childId.
            val child = au.com.dortelio.entity.UserEntity().apply {
                name = it.child
                val id = it.childId
                this.id = id
                childId = id
            }
            with(it) {
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_date).setText(incidentDate)
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_loc).setText(location)
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_activity).setText(
                    generalActivity)
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_cause).setText(
                    injuryTrauma)
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_surrounding).setText(illness)
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_missing).setText(missing)
                findViewById<CustomEditText>(R.id.injury_report_edt_incident_removed).setText(
                    takenOrRemoved)
                findViewById<CustomEditText>(R.id.injury_report_edt_action_detail).setText(actionTaken)
                findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_step).setText(
                    stepsTaken)
                findViewById<CustomCheckbox>(R.id.injury_report_cb_action_service).isChecked =
                    isEmergencyServicesAttend
                findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical).isChecked =
                    isMedicalAttention
                // The details field is shown and filled only when either box is ticked; otherwise
                // it keeps its layout visibility.
                if (isEmergencyServicesAttend || isMedicalAttention) {
                    findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).visibility =
                        View.VISIBLE
                    findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).setText(
                        actionTakenDetails)
                }
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent).setText(parentNotified)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent_date).setText(
                    parentNotifiedDateTime)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_director).setText(directorNotified)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_director_date).setText(
                    directorNotifiedDateTime)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_other).setText(otherAgency)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_other_date).setText(
                    otherAgencyDateTime)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_regulatory).setText(
                    regulatoryAuthority)
                findViewById<CustomEditText>(R.id.injury_report_edt_noti_regulatory_date).setText(
                    regulatoryAuthorityDateTime)
                findViewById<CustomEditText>(R.id.injury_report_edt_additional_note).setText(additionalNotes)
                findViewById<CustomEditText>(R.id.injury_report_edt_witness_name).setText(witnessName)
                findViewById<CustomEditText>(R.id.injury_report_edt_rp).setText(rpName)
                findViewById<SignatureView>(R.id.injury_report_witness_sign).setSignature(witnessSignature)
                findViewById<SignatureView>(R.id.injury_report_staff_sign).setSignature(
                    personCompletingSignature)
                findViewById<SignatureView>(R.id.injury_report_rp_sign).setSignature(rpSignature)
                // Only the exact string "true" ticks the draft box; any other value, including
                // null, leaves it unticked.
                findViewById<CustomCheckbox>(R.id.injury_cb_draft).isChecked = draft == "true"
                if (!mediaUrl.isNullOrEmpty()) {
                    // For example "a.jpg,b.mp4" gives two entries, each with the URL as both
                    // uploadedUrl and thumbnail and a type from UiUtils.getMediaType; they are
                    // added to mediaList without clearing it first.
                    mediaUrl!!.split(",").forEach { url ->
                        mediaList.add(au.com.dortelio.entity.MediaEntity().apply {
                            uploadedUrl = url
                            thumbnail = url
                            mediaType = UiUtils.getMediaType(url)
                        })
                    }
                    showCount(mediaList, findViewById<CustomClickTextView>(R.id.injury_report_tv_media))
                }
            }
            // Called last, so isEditMode and injury are already set when the checklist is built.
            setupForm(child)
        } ?: finish()
    }

    override fun setControlsEnabled(isEnabled: Boolean, updated: Boolean) {
        // Any exception from dismissing the progress dialog is swallowed, so the result handling
        // below always runs.
        try {
            dialogHelper.dismiss()
        } catch (e: Exception) {
        }
        if (isEnabled) {
            showMessageRes(if (updated) R.string.incident_report_updated else R.string.injury_report_success)
            // -1 is RESULT_OK; an edit returns a new intent carrying the updated injury, while a
            // new report echoes back the launching intent.
            setResult(-1, if (isEditMode) {
                Intent().apply {
                    putExtra("intent_injury_detail", injury)
                }
            } else intent)
            finish()
        } else {
            // On failure the activity stays open with the form intact.
            showMessageRes(R.string.injury_report_fails)
        }
    }

    fun showTaggedChildren() {
        showCount(taggedChildren, findViewById<CustomClickTextView>(R.id.injury_report_tv_tag))
        // With three tagged children, only the parents of taggedChildren[0] are requested.
        if (taggedChildren.isNotEmpty()) presenter.getParentsList(taggedChildren[0].id)
    }

    /**
     * A null child tags nobody, and the checklist and listeners are still set up. In edit mode
     * injury must be assigned before this runs, because the checklist reads injury.affected.
     */
    fun setupForm(child: au.com.dortelio.entity.UserEntity?) {
        child?.let {
            taggedChildren.add(it)
            showTaggedChildren()
        }
        val inflater = LayoutInflater.from(this)
        // Each label in the string array inflates one checkbox row that is appended to the
        // checklist container.
        resources.getStringArray(R.array.injuryChecklist).forEach { el ->
            inflater.inflate(R.layout.layout_injury_check_box, null, false).let { v ->
                checkBoxes.add(v.findViewById<CheckBox>(R.id.injury_check_box)!!)
                v.findViewById<CheckBox>(R.id.injury_check_box).apply {
                    isChecked = false
                    text = el
                }
                if (isEditMode && injury.affected != null) {
                    for (ch in injury.affected!!) {
                        // The Other row matches any saved value starting with "Other - ", such as
                        // "Other - bruise", and puts that full text into the now visible
                        // other-nature field; the other rows need an exact match, and the loop
                        // stops at the first hit.
                        if (el == getString(R.string.injury_other) && ch.startsWith("Other - ")
                        ) {
                            v.findViewById<CheckBox>(R.id.injury_check_box).isChecked = true
                            findViewById<CustomEditText>(R.id.injury_report_edt_nature_other).apply {
                                setText(ch)
                                visibility = View.VISIBLE
                            }
                            break
                        }
                        if (ch == el) {
                            v.findViewById<CheckBox>(R.id.injury_check_box).isChecked = true
                            break
                        }
                    }
                }
                // Only the Other row gets a change listener.
                if (el == getString(R.string.injury_other)) v.findViewById<CheckBox>(
                    R.id.injury_check_box
                ).apply {
                    setOnCheckedChangeListener(OtherNatureCheckListener(this@InjuryReportActivity))
                }
                findViewById<LinearLayout>(R.id.injury_report_check_list_ll).addView(v)
            }
        }
        // Only the staff and witness pads get a hint here; the RP pad gets none.
        findViewById<SignatureView>(R.id.injury_report_staff_sign).setHint(R.string.signature)
        findViewById<SignatureView>(R.id.injury_report_witness_sign).setHint(R.string.signature)
        findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical).setOnCheckedChangeListener(
            ToggleListener(this))
        findViewById<CustomCheckbox>(R.id.injury_report_cb_action_service).setOnCheckedChangeListener(
            InjuryCheckListener(this, 0))
        findViewById<CustomEditText>(R.id.injury_report_edt_incident_date).setOnClickListener(
            dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_director_date).setOnClickListener(
            dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_parent_date).setOnClickListener(
            dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_other_date).setOnClickListener(
            dateClickListener)
        findViewById<CustomEditText>(R.id.injury_report_edt_noti_regulatory_date).setOnClickListener(
            dateClickListener)
        findViewById<RelativeLayout>(R.id.injury_report_rl_tag).setOnClickListener(
            SwitchClickListener(5, this))
        findViewById<RelativeLayout>(R.id.injury_report_rl_media).setOnClickListener(
            ActionClickListener(1, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                107 -> {
                    // Request 107 replaces the whole tagged list and then refreshes the count and
                    // the parent lookup.
                    taggedChildren = data?.getSerializableExtra("intent_tag_people") as ArrayList<au.com.dortelio.entity.UserEntity>
                    showTaggedChildren()
                }
                108 -> {
                    // Request 108 is cast as nullable, so a result without a list keeps the
                    // current media, and the count is refreshed either way.
                    val list = data?.getSerializableExtra("intent_injury_media") as ArrayList<au.com.dortelio.entity.MediaEntity>?
                    if (list != null) mediaList = list
                    showCount(mediaList, findViewById<CustomClickTextView>(R.id.injury_report_tv_media))
                }
            }
        }
    }

    fun saveSignatures() {
        // The dialog opens before the uploads start; setControlsEnabled is what dismisses it.
        dialogHelper.show(supportFragmentManager, "")
        (findViewById<SignatureView>(R.id.injury_report_staff_sign).signaturePad.signatureBitmap as Bitmap).let {
            isSaving = false
            ApiCalls.uploadSignatureBitmap(
                this, it, MediaUploadListener(this, staffSignRequest))
            // Each bitmap is recycled as soon as uploadSignatureBitmap returns.
            it.recycle()
        }
        (findViewById<SignatureView>(R.id.injury_report_witness_sign).signaturePad.signatureBitmap as Bitmap).let {
            isSaving = false
            ApiCalls.uploadSignatureBitmap(
                this, it, MediaUploadListener(this, witnessSignRequest))
            it.recycle()
        }
        // The staff and witness signatures are uploaded every time, but the RP one only when its
        // pad has strokes, so two or three uploads start.
        if (!findViewById<SignatureView>(R.id.injury_report_rp_sign)!!.isSignatureEmpty()) {
            rpSignType = 3
            (findViewById<SignatureView>(R.id.injury_report_rp_sign).signaturePad.signatureBitmap as Bitmap).let {
                isSaving = false
                ApiCalls.uploadSignatureBitmap(
                    this, it, MediaUploadListener(this, rpSignRequest))
                it.recycle()
            }
        }
    }

    /**
     * The details field is visible if either box is ticked and GONE otherwise; for example,
     * medical ticked and service unticked keeps it visible, the same rule showInjuryDetail uses
     * when loading.
     */
    fun updateMedicalDetailsVisibility() {
        if (findViewById<CustomCheckbox>(R.id.injury_report_cb_action_medical).isChecked || findViewById<CustomCheckbox>(
                R.id.injury_report_cb_action_service)
                .isChecked
        )
            findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).visibility =
                View.VISIBLE
        else findViewById<CustomEditText>(R.id.injury_report_edt_action_medical_details).visibility =
            View.GONE
    }

    companion object {
        val counter = 0
    }
}
