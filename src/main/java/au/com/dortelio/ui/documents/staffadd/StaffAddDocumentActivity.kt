/*
 * Lets staff pick a document type, enter a title and description, choose media, upload that media,
 * and then hand the fields with the returned media URL to the presenter. initData prepares the
 * progress dialog, the type spinner and the media row, and onActivityResult stores the chosen
 * media in mediaList. onRightButtonClick validates the form, shows the dialog and starts the
 * upload. Its callback either updates progress, stops on failure or cancellation, or calls
 * presenter.uploadDoc. The presenter answers through onDocumentAddResult. Dismissing the dialog
 * and the upload callback share the static FileUploadService.cancelled flag.
 */
package au.com.dortelio.ui.documents.staffadd

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.camera.ActionClickListener
import compat.ColorResources
import app.document.AddDocumentFragment
import app.document.AddDocumentView
import app.resources2.ViewIds
import app.ui.ui
import app.loading.ProgressDialog
import report.ReportUtils
import app.upload.UploadResultReceiver
import app.config.MediaUtils
import app.config.UiUtils
import java.text.DecimalFormat

class StaffAddDocumentActivity : BaseViewModelActivity<AddDocumentView, AddDocumentFragment>(), AddDocumentView {
    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Assigned only in initData, so onRightButtonClick and hideLoading must not run before
     * initData.
     */
    lateinit var  mLoadingView: ProgressDialog
    override fun getLayoutResId(): Int {
        return R.layout.activity_staff_add_document
    }

    override fun setupToolbar() {
        super.setupToolbar()
        ui<AppCompatImageButton>(ViewIds.toolbar_btn_left).setImageResource(R.drawable.ic_action_back)
        ui<AppCompatImageButton>(ViewIds.toolbar_btn_right).setImageResource(R.drawable.ic_action_send)
        ui<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.add_document)

    }
    override fun getPresenterClass(): Class<AddDocumentFragment> {
        return AddDocumentFragment::class.java
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The activity is attached as the presenter's view here, before any upload can call
        // presenter.uploadDoc and get an answer back through onDocumentAddResult.
        attachView(this@StaffAddDocumentActivity)
        mLoadingView = ProgressDialog()
        // Any dismissal sets the flag, including the one hideLoading makes. If the user closes the
        // dialog mid-upload, the finished upload is dropped at the cancelled check instead of
        // being submitted.
        mLoadingView.dismissListener = android.content.DialogInterface.OnDismissListener { FileUploadService.cancelled = true }
        val spnType = ui<Spinner>(ViewIds.staff_add_document_spn_type)
        val adapter = ArrayAdapter(this, R.layout.item_spn_reflection, resources.getStringArray(R.array.staffAddDocumentType))
        spnType.adapter = adapter
        // Tints the spinner background with colorPrimary; SRC_ATOP keeps the drawable's own shape
        // and alpha.
        spnType.background.setColorFilter(PorterDuffColorFilter(ColorResources.ColorResolver.resolve(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP))
        val rlMedia = ui<RelativeLayout>(ViewIds.staff_add_document_rl_media)
        rlMedia.setOnClickListener(ActionClickListener(1, this))

    }
    /**
     * Title is checked before description, and the first empty required field stops the send.
     * Media is not validated, so whatever mediaList holds, even an empty list, is passed to the
     * upload.
     */
    override fun onRightButtonClick() {

        val edtTitle = ui<CustomEditText>(ViewIds.staff_add_document_item_edt_title)
        if (!UiUtils.validateRequired(edtTitle)) {
            return
        }
        val edtDescription = ui<CustomEditText>(ViewIds.staff_add_document_item_edt_des)
        if (!UiUtils.validateRequired(edtDescription)) {
            return
        }
        // Guards against adding the same dialog fragment twice when the send button is pressed
        // while it is still showing.
        if (!mLoadingView.isAdded) {
            mLoadingView.show(supportFragmentManager, "")

        }

        // Must be reset before each upload because the previous dismissal left it true. Without
        // this, every send after the first would stop at the cancelled check.
        FileUploadService.cancelled = false

        DecimalFormat("#.##")
        MediaUtils.uploadMediaWithDefaults(this, mediaList,  object : UploadResultReceiver.ResultCallback {
            override fun onResult(resultCode: Int, result: Bundle?) {
                // A missing bundle counts as a media failure whatever the result code is.
                if (result == null) {
                    showMessageRes(R.string.injury_report_media_fails)
                    return
                }

                // 200 reports upload progress, 201 reports the finished upload
                when (resultCode) {
                    200 -> {
                        val progress = result.getInt("intent_upload_service_progress")
                        mLoadingView.updateProgress(progress)
                    }

                    201 -> {
                        val isSuccess = result.getBoolean("intent_upload_service_success")
                        if (!isSuccess) {
                           showMessageRes(R.string.injury_report_media_fails)
                            hideLoading()
                            return
                        }

                        // Checked only after success, so a cancelled upload still reports its
                        // failure but never reaches uploadDoc.
                        if (FileUploadService.cancelled) {
                            hideLoading()
                            return
                        }

                        // A missing or empty URL becomes "", so uploadDoc always gets a non-null
                        // URL.
                        var videoMirrorUrl = result.getString("intent_upload_service_media_url")
                        if (videoMirrorUrl == null || videoMirrorUrl.isEmpty()) {
                            videoMirrorUrl = ""
                        }

                        // The fields are read when the upload finishes, not when send was pressed,
                        // so edits made during the upload are what get sent.
                        val title = ui<CustomEditText>(ViewIds.staff_add_document_item_edt_title).text.toString()
                        val notes = ui<CustomEditText>(ViewIds.staff_add_document_item_edt_des).text.toString()
                        val type = ui<Spinner>(ViewIds.staff_add_document_spn_type).selectedItem.toString()
                        val mediaUrl = videoMirrorUrl
                        presenter.uploadDoc(title, notes, type,
                            mediaUrl.orEmpty()
                        )

                    }
                }
            }
        }, null, null, 56
        )

    }
    private val REQUEST_INJURY_MEDIA = 108

    var mediaList = ArrayList<MediaEntity>()
    /**
     * Only request code 108, with RESULT_OK and non-null data, replaces mediaList. Any other
     * result keeps the previous selection and the count shown beside it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_INJURY_MEDIA -> {
                    mediaList = data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>
                    ReportUtils.showCount(mediaList, ui<CustomClickTextView>(ViewIds.staff_add_document_tv_media))
                }
            }
        }
    }

    /**
     * Called by the presenter after uploadDoc. On success it returns RESULT_OK to the caller and
     * closes the screen; on failure it stays open so the user can retry.
     */
    override fun onDocumentAddResult(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showMessageRes(R.string.document_uploaded)
            setResult(Activity.RESULT_OK)
            finish()
        } else showMessageRes(R.string.document_upload_failed)

    }

    /**
     * dismiss also triggers the dismiss listener, which sets FileUploadService.cancelled. Any
     * exception from dismiss is swallowed, so callers never see it.
     */
    override fun hideLoading() {
        try {
            mLoadingView.dismiss()
        }catch (e:Exception){}
    }
}
