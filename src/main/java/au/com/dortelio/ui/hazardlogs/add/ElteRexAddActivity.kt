/*
 * Collects a new hazard log entry and sends it once its media has been uploaded. initData fills
 * the priority spinner, sets click handling on the date field and the media and staff rows, and
 * shows today's date as the date hint. Pickers return through onActivityResult, which stores the
 * chosen media in mediaList and the tagged staff in assignedStaff. The send button checks that the
 * issue and date are filled, shows the progress dialog and uploads mediaList. When the upload
 * completes with a media URL, the form values are read and posted as JSON, and onToggled closes
 * the screen on success. initData must run before sending, because mLoadingView is only assigned
 * there.
 */
package au.com.dortelio.ui.hazardlogs.add

import app.analytics.UserSession
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.format.DateFormat
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatImageButton
import au.com.dortelio.ui.tagstaff.TagStaffActivity
import app.attendance.FormClickListener
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MediaEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.services.FileUploadService
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomEditText
import au.com.dortelio.ui.view.CustomTextView
import app.norrotia.ui.ResultHandler
import app.childdocument2.CallbackDispatcher
import app.childdocument2.ViewClickListener
import compat.ColorResources
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.config.MediaUtils
import app.config.UiUtils
import app.dismiss.FileUploadDismissListener
import app.dismiss.TogglePresenter
import app.dismiss.ToggleView
import app.resources2.ViewIds
import app.loading.ProgressDialog
import mainthread.MainThreadSchedulers
import app.network.DataApiClient
import observers.ConsumerObserver
import report.ReportUtils
import schedulers.BackgroundSchedulers
import app.upload.UploadResultReceiver
import java.text.DecimalFormat
import java.util.Date

class ElteRexAddActivity : BaseViewModelActivity<ToggleView, TogglePresenter>(), ToggleView {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Stays null until the staff picker returns; when it is null at submit time, StaffAssignedIds
     * is sent as an empty array.
     */
    var assignedStaff: List<UserEntity>? = null
    /**
     * Replaced as a whole by each media result rather than appended to, and handed to the upload
     * as is.
     */
    var mediaList: ArrayList<MediaEntity> = ArrayList()

    /**
     * Assigned in initData and shared by the submit flow, the upload callback and hideLoading.
     */
    lateinit var mLoadingView: ProgressDialog

    override fun getLayoutResId(): Int {
        // Makes the window resize when the keyboard opens, so it does not cover the lower input
        // fields.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        return R.layout.activity_hazard_log_add
    }

