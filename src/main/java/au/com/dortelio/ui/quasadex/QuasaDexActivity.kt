/*
 * Collects a non-attendance record for a child, with date, room, comment and signature, uploads
 * the signature image and then submits the record carrying the uploaded media URL. initData shows
 * today's date, asks the presenter to load for that date, tints both spinners and wires the child
 * spinner so that each pick rebuilds the room spinner behind a placeholder at position 0.
 * showChildren refills the child spinner and restores the earlier pick by id. onRightButtonClick
 * checks room and signature, uploads, and in the upload result sends the record with a callback
 * built on the presenter.
 */
package au.com.dortelio.ui.quasadex

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import au.com.dortelio.eikoh.R
import app.norrotia.ui.ChildSpinnerAdapter
import app.config.ApiCalls
import app.config.UiUtils
import app.quasadex.QuasaDexCallback
import app.quasadex.QuasaDexPresenter
import app.quasadex.QuasaDexView
import app.ui.CustomSpinnerAdapter
import app.ui.handlers.ClickDispatcher
import app.upload.UploadResultReceiver
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import kotlinx.android.synthetic.main.activity_not_attending.*
import kotlinx.android.synthetic.main.layout_toolbar.*
import java.util.Calendar
import java.util.Date
import java.util.Locale

class QuasaDexActivity : BaseViewModelActivity<QuasaDexView, QuasaDexPresenter>(), QuasaDexView {

    override fun getLayoutResId(): Int {
        return R.layout.activity_not_attending
    }

    override fun getPresenterClass(): Class<QuasaDexPresenter> {
        return QuasaDexPresenter::class.java
    }

    /**
     * Adapter for the rooms of the child currently picked; at submit it maps the room spinner
     * position back to a RoomEntity.
     */
    var roomAdapter: CustomSpinnerAdapter<RoomEntity>? = null
    /**
     * Id of the last child picked; it outlives a refill of the child spinner so showChildren can
     * select that child again.
     */
    var selectedChildId: String? = null

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_send)
        toolbar_txt_title.setText(R.string.non_attending)
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        attachView(this)

        not_attendance_signature_view.setHint(R.string.signature)

        // date
        val cal = Calendar.getInstance()
        cal.time = Date()

        // Calendar months are zero-based, hence the + 1: month index 2 and day 5 give the middle
        // and last parts 03 and 05.
        not_attendance_tv_date.text = String.format(
            Locale.US,
            "%02d-%02d-%02d",
            cal[Calendar.YEAR],
            cal[Calendar.MONTH] + 1,
            cal[Calendar.DATE])
        // The tag keeps the same string; submission reads the date from the tag, not from the
        // text.
        not_attendance_tv_date.tag = not_attendance_tv_date.text.toString()
        presenter.loadNonAttendance(not_attendance_tv_date.text.toString())

        // spinner
        (not_attendance_spn_child.background).setColorFilter(
            ContextCompat.getColor(
                this, R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP)
        not_attendance_ll_date.setOnClickListener(ClickDispatcher(5, this))
        not_attendance_spn_room.background.setColorFilter(
            ContextCompat.getColor(
                this, R.color.colorPrimary),
            PorterDuff.Mode.SRC_ATOP)

        not_attendance_spn_child.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // users is indexed by the spinner position, so the adapter must hold a non-null
                // users list matching its rows.
                val info = (not_attendance_spn_child.adapter as ChildSpinnerAdapter).users!![position]
                selectedChildId = info.id
                val rooms = info.rooms
                // distinctBy keeps the first room for each roomId in order, so rooms A, B, A
                // become A, B; the placeholder then goes in at 0, giving placeholder, A, B, so
                // real rooms start at position 1.
                val uniqueRooms = rooms.distinctBy {
                    it.roomId
                }.toCollection(ArrayList())
                uniqueRooms.add(0, RoomEntity(null, getString(R.string.room)))

                roomAdapter = CustomSpinnerAdapter(R.layout.item_spn_daily, this@QuasaDexActivity, uniqueRooms)
                not_attendance_spn_room.adapter = roomAdapter
                // a child with a single room gets that room preselected
                if (rooms.size == 1) not_attendance_spn_room.setSelection(1)
            }

            override fun onNothingSelected(arg0: AdapterView<*>) {}
        }
    }

    override fun showChildren(children: MutableList<UserEntity>) {
        val adapter = ChildSpinnerAdapter(this, children)
        not_attendance_spn_child.adapter = adapter
        // With no children the room list of an earlier child goes too, so submit asks for a room.
        if (children.isEmpty()) not_attendance_spn_room.adapter = null

        // Reselects the earlier child by id; the first match wins, and if none matches the spinner
        // keeps its default selection.
        selectedChildId?.let {
            if (it.isNotEmpty() && children.isNotEmpty()) {
                for (i in children.indices) {
                    if (children[i].id == selectedChildId) {
                        not_attendance_spn_child.setSelection(i)
                        break
                    }
                }
            }
        }
    }

    override fun onRightButtonClick() {
        // Position 0 is the placeholder and -1 means no selection or no adapter, so both ask for a
        // room.
        if (not_attendance_spn_room.selectedItemPosition <= 0) {
            UiUtils.showMessageDialog(this, getString(R.string.select_room_absent_empty_message))
        } else {
            // The signature is checked only after a room is chosen; an empty pad stops before any
            // upload.
            if (not_attendance_signature_view.isSignatureEmpty()) {
                showMessageRes(R.string.must_sign_signature)
                return
            }

            // Loading stays shown across the asynchronous upload; the null-result branch hides it.
            showLoading()
            ApiCalls.uploadSignatureBitmap(
                this, not_attendance_signature_view.signaturePad.signatureBitmap, object : UploadResultReceiver.ResultCallback {
                    override fun onResult(resultCode: Int, data: Bundle?) {
                        if (data == null) {
                            showMessageRes(R.string.injury_report_media_fails)
                            hideLoading()
                            return
                        }
                        // A missing URL key gives an empty string, which is still sent as the
                        // media argument.
                        val str2 = data.getString("intent_upload_service_media_url") ?: ""
                        val defaultPosition = DEFAULT_POSITION

                        (not_attendance_spn_child.adapter as ChildSpinnerAdapter?)?.let { adapter ->
                            val child: UserEntity = adapter.users!![not_attendance_spn_child.selectedItemPosition]

                            // Reads the date saved as the tag in initData, or an empty string if
                            // no tag is set.
                            val dateCode = not_attendance_tv_date.tag as String? ?: ""
                            // The room is read again after the upload returns, so it is checked
                            // again; a failed check leaves without submitting.
                            if (not_attendance_spn_room.selectedItemPosition <= 0) {
                                UiUtils.showMessageDialog(this@QuasaDexActivity, getString(R.string.select_room_absent_empty_message))
                                return@let
                            }
                            // The position is above 0 here, so the item is one of the child's
                            // rooms, not the placeholder.
                            val strImg = roomAdapter?.getItem(not_attendance_spn_room.selectedItemPosition) as RoomEntity?
                            var roomId = ""
                            if (strImg != null) roomId = strImg.roomId!!

                            val commnet = not_attendance_edt_comment.text.toString()
                            // The callback is built around this activity's presenter.
                            ApiCalls.recordNonAttendance(
                                child.id,
                                roomId,
                                commnet,
                                dateCode,
                                str2,
                                QuasaDexCallback(this@QuasaDexActivity.presenter))
                        }
                    }
                })
        }
    }

    /**
     * Closes the screen once the submission is reported finished.
     */
    override fun onSubmitFinished() {
        finish()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
