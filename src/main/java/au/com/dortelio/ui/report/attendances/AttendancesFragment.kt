/*
 * Shows one day's child attendance list for a centre, with a room spinner, a tag filter and a date
 * header. It also lets staff sign children in or out, record non-attendance, add a second entry,
 * revert changes or move a child to another room. onFilterChanged is the central reload: it reads
 * the spinner, the tag and calendar, requests attendances for that date and hands the outcome to
 * consumers built on the presenter. The AttendanceView overrides lower in the file either rebuild
 * the list or call onFilterChanged again after an action succeeds. calendar is the shared
 * selected-day state read by every request, and initViews must run before any of this, since it
 * sets that date, registers the broadcast receiver that onDestroyView unregisters, and wires the
 * date arrows and toolbar buttons.
 */
package au.com.dortelio.ui.report.attendances

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.PopupMenu
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.report.reports.ReportActivity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

import com.google.gson.JsonObject
import com.turingtechnologies.materialscrollbar.AlphabetIndicator
import com.turingtechnologies.materialscrollbar.TouchScrollBar

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

import app.attendance2.AttendanceAdapter
import app.attendance2.AttendancePresenter
import app.attendance2.AttendanceView
import app.attendance2.DateSetListener
import app.attendance2.ErrorConsumer
import app.attendance2.GroupAttendanceConsumer
import app.attendance2.MenuItemClickListener
import app.attendance2.NonAttendanceCallback
import app.attendance2.RecordCallback
import app.attendance2.ReportActionListener
import app.attendance2.RevertCallback
import app.attendance2.RoomSelectClickListener
import app.attendance2.SignInOutClickListener

import app.listener.MenuClickListener
import app.listener.MenuClickListener2
import app.listener.ViewClickListener
import common.ResultConsumer
import app.ui.RecyclerDivider
import app.camera.ConfirmClickListener
import app.camera.DialogActionClickListener
import app.childdetail.ResponseHandler as RequestErrorConsumer
import listener.OnItemClickListener
import app.network.DataApiClient
import prefs.AppPrefs
import app.report4.ReportFragment
import adapters.RoomListAdapter
import app.analytics.UserSession
import app.config.UiUtils