    override fun getPresenterClass(): Class<TogglePresenter> {
        return TogglePresenter::class.java
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).setText(R.string.hazard_maintain)
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).apply {
            setImageResource(R.drawable.ic_action_send)
        }
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).apply {
            setImageResource(R.drawable.ic_action_back)
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)

        mLoadingView = ProgressDialog()
            .apply { dismissListener = FileUploadDismissListener(0) }

        // Entries come from R.array.hazard_priority; their order matters because the submit flow
        // turns the selected position into the priority level.
        findViewById<Spinner>(ViewIds.hazard_log_add_spn_priority).apply {
            val arrayOfParts =
                this@ElteRexAddActivity.resources.getStringArray(R.array.hazard_priority)
            val adapter = ArrayAdapter(
                this@ElteRexAddActivity,
                R.layout.item_spn_belvelix,
                arrayOfParts
            )
            this.adapter = adapter
            // Tints the spinner's background drawable with colorPrimary, using SRC_ATOP so only
            // the drawn pixels are recoloured.
            this.background.setColorFilter(
                PorterDuffColorFilter(
                    ColorResources.ColorResolver.resolve(this@ElteRexAddActivity, R.color.colorPrimary),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
        }

        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_date)
            .setOnClickListener(ViewClickListener(1, this))
        findViewById<RelativeLayout>(ViewIds.hazard_log_add_rl_media)
            .setOnClickListener(FormClickListener(this, 2))
        findViewById<RelativeLayout>(ViewIds.hazard_log_add_rl_staff)
            .setOnClickListener {
                // The current assignment goes in; request code 112 brings the tagged staff back.
                startActivityForResult(Intent(this, TagStaffActivity::class.java)
                    .putExtra("intent_tag_people", assignedStaff as? java.io.Serializable), 112)
            }

        // Only the hint is set, so the field's text stays empty until a date is actually entered.
        val mDateSdf: String = DateFormat.format("yyyy-MM-dd", Date()).toString()
        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_date).hint = mDateSdf
    }

    /**
     * Any exception thrown by dismiss is discarded, so the upload callback and onToggled can call
     * this without checking the dialog's state.
     */
    override fun hideLoading() {
        try {
            mLoadingView.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a result without data is ignored, which leaves mediaList and
        // assignedStaff as they were.
        if (resultCode != Activity.RESULT_OK
            || data == null
        ) return

        when (requestCode) {
            // The returned list replaces the previous selection, and its size is then shown on the
            // media row.
            108 -> {
                mediaList =
                    data.getSerializableExtra("intent_injury_media") as ArrayList<MediaEntity>

                ReportUtils.showCount(
                    mediaList,
                    findViewById<CustomClickTextView>(ViewIds.hazard_log_add_tv_media))
            }

            112 -> {
                // A null or empty result shows R.string.zero; otherwise the row shows the count,
                // so three tagged staff display "3".
                assignedStaff =
                    data.getSerializableExtra("intent_tag_people") as List<UserEntity>?

                if (assignedStaff.isNullOrEmpty()) {
                    findViewById<CustomClickTextView>(ViewIds.hazard_log_add_tv_staff).setText(R.string.zero)
                } else findViewById<CustomClickTextView>(ViewIds.hazard_log_add_tv_staff).text =
                    assignedStaff!!.size.toString()
            }
        }
    }

    /**
     * Closing without sending reports RESULT_CANCELED to the calling screen.
     */
    override fun hideKeyboardAndFinish() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Nothing happens unless both the issue and date fields pass validation; the optional fields
     * are sent as they are.
     */
    override fun onRightButtonClick() {
        if (UiUtils.validateRequired(findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_issue))
            && UiUtils.validateRequired(findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_date))
        ) {
            if (!mLoadingView.I1()) {
                mLoadingView.k4(supportFragmentManager, "")
            }
            // This formatter is created but never used.
            DecimalFormat("#.##")
            // The callback tells two result codes apart: 200 carries upload progress and 201 marks
            // completion. Any other code is ignored.
            MediaUtils.uploadMediaWithDefaults(
                this,
                mediaList,
                object : UploadResultReceiver.ResultCallback {
                    override fun onResult(resultCode: Int, resultData: Bundle?) {
                        // A missing bundle is treated as a media failure whatever the result code.
                        if (resultData == null) {
                            showMessageRes(R.string.injury_report_media_fails)
                            return
                        }
                        when (resultCode) {
                            200 -> {
                                // Forwards the progress value from the upload service to the
                                // dialog.
                                val progress = resultData.getInt("intent_upload_service_progress")
                                mLoadingView.updateProgress(progress)
                            }
                            201 -> {
                                val uploadSuccess = resultData.getBoolean(
                                    "intent_upload_service_success"
                                )

                                // A failed upload shows the failure message and closes the dialog,
                                // so no log is posted.
                                if (!uploadSuccess) {
                                    showMessageRes(R.string.injury_report_media_fails)
                                    hideLoading()
                                    return
                                }

                                // A cancellation flag set on the upload service ends the flow
                                // silently, even when the upload itself reported success.
                                if (FileUploadService.cancelled) {
                                    hideLoading()
                                    return
                                }

                                val mediaUrl = resultData
                                    .getString("intent_upload_service_media_url")
                                // The log is only built and sent when the completion bundle
                                // contains a media URL.
                                if (mediaUrl != null) {
                                    val logPresenter = presenter
                                    // Spinner positions are 0-based, priority levels start at 1.
                                    val priority = findViewById<Spinner>(ViewIds.hazard_log_add_spn_priority)
                                        .selectedItemPosition + 1
                                    val staff = assignedStaff
                                    // The fields are read when the upload finishes, not when send
                                    // was tapped, so edits made during the upload are included.
                                    val values = arrayOf(
                                        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_issue).text.toString(),
                                        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_comment).text.toString(),
                                        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_solution).text.toString(),
                                        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_date).text.toString(),
                                        findViewById<CustomEditText>(ViewIds.hazard_log_add_edt_location).text.toString(),
                                        mediaUrl
                                    )
                                    val log = JsonObject()
                                    // Centre, sender identity and token come from the current
                                    // session, not from the form.
                                    log.addProperty("CentreId", UserSession.getCentreId())
                                    log.addProperty("Centre", UserSession.getCentreName())
                                    log.addProperty("PriorityLevel", priority)
                                    log.addProperty("Issue", values[0])
                                    log.addProperty("Comments", values[1])
                                    log.addProperty("Solution", values[2])
                                    log.addProperty("DueDate", values[3])
                                    log.addProperty("Location", values[4])
                                    log.addProperty("MediaUrl", values[5])
                                    log.addProperty("StaffId", UserSession.getUserId())
                                    log.addProperty("Staff", UserSession.getUsername())
                                    log.addProperty("Token", UserSession.getToken())
                                    // Only the ids of the tagged staff are sent, and their names
                                    // are dropped; with no staff the array is empty.
                                    val staffIds = ArrayList<Any?>()
                                    if (staff != null) {
                                        for (entity in staff) {
                                            staffIds.add(entity.id)
                                        }
                                    }
                                    log.add("StaffAssignedIds", Gson().toJsonTree(staffIds))
                                    val body = JsonObject()
                                    // The server receives the entry wrapped under a single "log"
                                    // key.
                                    body.add("log", log)
                                    // The post runs on the background scheduler and its result is
                                    // handled on the main thread by handlers tied to the
                                    // presenter.
                                    DataApiClient().rxDataApi.addElteRex(body)
                                        .subscribeOn(BackgroundSchedulers.background)
                                        .observeOn(MainThreadSchedulers.mainThread())
                                        .subscribe(
                                            ConsumerObserver(
                                                ResultHandler(3, logPresenter),
                                                CallbackDispatcher(3, logPresenter)
                                            )
                                        )
                                }
                            }
                        }
                    }
                }, null, null, 56
            )
        }
    }

    /**
     * The dialog is always closed; only success shows the confirmation, returns RESULT_OK and
     * finishes, while a failure leaves the form open for another try.
     */
    override fun onToggled(success: Boolean) {
        hideLoading()
        if (success) {
            showMessageRes(R.string.hazard_log_added)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }


}
