/*
 * Shows one staff meeting that arrives in the launching Intent as a serialized MeetingEntity,
 * filling text fields, counts, radio buttons and lists from it. initData finishes at once with
 * result 0 if the extra is missing. Otherwise it fills the views, and each optional section stays
 * hidden unless its data is non-empty. The isUpdated flag is set by a true setExpanded result or
 * by RESULT_OK from the edit screen. hideKeyboardAndFinish turns that flag into RESULT_OK or
 * RESULT_CANCELED, and both the back button and a successful edit leave through it.
 */
package au.com.dortelio.ui.staffmeetings.details

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.MeetingEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.staffmeetings.add.AddWelreVanActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import au.com.dortelio.ui.view.MediaView
import app.camera.ConfirmClickListener
import app.camera.DialogActionClickListener
import app.childdetail.GenericClickListener
import app.medication.MedicationClickListener
import app.meeting.adapter.ExpandableItem
import app.meeting.adapter.MeetingAgendaAdapter
import app.meeting.adapter.MeetingBaseAdapter
import app.meeting.adapter.WelreVanAdapter
import prefs.AppPrefs
import app.resources2.ViewIds
import app.reflection3.StaffAdapter
import app.ui.RecyclerDivider
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements ExpandableItem itself, and its setExpanded override records and reports a success
 * flag. initData passes the activity to attachView.
 */