class AttendancesFragment : ReportFragment<AttendanceView, AttendancePresenter>(),
        AttendanceView, OnItemClickListener {

    /**
     * Stays null until showGroupedAttendance first builds it, so every use below checks for null
     * before touching items.
     */
    private var attendanceAdapter: AttendanceAdapter? = null
    /**
     * Cleared and rebuilt from each grouped result, one UserEntity per attendance row, with the
     * child id as id and the attendance id as info.
     */
    val userList: ArrayList<UserEntity> = ArrayList()

    @JvmField val calendar: Calendar = Calendar.getInstance()

    /**
     * Registered in initViews for the "intent_sign_in_success" action. Each broadcast forces a
     * refreshing reload of the list.
     */
    private val signInChildReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onFilterChanged(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_report
    }

    /**
     * isRefresh is not forwarded; the reload always runs in non-refresh mode.
     */
    override fun fetchData(isRefresh: Boolean) {
        onFilterChanged(false)
    }

    /**
     * Ignores name and opens a date picker preset to calendar's day instead. minDate is the
     * current moment, so earlier days cannot be picked, and the choice is delivered to
     * DateSetListener.
     */
    override fun setTitle(name: String) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dialog = DatePickerDialog(activityOrThrow, DateSetListener(this), year, month, day)
        dialog.datePicker.minDate = Date().time
        dialog.setTitle("Select Date")
        dialog.show()
    }

    /**
     * Position 0 of the room spinner means no specific room, so the in/out toolbar buttons are
     * hidden. Any other position shows them with the in and out icons.
     */
    override fun onFilterChanged(isRefresh: Boolean) {
        val position = roomSpinner.selectedItemPosition

        if (position == 0) {
            (activityOrThrow.findCachedView(R.id.toolbar_btn_library) as AppCompatImageButton).visibility = View.GONE
            (activityOrThrow.findCachedView(R.id.toolbar_btn_video) as AppCompatImageButton).visibility = View.GONE
        } else {
            (activityOrThrow.findCachedView(R.id.toolbar_btn_library) as AppCompatImageButton).visibility = View.VISIBLE
            (activityOrThrow.findCachedView(R.id.toolbar_btn_video) as AppCompatImageButton).visibility = View.VISIBLE
            (activityOrThrow.findCachedView(R.id.toolbar_btn_video) as AppCompatImageButton)
                    .setImageResource(R.drawable.ic_action_in)
            (activityOrThrow.findCachedView(R.id.toolbar_btn_library) as AppCompatImageButton)
                    .setImageResource(R.drawable.ic_action_out)
        }
        // True only when the parent-sign-in preference is on and the last spinner entry is
        // selected. That slot matches the pending entry that showAttendanceList appends last,
        // under the same preference, to the list it passes to loadRooms. For example, with the
        // preference on and five entries, position 4 gives isIn true.
        val isIn = if ((AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN",
                        false) ?: false)
                        && position == rooms.size - 1)
            true
        else false
        // Turned back off by showGroupedAttendance when results arrive.
        refreshLayout.isRefreshing = true
        // The server receives "-" as the room for both the all-rooms entry and the pending entry.
        // Only a real room sends its id, via a cast that assumes that slot holds a RoomEntity.
        val roomId = if (position == 0 || isIn) {
            "-"
        } else {
            (rooms[position] as RoomEntity).id
        }
        // The selected tag is kept in the tag image's view tag. A null or empty value becomes "-",
        // so the request always carries a non-empty tag.
        val tag = ((findCachedView(R.id.report_list_imv_tag) as ImageView).tag as String?).let {
            if (it.isNullOrEmpty()) "-" else it
        }

        val date = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
        // Missing preferences fall back to empty strings rather than null, so the request is still
        // sent.
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        // Successful results go to GroupAttendanceConsumer and failures to ErrorConsumer. Both
        // receive the presenter and isRefresh, and the success side also receives isIn.
        bm.d_2(DataApiClient().rxDataApi.getAttendancesByDate(centreId, userId, token, date, roomId, tag)
                .c(jm.a_2.a), rl.b_2.a())
                .a(yl.e_2(GroupAttendanceConsumer(presenter, isIn, isRefresh),
                        ErrorConsumer(presenter, isRefresh)))
    }

    /**
     * Asks for confirmation before signing the checked children in or out, with the same dialog
     * title for both directions.
     */
    fun showSignInOutDialog(isIn: Boolean) {
        var selectedChildList: ArrayList<ReportEntity>? = null

        // Only rows that are both attending and checked are collected. The items are scanned only
        // when the adapter exists and its filteredList is non-null.
        if (attendanceAdapter != null) {
            selectedChildList = ArrayList()
            if (attendanceAdapter!!.filteredList != null) {
                for (`object` in attendanceAdapter!!.items) {
                    val item = `object` as ReportEntity
                    if (item.isAttending && item.isChecked) {
                        selectedChildList.add(item)
                    }
                }
            }
        }

        // Covers both a missing adapter (list still null) and no qualifying rows (empty list).
        if (selectedChildList.isNullOrEmpty()) {
            showMessageRes(R.string.no_children_selected)
            return
        }
        val message: String

        // The selected count is the single format argument, so three checked children put 3 into
        // the chosen prompt.
        if (isIn) {
            message = String.format(getString(R.string.are_you_want_to_sign_child_in),
                    selectedChildList!!.size)
        } else {
            message = String.format(getString(R.string.are_you_want_to_sign_child_out),
                    selectedChildList!!.size)
        }

        // The confirmation is handled by SignInOutClickListener, which receives the collected rows
        // and the direction.
        UiUtils.showAlertDialog(activityOrThrow,
                getString(R.string.sign_in),
                message,
                getString(R.string.ok),
                getString(R.string.cancel),
                SignInOutClickListener(this, selectedChildList, isIn),
                null, false)

    }

    /**
     * Dispatches on the id of the clicked child view. Any id not listed falls to the row-level
     * sign-in/out prompt at the end.
     */
    override fun onItemClick(pos: Int, view: View, `object`: Any?) {
        // Casts without a check, so every row object passed here must be a ReportEntity.
        val item = `object` as ReportEntity
        when (view.id) {
            R.id.child_attendance_tv_note -> {
                val builder = AlertDialog.Builder(activityOrThrow)
                val inflater = LayoutInflater.from(activityOrThrow)
                @SuppressLint("InflateParams")
                val view1 = inflater.inflate(R.layout.dialog_allergies, null)
                builder.setCancelable(false)
                builder.setView(view1)
                val tvTitle = view1.findViewById<TextView>(R.id.dialog_title)
                val tvButton = view1.findViewById<TextView>(R.id.dialog_allergies_btn_ok)
                val c = view1.findViewById<TextView>(R.id.dialog_allergies_txt)
                // Builds the note text from the comments and the handover. With comments "A" and
                // handover "B" this gives "A", a newline, then "\n\n" and "B". With only a
                // handover it is two newlines then "B". With neither it is empty.
                val comment = if (item.comments != null) item.comments + "\n" else ""
                c.text = if (item.handover != null) StringBuilder(
                        comment).append("\n\n").append(
                        item.handover).toString() else comment
                tvTitle.setText(R.string.comment)

                val algsDialog = builder.create()
                // The dialog is not cancelable, so this button is the only way to close it.
                tvButton.setOnClickListener { algsDialog.dismiss() }
                algsDialog.show()
            }
            R.id.item_attendance_btn_change_room -> {
                // Uses the fragment's list. The local recyclerView declared below shadows it for
                // the rest of this branch, as the local rooms list shadows the fragment's rooms.
                recyclerView.closeOpenedItems()
                val usersToUpdate = ArrayList<UserEntity>()
                // A single-child update: id carries the child id, info the attendance id, and
                // roomName the child's current room.
                val user = UserEntity()
                user.id = item.childId
                user.info = item.id
                user.roomName = item.roomName
                usersToUpdate.add(user)
                val builder1 = AlertDialog.Builder(activityOrThrow)
                val inflater1 = LayoutInflater.from(activityOrThrow)
                @SuppressLint("InflateParams")
                val view2 = inflater1.inflate(R.layout.dialog_change_child_room, null)
                builder1.setCancelable(true)
                builder1.setView(view2)
                val context = activityOrThrow
                val recyclerView = view2.findViewById<RecyclerView>(
                        R.id.dialog_change_room_recycler_view)
                val linearLayoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL,
                        false)
                if (recyclerView != null) {
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = linearLayoutManager
                    recyclerView.addItemDecoration(RecyclerDivider(context,
                            R.drawable.divider_line))
                }

                /* Add rooms into List */
                val rooms: ArrayList<RoomEntity> = ArrayList()
                if (!usersToUpdate.isEmpty()) {
                    val firstUser = usersToUpdate[0]
                    // Requires the host to be a ReportActivity with a non-null rooms list;
                    // otherwise the cast or the !! throws.
                    val requiredRooms = (activityOrThrow as ReportActivity).rooms
                    for (room: RoomEntity in requiredRooms!!) {
                        val roomEntity = RoomEntity(room.id,
                                room.roomName)
                        // The "All" entry is left out, since a child can only be moved to a real
                        // room.
                        if (room.roomName == "All") {
                            continue
                        }
                        // Pre-checks the child's current room by name, so the dialog opens with it
                        // selected.
                        if (room.roomName == firstUser.roomName) {
                            roomEntity.isChecked = true
                        }
                        rooms.add(roomEntity)
                    }
                }
                // The same RoomListAdapter serves as the list adapter and is handed to
                // RoomSelectClickListener, which reads the choice from it.
                val spinnerAdapter = RoomListAdapter(null, rooms)
                val recyclerAdapter = spinnerAdapter
                view2.findViewById<RecyclerView>(
                        R.id.dialog_change_room_recycler_view).adapter =
                        recyclerAdapter


                val updateAttendanceRoom = builder1.create()
                view2.findViewById<CustomClickTextView>(R.id.dialog_change_room_btn_update)
                        .setOnClickListener(
                                RoomSelectClickListener(
                                        updateAttendanceRoom,
                                        spinnerAdapter,
                                        this,
                                        usersToUpdate)
                        )
                updateAttendanceRoom.show()
            }
            R.id.item_attendance_btn_not_att -> {
                // Room id for the non-attendance record: "-" when position 0 is selected,
                // otherwise the selected RoomEntity's id.
                val roomId = if (roomSpinner.selectedItemPosition != 0)
                    (rooms[roomSpinner.selectedItemPosition] as RoomEntity).id
                else
                    "-"

                recyclerView.closeOpenedItems()
                val date = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
                // Throws if the row has no child id.
                val childId = item.childId!!

                // The loading indicator is shown before the request; NonAttendanceCallback
                // receives the outcome through the presenter.
                presenter.view?.showLoading()
                val attendance = JsonObject()
                attendance.addProperty("StaffId", UserSession.getUserId())
                attendance.addProperty("Token", UserSession.getToken())
                attendance.addProperty("ChildId", childId)
                attendance.addProperty("RoomId", roomId)
                attendance.addProperty("AttendanceDate", date)
                attendance.addProperty("SignInParent", UserSession.getUsername())
                // The server expects the fields wrapped under an "attendance" key, here and in the
                // other two requests of this method.
                val body = JsonObject()
                body.add("attendance", attendance)
                DataApiClient().dataApi.addChildNonAttendance(body).x(NonAttendanceCallback(presenter))
            }
            R.id.item_attendance_btn_new_entry -> {
                recyclerView.closeOpenedItems()
                // Adds a second attendance entry for the same child and centre. Unlike the other
                // requests it sends no date.
                val childId = item.childId!!

                presenter.view?.showLoading()
                val attendance = JsonObject()
                attendance.addProperty("Token", UserSession.getToken())
                attendance.addProperty("StaffId", UserSession.getUserId())
                attendance.addProperty("ChildId", childId)
                attendance.addProperty("Centre", UserSession.getCentreName())
                attendance.addProperty("CentreId", UserSession.getCentreId())
                val body = JsonObject()
                body.add("attendance", attendance)
                DataApiClient().dataApi.addSecondEntryAttendance(body).x(RecordCallback(presenter))
            }
            R.id.item_attendance_btn_revert_changes -> {
                recyclerView.closeOpenedItems()
                val date = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
                // Revert targets the attendance record's own id, not the child id.
                val attendanceId = item.id

                presenter.view?.showLoading()
                val attendance = JsonObject()
                // Session values here come from AppPrefs with empty-string fallbacks, while the
                // branches above read UserSession.
                attendance.addProperty("StaffId", AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
                attendance.addProperty("Token", AppPrefs.preferences?.getString("pref_user_tkn", "") ?: "")
                attendance.addProperty("Id", attendanceId)
                attendance.addProperty("AttendanceDate", date)
                attendance.addProperty("CentreId", AppPrefs.preferences?.getString("pref_centre_id", "") ?: "")
                val body = JsonObject()
                body.add("attendance", attendance)
                DataApiClient().dataApi.revertAttendance(body).x(RevertCallback(presenter))
            }
            else -> {
                // Row taps only act inside a ReportActivity, only for today's date, and never for
                // status 2.
                if (activityOrThrow !is ReportActivity) return
                if (!DateUtils.isToday(calendar.timeInMillis)) return
                if (item.status == 2) return
                if (item.isAttending) {
                    @StringRes val res: Int
                    // Status 1 prompts to sign the child out; any other status prompts to sign in.
                    // The child's name fills the message.
                    if (item.status == 1)
                        res = R.string.do_you_want_to_sign_child_out
                    else
                        res = R.string.do_you_want_to_sign_child_in

                    UiUtils.showAlertDialog(activityOrThrow,
                            getString(R.string.sign_in),
                            String.format(getString(res), item.child),
                            getString(R.string.ok),
                            getString(R.string.cancel),
                            ReportActionListener(0, this, item),
                            null,
                            false)
                } else {
                    // Rows not attending cannot be signed in or out from here.
                    showMessageRes(R.string.child_marked_not_attending)
                }
            }
        }
    }

    /**
     * Reloads the list for the current calendar day and then refreshes the header arrow and the
     * date text.
     */
    fun updateDateHeader() {
        onFilterChanged(false)

        //        current date
        val todayCal = Calendar.getInstance()
        todayCal.time = Date()

        // Compares full timestamps, including time of day. The back arrow shows only when the
        // selected moment is later than now, so a selected tomorrow shows it and today hides it.
        if (calendar.timeInMillis > todayCal.timeInMillis)
            (findCachedView(R.id.date_next_prev_imv_left) as ImageView).visibility = View.VISIBLE
        else
            (findCachedView(R.id.date_next_prev_imv_left) as ImageView).visibility = View.INVISIBLE

        val searchDate = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
        (findCachedView(R.id.date_next_prev_tv_week) as CustomTextView).text = searchDate
    }

    /**
     * Maps a sign-in/out result string to a message. On "checked_in" or "checked_out" it also
     * triggers a refreshing reload as a side effect, so calling it is not free of effects.
     */
    @StringRes
    private fun attendanceStatus(entity: BaseEntity?): Int {
        if (entity == null) return R.string.err_not_attendance_fails
        return when (entity.result) {
            "checked_in" -> {
                onFilterChanged(true)
                R.string.child_checked_successfully
            }
            "checked_out" -> {
                onFilterChanged(true)
                R.string.child_checked_out_successfully
            }
            "checked_in_already" -> R.string.child_has_been_checked_already
            "checked_out_already" -> R.string.child_has_been_checked_out_already
            else -> R.string.err_not_attendance_fails
        }

    }

    override fun showAttendanceResult(entity: BaseEntity?) {
        // Null results show nothing. attendanceStatus is therefore only reached with a non-null
        // entity from here.
        if (entity == null) return
        // Evaluated first, so a successful result starts the reload before the checks are cleared
        // below.
        val res = attendanceStatus(entity)
        // Clears every row's checked flag after any non-null result, successful or not, so a later
        // bulk sign-in/out starts from an empty selection.
        if (attendanceAdapter != null && attendanceAdapter!!.filteredList != null) {
            for (`object`: Any? in attendanceAdapter!!.items) {
                (`object` as ReportEntity).isChecked = false
            }
            attendanceAdapter!!.notifyDataSetChanged()
        }
        showMessageRes(res)
    }

    /**
     * A successful room move refreshes the list; a failure only shows a message.
     */
    override fun onAttendanceUpdated(result: Boolean) {
        if (result) {
            showMessageRes(R.string.attendance_room_updated)
            onFilterChanged(true)
        } else
            showMessageRes(R.string.update_fails)
    }

    override fun onNonAttendanceRecorded() {
        onFilterChanged(true)
    }

    /**
     * A failed second entry is silent here; only success shows a message and reloads.
     */
    override fun showRecordedResult(isSuccess: Boolean) {
        if (isSuccess) {
            showMessageRes(R.string.msg_new_entry)
            onFilterChanged(true)
        }
    }

    override fun onRevertSuccess() {
        onFilterChanged(true)
    }

    /**
     * Receives the grouped attendance result. It fills the count header and either updates the
     * existing adapter (isFromNext) or creates a new one.
     */
    override fun showGroupedAttendance(inCentre: Int,
                                       attendances: List<ReportEntity>?,
                                       isFromNext: Boolean) {
        userList.clear()
        // Stopped before the null check, so the spinner also stops when no list arrives.
        refreshLayout.isRefreshing = false
        if (attendances == null) return

        // Counts attending rows. For example, 12 rows with 9 attending and inCentre 7 reads "Total
        // Today: #9" then "In Centre: #7".
        var attending = 0
        for (entity in attendances) {
            val user = UserEntity()
            user.name = entity.child
            user.id = entity.childId
            user.info = entity.id
            userList.add(user)
            if (entity.isAttending) attending++
        }

        // The header says "Total Today" for today and a short month-day label for any other date.
        val title = if (DateUtils.isToday(calendar.timeInMillis)) {
            "Total Today"
        } else {
            DateFormat.format("MMM dd", calendar.time).toString()
        }

        (findCachedView(R.id.report_list_tv_child_count) as CustomTextView).text =
                String.format("%s: #%s\nIn Centre: #%s",
                        title,
                        attending,
                        inCentre)

        // Reuses the current adapter with the new items. If no adapter exists yet, this path shows
        // nothing and returns.
        if (isFromNext) {
            if (attendanceAdapter != null) {
                attendanceAdapter!!.setItems(attendances)
                attendanceAdapter!!.notifyDataSetChanged()
            }
            return
        }
        // The last argument tells the adapter whether a specific room, rather than position 0, is
        // selected.
        attendanceAdapter = AttendanceAdapter(activityOrThrow, this, attendances,
                roomSpinner.selectedItemPosition != 0)
        recyclerView.setAdapter(attendanceAdapter)
    }

    /**
     * The parameter holds tag rows, not rooms. When any are present, the tag icon is shown and
     * opens a popup menu of tags.
     */
    override fun showAttendanceList(rooms: List<ReportEntity>?) {
        if (!rooms.isNullOrEmpty()) {
            val tagView = findCachedView(R.id.report_list_imv_tag) as ImageView
            tagView.visibility = View.VISIBLE

            val popupMenu = PopupMenu(activityOrThrow,
                    tagView)
            popupMenu.setOnMenuItemClickListener(MenuItemClickListener(
                    this))
            val popup = popupMenu.menu

            // A blank first entry precedes the tags. Each tag then uses its list index as item id,
            // and its own id is stored in titleCondensed next to its visible title.
            popup.add(0, 0, 0, "")
            for (i in rooms.indices) {
                val room = rooms[i]
                val item = popup.add(0, i, 0, room.tag)
                item.titleCondensed = room.id
            }
            (findCachedView(R.id.report_list_imv_tag) as ImageView).setOnClickListener(
                    ViewClickListener(
                            6, popupMenu
                    )
            )
        }

        /* add listing rooms */
        val activityRooms = (activityOrThrow as ReportActivity).rooms
        // Copied so that appending the pending entry does not change the activity's own list.
        val rooms: ArrayList<RoomEntity>? = if (activityRooms != null) ArrayList(
                activityRooms) else null

        //to add parent sign in option
        if (!rooms.isNullOrEmpty()) {
            if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_FEATURE_PARENT_SIGN_CHILDREN_IN",
                            false) ?: false)
                // The pending entry goes last, at the slot onFilterChanged treats as isIn. It is
                // added only when the list is non-empty and the preference is on.
                rooms.add(RoomEntity("", getString(R.string.pending)))
        }
        loadRooms(-1, rooms)
    }

    /**
     * Unregisters the receiver registered in initViews. The cache is cleared afterwards so views
     * from the destroyed hierarchy are not returned later.
     */
    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(activityOrThrow).unregisterReceiver(signInChildReceiver)
        super.onDestroyView()
        clearViewCache()
    }

    override fun getModelClass(): Class<AttendancePresenter> {
        return AttendancePresenter::class.java
    }

    override fun initViews() {
        super.initViews()
        // Attaches this fragment as the view before any request below can report back.
        attachView(this)

        val bundle = arguments
        // The "attendance_date" argument is parsed as yyyy-MM-dd in Locale.US. A missing, empty or
        // unparseable value falls back to the current moment.
        val dateArgument = bundle?.getString("attendance_date", "")
        if (!dateArgument.isNullOrEmpty()) {
            try {
                calendar.time = SimpleDateFormat("yyyy-MM-dd",
                        Locale.US).parse(dateArgument) as Date
            } catch (e: ParseException) {
                calendar.time = Date()
            }
        } else {
            calendar.time = Date()
        }

        val searchDate = DateFormat.format("yyyy-MM-dd", calendar.time).toString()
        (findCachedView(R.id.date_next_prev_tv_week) as CustomTextView).text = searchDate

        // Loads the child tags that later fill the tag popup. Success goes to ResultConsumer and
        // errors to RequestErrorConsumer, both bound to the presenter.
        presenter.view?.showLoading()
        val apiClient = DataApiClient()
        val centreId = AppPrefs.preferences?.getString("pref_centre_id", "") ?: ""
        val userId = AppPrefs.preferences?.getString("pref_user_id", "") ?: ""
        val token = AppPrefs.preferences?.getString("pref_user_tkn", "") ?: ""
        bm.d_2(apiClient.rxDataApi.getChildTags(centreId, userId, token).c(jm.a_2.a), rl.b_2.a())
                .a(yl.e_2(ResultConsumer(3, presenter), RequestErrorConsumer(presenter, 2)))
        // Pull-to-refresh is routed to this fragment as the listener.
        refreshLayout.isEnabled = true
        refreshLayout.setOnRefreshListener(this)
        // This screen uses the date header instead of the filter spinner.
        filterSpinner.visibility = View.GONE

        findCachedView(R.id.layout_ll_date)!!.visibility = View.VISIBLE
        (findCachedView(R.id.report_list_touch_scroll_bar) as TouchScrollBar).visibility = View.VISIBLE
        (findCachedView(R.id.report_list_tv_child_count) as CustomTextView).visibility = View.VISIBLE
        recyclerView.setSwipeMode(1)
        val scrollBar = findCachedView(R.id.report_list_touch_scroll_bar) as TouchScrollBar
        val indicator = AlphabetIndicator(activityOrThrow)
        scrollBar.setIndicator(indicator, true)
        scrollBar.h0 = true
        // Must stay paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(activityOrThrow).registerReceiver(signInChildReceiver,
                IntentFilter("intent_sign_in_success"))

        (findCachedView(R.id.date_next_prev_imv_left) as ImageView).setOnClickListener(
                DialogActionClickListener(
                        this, 4))
        (findCachedView(R.id.date_next_prev_imv_right) as ImageView).setOnClickListener(
                ConfirmClickListener(
                        this, 3))
        (activityOrThrow.findCachedView(R.id.toolbar_btn_video) as AppCompatImageButton).setOnClickListener(
                MenuClickListener(
                        6, this))
        (activityOrThrow.findCachedView(R.id.toolbar_btn_library) as AppCompatImageButton).setOnClickListener(
                MenuClickListener2(this, 6))
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks a view up once and caches it by id. A miss is not cached, so a view that is not yet
     * attached is searched for again on the next call.
     */
    override fun findCachedView(id: Int): View? {
        var v = viewCache[id] as View?
        if (v == null) {
            v = this.view?.findViewById<View>(id)
            if (v != null) {
                viewCache[id] = v
            }
        }
        return v
    }

    /**
     * Declared after its users but initialised at construction, so it exists before initViews
     * calls findCachedView.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()


    companion object {
        const val INITIAL_SELECTION = 0

    }


}
