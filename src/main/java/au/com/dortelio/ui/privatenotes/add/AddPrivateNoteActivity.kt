/*
 * Collects the text of a private note and optional media for a child passed in the intent, uploads
 * the media, then asks the presenter to create the note. initData attaches this activity as the
 * view, sets an empty media list and the loading dialog, and wires the media row. onActivityResult
 * replaces the media list and shows its count. The right toolbar button validates the text, shows
 * loading and checks the media size, then either shows a dialog or calls uploadMedia directly.
 * Upload callbacks update the dialog's progress and, on success, call createNote; setRecorded then
 * closes the screen or reports failure.
 */
package au.com.dortelio.ui.privatenotes.add

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import app.config.MediaUtils
import app.config.UiUtils
import app.home.DismissClickListener
import app.listener.ClickActionListener
import app.loading.ProgressDialog
import app.privatenote.PrivateNoteDialogClickListener
import app.privatenote.PrivateNoteDismissListener
import app.privatenote.PrivateNoteRequestCallback
import app.privatenote.PrivateNoteView
import app.resources2.ViewIds
import app.upload.UploadResultReceiver
import validation.MediaValidationCallback
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import java.text.DecimalFormat

class AddPrivateNoteActivity :
    BaseViewModelActivity<PrivateNoteView, PrivateNoteRequestCallback>(), PrivateNoteView {
    /**
     * These three fields are assigned in initData, so reading them before it runs throws. mMedias
     * starts empty and is replaced only by a media result.
     */
    lateinit var mChild: UserEntity
    lateinit var mMedias: List<MediaEntity>
    lateinit var mLoadingView: ProgressDialog
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Setting the screen name and the resize soft-input mode here ties both to the moment the
     * layout is requested.
     */
    override fun getLayoutResId(): Int {
            mScreenName = "AddPrivateNoteActivity"
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            return R.layout.activity_add_private_note
        }
    override fun getPresenterClass(): Class<PrivateNoteRequestCallback> =
        PrivateNoteRequestCallback::class.java

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mMedias = ArrayList()
        mLoadingView = ProgressDialog()
        mLoadingView.dismissListener = PrivateNoteDismissListener()
        // Without a child the activity finishes and returns before the media row gets its click
        // listener.
        mChild = intent.getSerializableExtra("intent_injury_child") as UserEntity? ?: run {
            finish()
            return
        }
        (findCachedView(ViewIds.add_private_note_ll_media) as RelativeLayout).setOnClickListener(
            ClickActionListener(8, this)
        )
    }

    /**
     * Works like a lookup cache: the first call for an id uses findViewById and stores the view,
     * later calls reuse it, and a null result is never stored.
     */
    override fun findCachedView(id: Int): View? =
            (viewCache[id] as View? ?: findViewById<View>(id)?.also {
                viewCache[id] = it
            })

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(R.drawable.ic_action_send)
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(R.drawable.ic_action_back)
        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).setText(R.string.add_note_private)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only a successful result for request 108 is applied. The returned list replaces mMedias
        // entirely and the label shows its size, so three items show "3". If the intent is null,
        // the old list stays but the label is still refreshed.
        if (resultCode == RESULT_OK && requestCode == 108) {
            intent?.apply {
                mMedias =
                        getSerializableExtra("intent_injury_media") as List<MediaEntity>
            }
            (findCachedView(ViewIds.add_private_note_tv_pic) as CustomClickTextView).text =
                    mMedias.size.toString()
        }
    }

    override fun showLoading() {
        if (!mLoadingView.I1()) {
            mLoadingView.k4(supportFragmentManager, "")
        }
    }

    override fun hideLoading() {
        try {
            mLoadingView.f4(false, false)
        } catch (e: Exception) {
        }
    }

    /**
     * On success it shows a message, returns RESULT_OK to the caller and closes. On failure it
     * hides loading and shows an error, leaving the screen open so the user can try again.
     */
    override fun setRecorded(recorded: Boolean) {
        if (recorded) {
            showMessageRes(R.string.msg_note_added)
            setResult(RESULT_OK)
            finish()
        } else {
            hideLoading()
            showMessageRes(R.string.err_note_add_fails)
        }
    }

    override fun onRightButtonClick() {
        // If validation of the note text fails, nothing else runs and loading is never shown.
        if (!UiUtils.validateRequired(findCachedView(ViewIds.add_private_note_edt_text) as CustomEditText)) return
        showLoading()
        DecimalFormat("#.##")
        // A positive message id means the media needs the user's confirmation before uploading
        MediaUtils.checkMediaSize(
            mMedias,
            object : MediaValidationCallback {
                override fun onValidated(msgId: Int, isValid: Boolean) {
                    if (msgId > 0) {
                        UiUtils.showAlertDialog(
                            this@AddPrivateNoteActivity,
                            getString(R.string.title_upload),
                            getString(msgId),
                            getString(R.string.ok),
                            if (isValid) getString(R.string.cancel) else "",
                            PrivateNoteDialogClickListener(isValid, this@AddPrivateNoteActivity),
                            DismissClickListener(1),
                            false,
                        )
                    } else {
                        // With no message to confirm, the upload starts at once.
                        uploadMedia()
                    }
                }
            },
        )
    }

    fun uploadMedia() {
        DecimalFormat("#.##")
        MediaUtils.uploadMediaWithDefaults(this, mMedias, object : UploadResultReceiver.ResultCallback {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                // A missing bundle counts as failure whatever the result code.
                if (resultData == null) {
                    setRecorded(false)
                    return
                }
                // Result codes other than 200 and 201 are ignored.
                when (resultCode) {
                    200 -> {
                        // Code 200 carries a progress percentage, which is forwarded to the
                        // loading dialog.
                        val percent: Int = resultData.getInt("intent_upload_service_progress")
                        mLoadingView.updateProgress(percent)
                    }

                    // Code 201 carries the final outcome; only a successful upload that was not
                    // cancelled creates the note.
                    201 -> {
                        if (resultData.getBoolean("intent_upload_service_success")) {
                            // While FileUploadService's cancelled flag is set, no note is created
                            // and setRecorded is not called here.
                            if (!FileUploadService.cancelled) {
                                // A null URL becomes an empty string, so the note is still
                                // created, just without a media link.
                                val mediaUrl =
                                        if (resultData.getString("intent_upload_service_media_url") == null) {
                                            ""
                                        } else {
                                            resultData.getString("intent_upload_service_media_url")
                                        }
                                // The note text is read from the edit field when the upload
                                // completes, not when the button was pressed.
                                presenter.createNote(
                                    mChild.id, mChild.name!!, (findCachedView(
                                        ViewIds.add_private_note_edt_text,
                                    ) as CustomEditText).text.toString(), mediaUrl
                                )
                            }
                        } else {
                            setRecorded(false)
                        }
                    }
                }
            }
        }, null, null, 24)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