class WelreVanDetailsActivity :
    BaseViewModelActivity<ExpandableItem, MeetingBaseAdapter>(),
    ExpandableItem {
    override fun getLayoutResId(): Int {
        return R.layout.activity_staff_meeting_details
    }

    companion object {
        /**
         * Result code used when the Intent carries no meeting; its value 0 is the same as
         * Activity.RESULT_CANCELED.
         */
        const val NO_VALUE = 0
    }

    /**
     * Assigned only in initData, after the null check; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMeeting: MeetingEntity
    /**
     * Starts false and is never reset once true; hideKeyboardAndFinish reads it to pick the result
     * code.
     */
    var isUpdated = false

    override fun getPresenterClass(): Class<MeetingBaseAdapter> {
        return MeetingBaseAdapter::class.java
    }

    override fun setupToolbar() {
        super.setupToolbar()
        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_right).apply {
            setImageResource(R.drawable.ic_action_edit)
        }

        findViewById<AppCompatImageButton>(ViewIds.toolbar_btn_left).apply {
            setImageResource(R.drawable.ic_action_back)
        }

        findViewById<CustomTextView>(ViewIds.toolbar_txt_title).apply {
            setText(R.string.staff_meeting_minutes)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        attachView(this)

        // onRightButtonClick uses the same key to pass the meeting to the edit screen. An extra of
        // another type fails the cast with ClassCastException.
        val mData = intent.getSerializableExtra("intent_program_detail") as MeetingEntity?
        if (mData == null) {
            // The return stops the rest of initData from running, so mMeeting is never read while
            // unassigned.
            setResult(NO_VALUE)
            finish()
            return
        }

        // OR-ing the flag adds an underline to the existing paint flags instead of replacing them;
        // the attendance and apology counts get click listeners further down.
        findViewById<CustomTextView>(ViewIds.meeting_detail_tv_attendance).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        findViewById<CustomTextView>(ViewIds.meeting_detail_tv_apology).apply {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        mMeeting = mData

        findViewById<CustomTextView>(ViewIds.meeting_detail_tv_title).apply {
            text = mMeeting.title
        }

        findViewById<CustomTextView>(ViewIds.meeting_detail_tv_staff).apply {
            text = mMeeting.staff
        }

        findViewById<CustomTextView>(ViewIds.meeting_detail_tv_note).apply {
            text = mMeeting.notes
        }

        findViewById<CustomTextView>(ViewIds.meeting_detail_tv_agenda).apply {
            text = mMeeting.agenda
        }

        // Only a non-empty yyyy-MM-dd string is parsed; it is shown as weekday, month, day and
        // year, then " - " and meetingTime.
        mMeeting.meetingDate?.apply {
            if (isNotEmpty()) {
                val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val date = formatDate.parse(this)
                val dateFormatted =
                    android.text.format.DateFormat.format("EEE MMM dd, yyyy", date).toString()

                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_time).text =
                    String.format("%s - %s", dateFormatted, mMeeting.meetingTime)
            }
        }

        // A null or empty list shows "0", attaches no listener and leaves the radio button as it
        // is. Otherwise three attendees show "3", each is copied into a UserEntity (staffId as id,
        // staff as name) and the list goes to the click listener.
        mMeeting.attending.apply {
            if (this.isNullOrEmpty()) {
                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_attendance).apply {
                    text = "0"
                }
            } else {
                val userList = ArrayList<UserEntity>()
                var isAttending = false

                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_attendance).text =
                    this!!.size.toString()

                this.forEach {
                    userList.add(UserEntity().apply {
                        id = it.staffId
                        name = it.staff
                    })

                    // the signed-in user is marked when listed among the attendees
                    val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                    // The stored user id is read again for every attendee; any single match is
                    // enough to set the flag.
                    if (userId == it.staffId) {
                        isAttending = true
                    }
                }

                // The listener gets the list built above, in the same order as mMeeting.attending.
                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_attendance).apply {
                    setOnClickListener(
                        GenericClickListener(
                            1,
                            this@WelreVanDetailsActivity,
                            userList
                        )
                    )
                }

                // This only ever checks the button; it never unchecks it.
                if (isAttending) {
                    findViewById<RadioButton>(ViewIds.meeting_detail_rb_attending).apply {
                        isChecked = true
                    }
                }
            }
        }

        // Same steps as the attendance block, but it fills the apology count, a
        // MedicationClickListener and the apologies radio button.
        mMeeting.apologies.apply {
            if (this.isNullOrEmpty()) {
                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_apology).apply {
                    text = "0"
                }
            } else {
                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_apology).text =
                    this!!.size.toString()

                val userList = ArrayList<UserEntity>()
                var isApology = false

                this.forEach {
                    userList.add(UserEntity().apply {
                        id = it.staffId
                        name = it.staff
                    })

                    // the signed-in user is marked when listed among the apologies
                    val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
                    if (userId == it.staffId) {
                        isApology = true
                    }
                }

                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_apology).apply {
                    setOnClickListener(
                        MedicationClickListener(
                            2,
                            this@WelreVanDetailsActivity,
                            userList
                        )
                    )
                }

                if (isApology) {
                    findViewById<RadioButton>(ViewIds.meeting_detail_rb_apologies).apply {
                        isChecked = true
                    }
                }
            }
        }

        findViewById<CustomClickTextView>(ViewIds.meeting_detail_btn_submit).apply {
            setOnClickListener(
                DialogActionClickListener(
                    this@WelreVanDetailsActivity,
                    7
                )
            )
        }

        // Unlike the meeting date, this parse sits in a try block. A value that fails to parse
        // leaves both the label and the value hidden. The date is shown as month, day and year,
        // without the weekday.
        mMeeting.nextMeeting.apply {
            if (this.isNullOrEmpty().not()) {
                val formatDate = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                try {
                    val date = formatDate.parse(this as String)
                    findViewById<CustomTextView>(ViewIds.meeting_detail_tv_next_meeting).apply {
                        text = android.text.format.DateFormat.format("MMM dd, yyyy", date)
                        visibility = View.VISIBLE
                    }

                    findViewById<CustomTextView>(ViewIds.meeting_detail_lb_next_meeting).visibility =
                        View.VISIBLE
                } catch (_: Exception) {
                    // an unreadable date leaves the next meeting hidden
                }
            }
        }

        // The label and the text are made visible together, only when the minutes are non-empty.
        mMeeting.minutes.apply {
            if (this.isNullOrEmpty().not()) {
                findViewById<CustomTextView>(ViewIds.meeting_detail_tv_minutes).apply {
                    text = mMeeting.minutes
                    visibility = View.VISIBLE
                }

                findViewById<CustomTextView>(ViewIds.meeting_detail_lb_minutes).visibility =
                    View.VISIBLE
            }
        }

        // This builds a vertical list with a divider line between rows. The !! on staffAgendas
        // follows the emptiness check on the same property.
        mMeeting.staffAgendas.apply {
            if (this.isNullOrEmpty().not()) {
                findViewById<CustomTextView>(ViewIds.meeting_detail_lb_staff_agenda).visibility =
                    View.VISIBLE

                findViewById<RecyclerView>(ViewIds.meeting_detail_rv_staff_agenda).apply {
                    visibility = View.VISIBLE
                    setHasFixedSize(false)

                    layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)

                    addItemDecoration(
                        RecyclerDivider(
                            this@WelreVanDetailsActivity, R.drawable.divider_line
                        )
                    )
                    adapter = MeetingAgendaAdapter(mMeeting.staffAgendas!!)
                }
            }
        }

        // The media label and the MediaView appear only for a non-empty mediaUrl, which is passed
        // with the activity to setMedia.
        mMeeting.mediaUrl.apply {
            if (this.isNullOrEmpty().not()) {
                findViewById<CustomTextView>(ViewIds.meeting_detail_lb_medias).visibility =
                    View.VISIBLE

                findViewById<MediaView>(ViewIds.meeting_detail_imv_medias).apply {
                    visibility = View.VISIBLE
                    setMedia(this@WelreVanDetailsActivity, mMeeting.mediaUrl!!)
                }
            }
        }

        // The section appears only when both lists are non-empty and the same size, so each id has
        // a name at the same position. For example, three ids with two names keep it hidden.
        mMeeting.staffRequireIds.apply {
            if (this.isNullOrEmpty().not() && mMeeting.staffRequireNames.isNullOrEmpty()
                    .not() && mMeeting.staffRequireNames!!.size == this!!.size
            ) {

                findViewById<CustomTextView>(ViewIds.meeting_detail_lb_staffs).visibility =
                    View.VISIBLE

                // The layout manager is set on the result of apply, which is the same
                // RecyclerView, so the staff list scrolls horizontally.
                findViewById<RecyclerView>(ViewIds.meeting_detail_rv_staffs).apply {
                    visibility = View.VISIBLE
                    setHasFixedSize(false)
                }.layoutManager =
                    LinearLayoutManagerWrapper(RecyclerView.HORIZONTAL, false)

                findViewById<RecyclerView>(ViewIds.meeting_detail_rv_staffs).apply {
                    adapter = WelreVanAdapter(
                        this@WelreVanDetailsActivity,
                        mMeeting.staffRequireIds,
                        mMeeting.staffRequireNames
                    )
                }
            }
        }
    }

    /**
     * Builds a dialog from dialog_meeting_attendance with the given string resource as its title
     * and lists userList through StaffAdapter. Because it cannot be cancelled, the OK button's
     * listener is the only shown way to close it.
     */
    @SuppressLint("InflateParams")
    fun showAttendanceDialog(dialogTitle: Int, userList: ArrayList<UserEntity>) {
        val builder = AlertDialog.Builder(this)
        // The null parent is allowed because the dialog provides the parent, and the SuppressLint
        // annotation silences the lint warning about it.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_meeting_attendance, null)

        view.findViewById<CustomTextView>(ViewIds.dialog_lb_title).setText(dialogTitle)

        builder.apply {
            // Back presses and taps outside the dialog do not dismiss it.
            setCancelable(false)
            setView(view)
        }

        view.findViewById<RecyclerView>(ViewIds.dialog_meeting_attendance_rv).apply {
            setHasFixedSize(true)
        }.layoutManager = LinearLayoutManagerWrapper(RecyclerView.VERTICAL, false)

        view.findViewById<RecyclerView>(ViewIds.dialog_meeting_attendance_rv).apply {
            addItemDecoration(
                RecyclerDivider(
                    this@WelreVanDetailsActivity,
                    R.drawable.divider_line_primary
                )
            )
        }

        view.findViewById<RecyclerView>(ViewIds.dialog_meeting_attendance_rv).apply {
            adapter = StaffAdapter(this@WelreVanDetailsActivity, userList, false)
        }

        // The dialog is created before the OK listener is attached so that the listener can be
        // given this dialog instance.
        val dialog: Dialog = builder.create()

        view.findViewById<CustomClickTextView>(ViewIds.dialog_meeting_attendance_btn_ok)
            .setOnClickListener(
                ConfirmClickListener(
                    dialog, 5
                )
            )

        dialog.show()
    }

    /**
     * A false result shows the error text but does not clear an earlier true, so one success is
     * enough to report an update.
     */
    override fun setExpanded(result: Boolean) {
        if (result) {
            isUpdated = true
        }

        showMessageRes(if (result) R.string.success else R.string.err_belvelix_failed)
    }

    /**
     * Both onBackPressed and a successful edit close the screen here, so the caller always gets a
     * result code.
     */
    override fun hideKeyboardAndFinish() {
        setResult(if (isUpdated) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * The current meeting goes to AddWelreVanActivity under the same extra key that initData
     * reads, with request code 1.
     */
    override fun onRightButtonClick() {
        val intent = Intent(this, AddWelreVanActivity::class.java)
        intent.putExtra("intent_program_detail", mMeeting)
        startActivityForResult(intent, 1)
    }

    /**
     * The request code is not checked, so any RESULT_OK marks the meeting updated and closes this
     * screen with RESULT_OK. Any other result keeps the screen open with the data it already
     * shows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            isUpdated = true
            hideKeyboardAndFinish()
        }
    }

    /**
     * Goes through hideKeyboardAndFinish instead of super, so the result code is set before the
     * activity finishes.
     */
    override fun onBackPressed() {
        hideKeyboardAndFinish()
    }
}
