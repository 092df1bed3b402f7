/*
 * Shows a form for adding a new staff meeting or editing the one passed in the launching intent,
 * then sends it through AddWelreVanPresenter. initData fills the fields from the meeting and
 * shows, hides or locks them by the user's role. onActivityResult takes back chosen media and
 * staff, and mMedias and mStaffs are shared across every step that follows. The send button checks
 * the required fields and media size, then uploads the media; the upload callback passes the
 * uploaded URL to saveMeeting or addMeeting. The presenter reports back through showProgress,
 * which closes the loading dialog and finishes the activity on success.
 */
package au.com.dortelio.ui.staffmeetings.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import app.attendance.ActionClickListener3
import attendance.EventClickListener
import app.attendance.FormClickListener
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import app.base.ViewClickHandler
import app.childdocument2.ViewClickListener
import app.dialog.DialogConfirmListener
import app.dialog.DialogDismissListener
import app.dismiss.FileUploadDismissListener
import kotlinx.android.synthetic.main.activity_add_staff_meeting.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import app.loading.ProgressDialog
import prefs.AppPrefs
import report.ReportUtils
import app.welrevan.AddWelreVanPresenter
import app.welrevan.AddWelreVanView
import app.upload.UploadResultReceiver
import app.config.MediaUtils
import app.config.UiUtils
import validation.MediaValidationCallback
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar

