/*
 * Lets the user write a message board post, or edit one passed in the launching intent, attach
 * media and tag staff, then send it. setupToolbar reads the post being edited into mEntity.
 * initData then fills the text box, media list and tagged staff from that post, and wires the
 * media and tagging rows to picker screens. The pickers' results come back through
 * onActivityResult. Sending runs through onRightButtonClick, which checks the text and media
 * sizes, then uploadMediaThenPost, which uploads the media and, once the upload finishes, hands
 * the text, uploaded URLs and tagged staff to the presenter. showPostResult closes the screen with
 * RESULT_OK on success.
 */
package au.com.dortelio.ui.messageboard.add

import app.dialog.MessageDismissListener
import app.dialog.PostMessagePresenter
import app.dialog.PostMessageView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ContactEntity
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.loading.ProgressDialog
import app.resources2.ViewIds
import app.upload.UploadResultReceiver
import app.config.MediaUtils
import app.config.UiUtils
import validation.MediaValidationCallback
import java.text.DecimalFormat

/**
 * Acts both as the screen and as the PostMessageView that is attached to PostMessagePresenter in
 * initData.
 */
class AddMessageActivity :
    BaseViewModelActivity<PostMessageView, PostMessagePresenter>(),
    PostMessageView {
    /**
     * Post being edited; it stays null for a new post, which picks the new-message title and sends
     * a null post id.
     */
    var mEntity: MediaEntity? = null
    /**
     * Tagged staff and picked media start empty in initData and are replaced as whole lists by
     * picker results rather than edited in place.
     */
    lateinit var mStaffs: List<UserEntity>
    lateinit var mMedias: List<MediaEntity>
    lateinit var mLoadingView: ProgressDialog
    /**
     * Remembers views already found by id so repeated lookups skip findViewById.
     */
    val mViewCache = LinkedHashMap<Int, View?>()

    override fun findCachedView(id: Int): View? {
        var view: View?
        var view2 = mViewCache[id]
        // Only successful lookups are cached; a miss returns null without storing anything, so a
        // later call for the same id searches the layout again.
        if (view2 == null) {
            view = findViewById(id)
            if (view != null) {
                view2 = view
            } else {
                view = null
                return view
            }
            mViewCache[id] = view2
        }
        return view2
    }

    override fun getLayoutResId(): Int {
        mScreenName = this@AddMessageActivity::class.java.simpleName
        // Resizing for the soft keyboard keeps the text box visible while typing.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_message
    }

    override fun hideLoading() {
        try {
            // Any exception thrown here is caught and ignored, so callers such as showPostResult
            // carry on regardless.
            mLoadingView.f4(false, false)
        } catch (e: Exception) {
        }
    }

    override fun initData(data: Bundle?) {
        super.initData(data)
        attachView(
            this
        )
        mMedias = ArrayList()
        mStaffs = ArrayList()
        mLoadingView =
            ProgressDialog()
        mLoadingView.dismissListener =
            MessageDismissListener()
        // mEntity is assigned only in setupToolbar, so the fields are filled in only if that has
        // already run with an edit intent.
        if (mEntity != null) {
            (findCachedView(ViewIds.add_message_edt_text) as CustomEditText).setText(
                mEntity!!.post.toString()
            )

            val urls = mEntity!!.mediaUrl
            urls?.takeIf {
                it.isNotEmpty()
            }?.let {
                // Stored URLs are comma-separated, and each one becomes an already-uploaded entry
                // whose type follows its suffix. For example, "a.mp4,b.pdf,c.jpg" gives video, pdf
                // and image, and the counter ends at 3.
                it.split(",").toTypedArray().forEach { url ->
                    val entity =
                        MediaEntity().apply {
                            thumbnail = url
                            uploadedUrl = url
                            mediaType =
                                if (url.endsWith(".mp4")) "video"
                                else if (url.endsWith(".pdf")) "pdf" else "image"
                        }

                    (mMedias as ArrayList<MediaEntity>).add(
                        entity
                    )
                    (findCachedView(ViewIds.add_message_tv_pic) as CustomClickTextView).setText(
                        mMedias.size.toString()
                    )

                }
            }

            mEntity!!.let {
                if (it.staffIds != null && it.staffIds!!.isNotEmpty()) {
                    // staffIds and staffNames are read as parallel lists, so the name at each
                    // index belongs to the id at the same index.
                    for (i in (0 until it.staffIds!!.size)) {
                        val entity =
                            UserEntity().apply {
                                id = it.staffIds!![i]
                                name = it.staffNames!![i]
                            }

                        (mStaffs as ArrayList<UserEntity>).add(
                            entity
                        )
                        (findCachedView(ViewIds.add_message_tv_tag) as CustomClickTextView).setText(
                            mStaffs.size.toString()
                        )
                    }
                }
            }

        }

        (findCachedView(ViewIds.add_message_ll_media) as RelativeLayout).setOnClickListener {
            // The picker starts from the current media list.
            startMediaScreen(mMedias)
        }

        (findCachedView(ViewIds.add_message_rl_tag) as RelativeLayout).setOnClickListener {
            // toMutableList hands the picker a new list, so the picker's changes only come back
            // through onActivityResult.
            startContactScreen(
                ContactEntity(
                    titleId = R.string.title_people_tagging,
                    listUser = mStaffs.toMutableList()
                )
            )
        }

    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves both lists and their counters untouched.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Tagged staff picked
                101 -> {
                    data?.run {
                        val staffData = getSerializableExtra(
                            "intent_tag_people"
                        ) as List<UserEntity>?
                        if (staffData != null) {
                            // If the reply carries no list, the previous selection is kept.
                            mStaffs = staffData
                        }
                    }

                    val text =
                        (findCachedView(ViewIds.add_message_tv_tag) as CustomClickTextView)

                    text.setText(
                        mStaffs.size.toString()
                    )

                }
                // Media picked
                108 -> {
                    // With no reply intent the old media list stays, but the counter is still
                    // refreshed.
                    data?.run {
                        mMedias =
                            getSerializableExtra("intent_injury_media") as List<MediaEntity>
                    }

                    val text =
                        (findCachedView(ViewIds.add_message_tv_pic) as CustomClickTextView)

                    text.setText(
                        mMedias.size.toString()
                    )

                }
            }

        }
    }

    /**
     * Called at the start of uploadMediaThenPost; the dialog is shown through the support fragment
     * manager with an empty tag.
     */
    override fun showLoading() {
        if (!mLoadingView.I1()) {
            mLoadingView.k4(
                supportFragmentManager, ""
            )
        }
    }

    override fun showPostResult(
        message: String,
        success: Boolean,
    ) {
        // The loading dialog is dismissed before either outcome is shown.
        hideLoading()
        if (success) {
            showMessageRes(
                R.string.msg_post_success
            )

            // RESULT_OK tells the calling screen that the post was saved; the returned intent
            // carries no data.
            setResult(
                Activity.RESULT_OK, Intent()
            )

            finish()
        }

        else {
            // On failure the screen stays open with its inputs, so the user can send again.
            showMessageRes(
                R.string.update_fails
            )

        }
    }

    override fun onRightButtonClick() {
        // Stops here when the required-text check fails, so nothing is uploaded.
        if (!UiUtils.validateRequired(findCachedView(ViewIds.add_message_edt_text) as CustomEditText)) {
            return
        }
        val format =
            DecimalFormat("#.##")
        // The size check reports back through the callback, so the upload starts from there rather
        // than from this method.
        MediaUtils.checkMediaSize(
            mMedias, object :
                MediaValidationCallback {
                override fun onValidated(
                    messageRes: Int,
                    isSuccess: Boolean,
                ) {
                    // A message id means the user has to confirm the upload first
                    if (messageRes > 0) {
                        // Only this dialog's OK button leads on, and only when isSuccess is true.
                        // When isSuccess is false the cancel label is empty and OK does nothing
                        // further.
                        UiUtils.showAlertDialog(
                            this@AddMessageActivity, getString(
                                R.string.title_upload
                            ),
                            getString(
                                messageRes
                            ),
                            getString(
                                R.string.ok
                            ),
                            if (isSuccess) getString(
                                R.string.cancel
                            ) else "",
                            { _, _ ->
                                if (isSuccess)
                                    uploadMediaThenPost()
                            },
                            { _, _ -> },
                            false
                        )
                    } else uploadMediaThenPost()
                }
            }
        )
    }

    override fun setupToolbar() {
        super.setupToolbar()
        (findCachedView(ViewIds.toolbar_btn_left) as AppCompatImageButton).setImageResource(
            R.drawable.ic_action_back
        )
        (findCachedView(ViewIds.toolbar_btn_right) as AppCompatImageButton).setImageResource(
            R.drawable.ic_action_send
        )

        // Reads the post to edit from the launching intent; the title and initData's prefilling
        // both depend on this value.
        mEntity = intent.getSerializableExtra(
            "intent_program_detail"
        ) as MediaEntity?

        (findCachedView(ViewIds.toolbar_txt_title) as CustomTextView).setText(
            if (mEntity != null) R.string.edit_message else R.string.new_message
        )

    }

    fun uploadMediaThenPost() {
        showLoading()
        // Comma-separated ids of the tagged staff
        val fileTypes =
            StringBuilder().also {
                // prefix is empty for the first id and ", " afterwards, so ids 3 and 7 give "3,
                // 7", and no tagged staff gives an empty string.
                var prefix = ""
                val separator = ", "
                mStaffs.forEach { item ->
                    it.append(prefix)
                    prefix = separator
                    it.append(item.id)
                }
            }

        val resultReceiver =
            object :
                UploadResultReceiver.ResultCallback {
                // 200 reports upload progress, 201 the finished upload
                override fun onResult(
                    resultCode: Int,
                    resultData: Bundle?,
                ) {
                    // Stays empty when the finished upload reports no URL, and is then posted as
                    // an empty string.
                    var mediaUrls: String? = ""
                    // A callback without a bundle is treated as a failed post, which also hides
                    // the loading dialog.
                    if (resultData == null) {
                        showPostResult("", false)
                        return
                    }
                    when (resultCode) {
                        200 -> {
                            val progress =
                                resultData!!.getInt(
                                    "intent_upload_service_progress"
                                )

                            // The progress value is passed straight to the loading dialog.
                            mLoadingView.updateProgress(
                                progress
                            )
                        }

                        201 -> {
                            if (resultData!!.getBoolean(
                                    "intent_upload_service_success"
                                )) {
                                // A cancelled upload returns here without posting and without
                                // hiding the loading dialog.
                                if (FileUploadService.cancelled) return
                                if (resultData.getString(
                                        "intent_upload_service_media_url"
                                    ) != null) {
                                    mediaUrls = resultData.getString(
                                        "intent_upload_service_media_url"
                                    )
                                }

                                // postId is null for a new post and the edited post's id
                                // otherwise. The text is read when the upload finishes, so edits
                                // made during the upload are included.
                                val postId = mEntity?.id
                                val postMessage =
                                    presenter

                                val content =
                                    (findCachedView(ViewIds.add_message_edt_text) as CustomEditText).text.toString()

                                val taggingPeople =
                                    mStaffs

                                postMessage.postMessage(
                                    postId, content, mediaUrls as String, taggingPeople
                                )

                            } else showPostResult(
                                "", false
                            )

                        }

                    }

                }
            }

        val decimalFormat =
            DecimalFormat(
                "#.##"
            )

        // Hands the media list, the callback and the joined staff id string to the upload helper;
        // progress and completion then arrive in onResult above.
        MediaUtils.uploadMediaWithDefaults(
            this@AddMessageActivity,
            mMedias,
            resultReceiver,
            fileTypes.toString(), null, 48
        )

    }

    /**
     * Tells the base activity which presenter class to use for this screen.
     */
    override fun getPresenterClass() = PostMessagePresenter::class.java


    companion object {
        const val NO_VALUE = 0
    }

}