class AddWelreVanActivity : BaseViewModelActivity<AddWelreVanView, AddWelreVanPresenter>(),
AddWelreVanView {
    /**
     * Replaced as a whole by the picker result or built from the meeting's URLs, then counted into
     * the picture field and handed to the size check and the upload.
     */
    lateinit var mMedias: List<MediaEntity>
    lateinit var mLoadingView: ProgressDialog
    /**
     * Staff required to attend, built from the meeting's id and name lists or replaced by the
     * picker result, and passed unchanged to the presenter.
     */
    lateinit var mStaffs: ArrayList<UserEntity>
    /**
     * Null means the send button adds a new meeting; non-null means it updates this meeting's id.
     */
    var meeting: MeetingEntity? = null

    override fun getLayoutResId(): Int {
        // Set before the layout id is returned, so the window resizes when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return R.layout.activity_add_staff_meeting
    }

    override fun getPresenterClass(): Class<AddWelreVanPresenter> {
        return AddWelreVanPresenter::class.java
    }

    /**
     * Must run before any other method here, since mLoadingView, mMedias and mStaffs are lateinit
     * and are first assigned in this method.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)
        mMedias = ArrayList()
        mStaffs = ArrayList()
        mLoadingView = ProgressDialog().apply {
            dismissListener = FileUploadDismissListener(1)
        }
        // A missing extra gives null, which keeps the screen in add mode and skips all prefilling
        // below.
        meeting = intent.getSerializableExtra("intent_program_detail") as MeetingEntity?

        val calendar = Calendar.getInstance()
        // Only hints are set, so in add mode date and time stay empty and fail the required check
        // until the user picks values.
        staff_meeting_add_tv_date.hint = DateFormat.format(
            "yyyy-MM-dd", calendar.time
        )
        staff_meeting_add_tv_time.hint = DateFormat.format(
            "HH:mm", calendar.time
        )
        staff_meeting_add_tv_next_meeting.hint = DateFormat.format(
            "yyyy-MM-dd", calendar.time
        )
        meeting?.let {
            staff_meeting_add_tv_date.setText(it.meetingDate)
            staff_meeting_add_tv_time.setText(it.meetingTime)
            staff_meeting_add_tv_title.setText(it.title)
            staff_meeting_add_tv_agenda.setText(it.agenda)
            staff_meeting_add_tv_note.setText(it.notes)
            // Missing preferences or a missing key fall back to an empty string, which counts as
            // non-admin.
            val isAdmin = (AppPrefs.preferences?.getString("pref_staff_type", "")
                ?: "") == "admin"
            // staff who did not create the meeting may only add their own agenda
            if (!isAdmin && (AppPrefs.preferences?.getString("pref_user_id", "") ?: "") != it.staffId) {
                // In this case only the staff agenda field can be edited; its visibility later
                // decides which save call uploadMedia makes.
                staff_meeting_add_tv_date.isEnabled = false
                staff_meeting_add_tv_time.isEnabled = false
                staff_meeting_add_tv_title.isEnabled = false
                staff_meeting_add_tv_agenda.isEnabled = false
                staff_meeting_add_tv_note.isEnabled = false
                staff_meeting_add_lb_staff_agenda.visibility = View.VISIBLE
                staff_meeting_add_tv_staff_agenda.visibility = View.VISIBLE
                staff_meeting_add_tv_staff_agenda.requestFocus()

            } else if (isAdmin) {
                // A non-admin who created the meeting matches neither branch, so the main fields
                // stay editable while minutes and next meeting stay hidden.
                staff_meeting_add_lb_next_meeting.visibility = View.VISIBLE
                staff_meeting_add_tv_next_meeting.visibility = View.VISIBLE
                staff_meeting_add_tv_minute.visibility = View.VISIBLE
                staff_meeting_add_lb_minute.visibility = View.VISIBLE
                // A null or empty value leaves the field empty, so the hint still shows.
                if (it.minutes?.isNotEmpty() == true) {
                    staff_meeting_add_tv_minute.setText(it.minutes)
                }

                if (it.nextMeeting?.isNotEmpty() == true) {
                    staff_meeting_add_tv_next_meeting.setText(it.nextMeeting)
                }
            }
            // medias:
            if (!it.mediaUrl.isNullOrEmpty()) {
                // The URL string is split on commas, so "a.jpg,b.mp4" gives two entries and the
                // count field shows "2"; each entry sets thumbnail and uploadedUrl to the same
                // URL.
                val medias =
                    it.mediaUrl!!.split(",").toTypedArray()
                staff_meeting_add_note_tv_pic.setText(medias.size.toString())
                for (media in medias) {
                    val mediaTemp = MediaEntity()
                    mediaTemp.thumbnail = media
                    mediaTemp.uploadedUrl = media
                    mediaTemp.mediaType = UiUtils.getMediaType(media)
                    (mMedias as ArrayList<MediaEntity>).add(mediaTemp)
                }
            }
            // staff:
            if (!it.staffRequireIds.isNullOrEmpty() && !it.staffRequireNames.isNullOrEmpty() &&
                it.staffRequireNames.size == it.staffRequireIds.size
            ) {
                // Ids and names are paired by index and only when both lists have the same size;
                // for example 3 ids and 2 names load no staff at all, and updateStaffList is not
                // called.
                for (i in it.staffRequireIds.indices) {
                    val temp = UserEntity()
                    temp.id = it.staffRequireIds[i]
                    temp.name = it.staffRequireNames[i]
                    mStaffs.add(temp)
                }
                updateStaffList()
            }

        }

        staff_meeting_add_tv_date.setOnClickListener(ViewClickListener(4, this))
        staff_meeting_add_tv_next_meeting.setOnClickListener(FormClickListener(this, 8))
        staff_meeting_add_tv_time.setOnClickListener(EventClickListener(7, this))
        staff_meeting_add_ll_media.setOnClickListener(ActionClickListener3(7, this))
        staff_meeting_rl_staff.setOnClickListener(ViewClickHandler(9, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK; cancelled results or results with no data leave the current
        // lists as they are.
        if (resultCode == -1 && data != null) {
            when (requestCode) {
                108 -> {
                    // The returned list replaces the current media rather than adding to it, so
                    // removing items in the picker removes them here too.
                    mMedias = data.getSerializableExtra("intent_injury_media")
                            as List<MediaEntity>
                    staff_meeting_add_note_tv_pic.setText(mMedias.size.toString())
                }
                112 -> {
                    // Replaces the staff list as well, and refreshes the displayed count.
                    mStaffs = data.getSerializableExtra("intent_tag_people") as ArrayList<UserEntity>
                    updateStaffList()
                }
            }
        }
    }

    override fun onRightButtonClick() {
        // Title is not among the required fields, so a meeting can be sent with an empty title.
        if (UiUtils.validateRequired(staff_meeting_add_tv_date) &&
            UiUtils.validateRequired(staff_meeting_add_tv_time) &&
            UiUtils.validateRequired(staff_meeting_add_tv_agenda) &&
            UiUtils.validateRequired(staff_meeting_add_tv_note)
        ) {
            // The loading dialog opens before the size check, so it is already up when the result
            // arrives.
            showLoading()
            DecimalFormat("#.##")
            MediaUtils.checkMediaSize(mMedias, object : MediaValidationCallback {
                override fun onValidated(msgId: Int, isValid: Boolean) {
                    // a positive message id means the selected medias cannot be uploaded as they are
                    if (msgId > 0) {
                        // The cancel label is passed only when isValid is true; otherwise an empty
                        // string is passed, and the upload is not started from this callback.
                        UiUtils.showAlertDialog(
                            this@AddWelreVanActivity,
                            getString(R.string.title_upload),
                            getString(msgId),
                            getString(R.string.ok),
                            if (isValid) getString(R.string.cancel) else "",
                            DialogConfirmListener(isValid, this@AddWelreVanActivity, 1),
                            DialogDismissListener(1),
                            false
                        )
                        return
                    }
                    // Reached only when msgId is zero or negative, meaning the media passed the
                    // size check.
                    uploadMedia()
                }
            })
        }
    }

    fun uploadMedia() {
        // Result code 200 carries upload progress for the loading dialog; 201 marks the end, and
        // only a successful end goes on to save the meeting.
        val resultListener = object :
            UploadResultReceiver.ResultCallback {
            override fun onResult(resultCode: Int, resultData: Bundle?) {
                if (resultData == null) showProgress(false)
                when (resultCode) {
                    200 ->
                        mLoadingView.updateProgress(
                            resultData!!.getInt("intent_upload_service_progress")
                        )
                    201 ->
                        if (resultData!!.getBoolean("intent_upload_service_success")) {
                            // A cancelled upload returns here without saving and without calling
                            // showProgress.
                            if (FileUploadService.cancelled) return
                            val uploadMediaUrl =
                                resultData.getString("intent_upload_service_media_url") ?: ""
                            val isDraft = defaultValue
                            val title = staff_meeting_add_tv_title.text.toString()
                            val meetingDate = staff_meeting_add_tv_date.text.toString()
                            val meetingTime = staff_meeting_add_tv_time.text.toString()
                            val agenda = staff_meeting_add_tv_agenda.text.toString()
                            val notes = staff_meeting_add_tv_note.text.toString()

                            // Read in every mode, but only the full update call below uses them;
                            // in add mode these fields are hidden and empty.
                            val minutes = staff_meeting_add_tv_minute.text.toString()
                            val nextMeeting = staff_meeting_add_tv_next_meeting.text.toString()
                            // update meeting
                            if (meeting != null) {
                                // If the staff agenda field is visible, only the id, staff, staff
                                // agenda and media URL are sent. Otherwise every field is sent
                                // with a null staff agenda. With no meeting, addMeeting gets the
                                // staff and an array of title, date, time, agenda, notes and media
                                // URL in that order.
                                when {
                                    // update staffAgenda

                                    staff_meeting_add_tv_staff_agenda.visibility == View.VISIBLE -> {
                                        presenter.saveMeeting(
                                            meeting!!.id, mStaffs,
                                            staff_meeting_add_tv_staff_agenda.text.toString(), uploadMediaUrl
                                        )
                                    }
                                    else -> {
                                        presenter.saveMeeting(
                                            meeting!!.id, mStaffs, null,
                                            uploadMediaUrl,
                                            title,
                                            meetingDate,
                                            meetingTime,
                                            notes,
                                            agenda,
                                            minutes,
                                            nextMeeting
                                        )
                                    }
                                }

                            } else {
                                // add
                                presenter.addMeeting(
                                    mStaffs,
                                    arrayOf(
                                        title, meetingDate, meetingTime,
                                        agenda,
                                        notes, uploadMediaUrl
                                    )
                                )
                            }

                        } else showProgress(false)
                }
            }
        }

        DecimalFormat("#.##")
        // Upload results arrive through resultListener, which then drives the save above.
        MediaUtils.uploadMediaWithDefaults(
            this,
            mMedias,
            resultListener, null, null, 56
        )
    }

    fun updateStaffList() {
        // An empty list shows the zero string resource; otherwise ReportUtils.showCount writes the
        // count into the staff field.
        if (mStaffs.isEmpty()) staff_meeting_add_tv_staff.setText(R.string.zero)
        else ReportUtils.showCount(mStaffs, staff_meeting_add_tv_staff)
    }

    /**
     * Called both by the upload callback and by the presenter. On success it returns RESULT_OK to
     * the launching activity and closes this screen; on failure the screen stays open for another
     * try.
     */
    override fun showProgress(isSuccess: Boolean) {
        hideLoading()
        if (isSuccess) {
            showMessageRes(R.string.success)
            setResult(Activity.RESULT_OK)
            finish()
        } else showMessageRes(R.string.err_belvelix_failed)
    }

    override fun showLoading() {
        // The I1 check is made before showing, so calling showLoading again does not add a second
        // dialog.
        if (!mLoadingView.I1())
            mLoadingView.k4(supportFragmentManager, "")
    }

    override fun hideLoading() {
        // Any exception while closing the dialog is swallowed, so showProgress still goes on to
        // show its message.
        try {
            mLoadingView.f4(false, false)
        } catch (e: Exception) {
        }

    }

    override fun setupToolbar() {
        super.setupToolbar()
        // The right toolbar button gets the send icon; its click is handled in onRightButtonClick
        // above.
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_txt_title.setText(R.string.staff_meeting_minutes)
    }

    companion object {
        /**
         * Used as the isDraft value read in the upload callback.
         */
        const val defaultValue = 0
    }
}
