/*
 * Runs a booking screen where the user picks a child, then one of that child's rooms, and sees day
 * availability either in a monthly calendar or in a 48-week pager with a day list. Loading starts
 * in initData with presenter.loadUsers. showUsers then fills both spinners, and a chosen room
 * triggers reloadBookings, which asks the presenter for a month or a week depending on which view
 * is visible. Loaded days come back through showAvailabilities or showUpdatedAvailabilities into
 * updateDays. Taps pass date checks in handleDayClick before they change selectedDays.
 * submitBookings cancels a single booked day, or it walks the user through pending excursions and
 * forms (tracked in excursionsDone and formsDone) before calling presenter.submit.
 */
package au.com.dortelio.ui.norrotia

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import app.ui.CustomSpinnerAdapter

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.GarnoToEntity
import au.com.dortelio.entity.DayAvailabilityEntity
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.mvvm.base.BaseViewModelActivity
import au.com.dortelio.ui.casualdetail.CasualDetailActivity
import au.com.dortelio.ui.excursion.ExcursionActivity
import au.com.dortelio.ui.forms.details.FormDetailsActivity
import au.com.dortelio.ui.view.CasualCalendarView

import app.norrotia.ui.NorroTiaDayAdapter
import app.norrotia.ui.NorroTiaPresenter
import app.norrotia.ui.NorroTiaView
import app.norrotia.ui.GarnoToPagerAdapter
import app.norrotia.ui.ChildSpinnerAdapter
import app.norrotia.ui.ContinueWeeklyBookingFunction

import datetime.convertZeroTimeZone
import datetime.getTimeInMillis

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_casual_booking.*
import kotlinx.android.synthetic.main.dialog_view_casual_booking_day.view.*

import listener.OnItemClickListener

import prefs.AppPrefs

import app.config.DebouncedClickListener
import app.config.UiUtils

/**
 * Acts as the view the presenter reports to and as the listener for calendar date changes,
 * calendar clicks and list item clicks. Most handlers read the current child and room by spinner
 * position from children and roomAdapter.
 */
class NorroTiaActivity : BaseViewModelActivity<NorroTiaView, NorroTiaPresenter>(),
    NorroTiaView, CasualCalendarView.OnDateChangeListener,
    CasualCalendarView.OnDateClickListener, OnItemClickListener {
    /**
     * Filled by showUsers and indexed by the position of report_list_spn_room. It stays null until
     * users arrive.
     */
    var children: MutableList<UserEntity>? = null
    /**
     * Holds the 48 weeks built in initData and is indexed by the pager's currentItem.
     */
    private var weeks: ArrayList<GarnoToEntity>? = null
    /**
     * On the calendar path, continueMonthlyBooking keeps this list either as unbooked days for the
     * child or as one booked day awaiting cancellation. updateSubmitButton relies on that when it
     * checks only the first entry.
     */
    var selectedDays: ArrayList<DayAvailabilityEntity>? = null
    /**
     * Rebuilt for each child in setupRoomSpinner. Position 0 is a placeholder with a null roomId,
     * so a lookup at that position counts as no room.
     */
    var roomAdapter: CustomSpinnerAdapter<RoomEntity>? = null
    var dayAdapter: NorroTiaDayAdapter? = null
    /**
     * Maps each excursion id on the selected days to whether the user has finished it. It is
     * filled in submitBookings and reset to null on every reload or cleared selection.
     */
    private var excursionsDone: HashMap<String, Boolean>? = null
    /**
     * Same role as excursionsDone, but for form ids, which are launched in FormDetailsActivity
     * under request code 115.
     */
    private var formsDone: HashMap<String, Boolean>? = null

    /**
     * Attaches itself as the view before asking for users, so the presenter has a target for
     * showUsers.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        attachView(this)
        presenter.loadUsers()

        // The check depends on which resource variant of layout_tablet is inflated. When the
        // variant lacks the layout_tablet id, the filter row stacks vertically and both spinners
        // stretch to full width.
        val layoutInflater = LayoutInflater.from(this)
        val layout = layoutInflater.inflate(R.layout.layout_tablet, null)
        val isTablet = layout.findViewById<View>(R.id.layout_tablet) != null
        if (!isTablet) {
            report_list_ll_filter.orientation = LinearLayout.VERTICAL
            val params = report_list_spn_room.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            report_list_spn_room.layoutParams = params
            // Both spinners receive the same LayoutParams instance.
            report_list_spn_filter.layoutParams = params
        }
        // SRC_ATOP tints only the drawn pixels of each spinner background with the primary colour.
        report_list_spn_room.background.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        report_list_spn_filter.background.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        report_list_ll_filter.visibility = View.VISIBLE
        report_list_spn_filter.visibility = View.VISIBLE
        val termConditions = ""
        if (termConditions.isNotEmpty()) {
            casual_booking_tv_term.visibility = View.VISIBLE
            casual_booking_tv_term.text = ""
        }

        // A missing preferences object compares as not true, so the loyalty checkbox stays hidden.
        if (AppPrefs.preferences?.getBoolean("PREF_CONFIG_LOYALTY_PROGRAM", false) == true)
            casual_booking_cb_point.visibility = View.VISIBLE

        casual_booking_calendar_view.setOnDateChangeListener(this)
        casual_booking_calendar_view.setOnClickDateListener(this)
        casual_booking_calendar_view.updateCalendar()

        casual_booking_week_pager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Hides the arrow that would leave the range: page 0 hides the left arrow and the last
            // page (47) hides the right one. The last-page test runs first. Then the newly shown
            // week is loaded.
            override fun onPageSelected(position: Int) {
                showLoading()
                if (casual_booking_week_pager.currentItem
                    == casual_booking_week_pager.adapter!!.count - 1
                ) {
                    casual_booking_imv_right.visibility = View.INVISIBLE
                    casual_booking_imv_left.visibility = View.VISIBLE
                } else if (casual_booking_week_pager.currentItem == 0) {
                    casual_booking_imv_right.visibility = View.VISIBLE
                    casual_booking_imv_left.visibility = View.INVISIBLE
                } else {
                    casual_booking_imv_left.visibility = View.VISIBLE
                    casual_booking_imv_right.visibility = View.VISIBLE
                }
                reloadBookings()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        // This spinner holds children, through the ChildSpinnerAdapter set in showUsers. A new
        // child wipes the current selection, passes the child id to the calendar and rebuilds the
        // room list.
        report_list_spn_room?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selections made before showUsers has stored the children are ignored.
                if (children != null) {
                    clearSelection(true)
                    // Spinner position maps directly to the index in children because the adapter
                    // was built from the same list.
                    val selectedChild = children!![report_list_spn_room.selectedItemPosition]
                    casual_booking_calendar_view.setSelectedChildId(selectedChild.childId)

                    setupRoomSpinner(selectedChild)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // This spinner holds rooms. Choosing the placeholder at position 0 clears the selection
        // and only hides the loader, without loading anything.
        report_list_spn_filter?.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                showLoading()
                clearSelection(true)
                val room = roomAdapter?.getItem(position)
                if (room == null || room.roomId.isNullOrEmpty()) {
                    hideLoading()
                } else
                    reloadBookings()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

        // Wrapped in DebouncedClickListener to limit repeated taps on the submit row.
        casual_booking_rl_submit.setOnClickListener(DebouncedClickListener {
            submitBookings()
        })
        // The arrows only move currentItem. onPageSelected then does the reload, and the arrows
        // are hidden at either end of the range.
        casual_booking_imv_right.setOnClickListener {
            casual_booking_week_pager.currentItem++
        }
        casual_booking_imv_left.setOnClickListener {
            casual_booking_week_pager.currentItem--
        }
        casual_booking_tv_term.setOnClickListener {
        }

        // Week
        val cal = Calendar.getInstance()
        val format = SimpleDateFormat("MMM dd", Locale.US)
        // Moves to Monday within the current week. Which Monday that is depends on the default
        // locale's first day of week.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val weeks = ArrayList<GarnoToEntity>()
        // Each pass labels a Monday and the Sunday six days later, then steps one more day to the
        // next Monday. For example, a week starting on the 4th ends on the 10th, and the next one
        // starts on the 11th.
        for (i in 0 until 48) {
            val week = GarnoToEntity()
            week.startDate = format.format(cal.time)
            // date keeps the current time of day, which showUpdatedAvailabilities later compares
            // against the normalised current date.
            week.date = cal.time
            cal.add(Calendar.DAY_OF_MONTH, 6)
            week.endDate = format.format(cal.time)
            cal.add(Calendar.DAY_OF_MONTH, 1)
            weeks.add(week)
        }
        this.weeks = weeks
        // The adapter is set last, after the page listener that calls adapter!! has been
        // registered.
        casual_booking_week_pager.adapter = GarnoToPagerAdapter(supportFragmentManager, this.weeks)
    }

    /**
     * Needs a real room at the filter position. With no room adapter, or with the placeholder
     * selected, it hides the loader and returns.
     */
    fun reloadBookings() {
        showLoading()
        val room = roomAdapter?.getItem(report_list_spn_filter.selectedItemPosition) ?: run {
            hideLoading()
            return
        }
        if (room.roomId.isNullOrEmpty()) {
            hideLoading()
            return
        }
        if (casual_booking_calendar_view.visibility == View.VISIBLE) {
            // Passes the calendar's month plus one, so a month value of 0 is sent as 1.
            presenter.loadMonthEvents(
                room.roomId!!,
                casual_booking_calendar_view.month + 1,
                casual_booking_calendar_view.year
            )
        } else {
            // Weekly mode sends only the Monday of the visible pager week, formatted as
            // yyyy-MM-dd.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = weeks!![casual_booking_week_pager.currentItem].date!!
            val attendanceDate = format.format(date)

            presenter.loadEvents(room.roomId!!, attendanceDate)
        }
    }

    /**
     * children must already be set, because of the !! on it. Nothing happens unless some day is
     * selected and the child has a non-empty id.
     */
    fun submitBookings() {
        val selectedChild = children!![report_list_spn_room.selectedItemPosition]
        val childId = selectedChild.childId.orEmpty()
        if (!selectedDays.isNullOrEmpty() && childId.isNotEmpty()) {
            // Cancellation applies only when the selection is exactly one day that is already
            // booked for this child. The confirm dialog cancels by that day's attendance date.
            if (selectedDays?.size == 1 && selectedDays!![0].isBooked(childId)) {
                UiUtils.showAlertDialog(
                    this, "",
                    getString(R.string.msg_casual_booking_cancel_question),
                    getString(R.string.ok),
                    getString(R.string.cancel),
                    { _, _ ->
                        presenter.cancelBooking(
                            childId,
                            selectedDays!![0].norroTia?.attendanceDate.orEmpty()
                        )
                    },
                    null, false
                )
                return
            }
            // The maps are filled only while both are empty. A repeat call after returning from an
            // excursion or form therefore keeps the completed flags instead of resetting them to
            // false. A repeated id ends up as one key.
            if (excursionsDone.isNullOrEmpty() && formsDone.isNullOrEmpty()) {
                selectedDays!!.forEach { day ->
                    if (!day.norroTia?.excursionsId.isNullOrEmpty()) {
                        if (excursionsDone == null)
                            excursionsDone = HashMap()
                        excursionsDone!![day.norroTia?.excursionsId!!] = false
                    }
                    if (!day.norroTia?.formBuildersId.isNullOrEmpty()) {
                        if (formsDone == null)
                            formsDone = HashMap()
                        formsDone!![day.norroTia?.formBuildersId!!] = false
                    }
                }
            }
            // Any unfinished step offers a dialog and stops here. onActivityResult calls this
            // method again after each completed step, so submission resumes once every flag is
            // true.
            val hasPendingSelection = checkPendingSelections(true)
            if (hasPendingSelection)
                return

            val child = children!![report_list_spn_room.selectedItemPosition]
            val roomId = roomAdapter?.getItem(report_list_spn_filter.selectedItemPosition)?.roomId.orEmpty()
            val attendanceDates = ArrayList<String>()
            // Days without an attendance date are left out of the request.
            selectedDays!!.forEach { day ->
                val attendanceDate = day.norroTia?.attendanceDate
                if (!attendanceDate.isNullOrEmpty())
                    attendanceDates.add(attendanceDate)
            }
            // The checkbox is read even when it is hidden because the loyalty preference is off.
            val isSpent = casual_booking_cb_point.isChecked

            presenter.submit(
                isSpent, child.childId, child.name,
                roomId, attendanceDates
            )
        }
    }

    /**
     * Gatekeeper for day taps. It needs a child with an id and a real room. It then compares the
     * day with today after both pass through convertZeroTimeZone. The day's date comes from
     * attendanceDate when that is set, and from day.time otherwise.
     */
    private fun handleDayClick(position: Int, day: DayAvailabilityEntity, listener: (Int, DayAvailabilityEntity) -> Unit) {
        val child = children?.get(report_list_spn_room.selectedItemPosition)
        val room = roomAdapter?.getItem(report_list_spn_filter.selectedItemPosition)
        if (child?.childId.isNullOrEmpty() || room?.roomId.isNullOrEmpty()) {
            UiUtils.showMessageDialog(this, getString(R.string.please_select_a_room))
            return
        }

        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.convertZeroTimeZone()
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = if (day.norroTia?.attendanceDate.isNullOrEmpty())
            day.time
        else
            getTimeInMillis(day.norroTia?.attendanceDate, "yyyy-MM-dd")

        cal1.convertZeroTimeZone()

        // ow turns on same-day handling. Today's unbooked day asks for confirmation before calling
        // listener, while today's booked day only shows the same-day cancel message.
        val ow = AppPrefs.preferences?.getBoolean("PREF_CONFIG_CASUAL_BOOKING_SAME_DAY", false) ?: false

        if (ow && cal1.timeInMillis == cal.timeInMillis) {
            if (!day.isBooked(child?.childId!!)) {
                UiUtils.showAlertDialog(
                    this, getString(R.string.casual_booking_day),
                    getString(R.string.msg_casual_booking_same_day_booking),
                    getString(R.string.ok), getString(R.string.cancel),
                    { _, _ -> listener(position, day) },
                    null, true
                )
                return
            }
            UiUtils.showMessageDialog(this, getString(R.string.msg_casual_cancel_same_day_booking))
            return
        }
        // Only days strictly after today reach listener directly. For example, with ow off, a day
        // equal to today fails the test and shows the can-select-date message, as does any earlier
        // day.
        if (cal1.timeInMillis > cal.timeInMillis) {
            listener(position, day)
        } else
            UiUtils.showMessageDialog(this, getString(R.string.msg_casual_booking_can_select_date))
    }

    /**
     * Handles long-clicks from the calendar after handleDayClick has passed the day. It first
     * re-checks child and room.
     */
    private fun continueMonthlyBooking(position: Int, day: DayAvailabilityEntity) {
        val selectedChild = children?.get(report_list_spn_room.selectedItemPosition)
        val room = roomAdapter?.getItem(report_list_spn_filter.selectedItemPosition)

        if (selectedChild?.childId.isNullOrEmpty() || room?.roomId.isNullOrEmpty()) {
            UiUtils.showMessageDialog(this, getString(R.string.please_select_a_room))
            return
        }

        // A day that is invalid or has no event cannot be selected. The user is instead offered an
        // alert request through presenter.sendNorroTia.
        if (!day.isValid || !day.isHasEvent) {
            UiUtils.showAlertDialog(
                this, getString(R.string.casual_booking_day),
                getString(R.string.alert_me_when_available),
                getString(R.string.ok), getString(R.string.cancel),
                { _, _ ->
                    presenter.sendNorroTia(
                        this,
                        room?.roomName,
                        room?.roomId,
                        selectedChild?.childId,
                        selectedChild?.name,
                        day.norroTia?.attendanceDate
                    )
                },
                null, true
            )
            return
        }

        // A match means same room and same attendance date, not the same object. A second tap
        // removes every matching entry and deselects the day.
        val selected = selectedDays?.firstOrNull {
            it.norroTia?.roomId == day.norroTia?.roomId && it.norroTia?.attendanceDate == day.norroTia?.attendanceDate
        }
        if (selected != null) {
            selectedDays?.removeAll {
                it.norroTia?.roomId == day.norroTia?.roomId && it.norroTia?.attendanceDate == day.norroTia?.attendanceDate
            }
            day.isSelected = false
        } else {
            if (!selectedDays.isNullOrEmpty()) {
                val childId = selectedChild?.childId.orEmpty()
                // The day is appended only when both it and the first selected day are unbooked.
                // Otherwise the calendar's selection flags are reset and the list restarts with
                // this day alone. For example, two unbooked days plus a tap on a booked day leave
                // only the booked day.
                if (selectedDays!![0].isBooked(childId) == day.isBooked(childId) && !(day.isBooked(childId))) {
                    selectedDays?.add(day)
                } else {
                    selectedDays!!.clear()
                    val calendarAdapter = casual_booking_calendar_view.mAdapter
                    calendarAdapter.entities?.forEach { it.isSelected = false }
                    calendarAdapter.notifyDataSetChanged()
                    selectedDays!!.add(day)
                }
            } else {
                if (selectedDays == null)
                    selectedDays = ArrayList()
                selectedDays?.add(day)
            }
            day.isSelected = true
        }
        casual_booking_calendar_view?.let { calendarView ->
            val calendarAdapter = calendarView.mAdapter
            // Writes the updated day back into the adapter's list at position and refreshes that
            // one cell. An out-of-range position is skipped.
            if (!calendarAdapter.entities.isNullOrEmpty() && calendarAdapter.entities!!.size > position) {
                (calendarAdapter.entities as ArrayList<DayAvailabilityEntity>)[position] = day
                calendarAdapter.notifyItemChanged(position)
            }
        }
        updateSubmitButton()
    }

    /**
     * Index 0 is a placeholder room with a null id. The child's rooms follow as clones.
     */
    private fun setupRoomSpinner(selectedChild: UserEntity) {
        val rooms = ArrayList<RoomEntity>()
        rooms.add(0, RoomEntity(null, getString(R.string.select_a_room)))
        selectedChild.rooms.forEach { room -> rooms.add(room.clone() as RoomEntity) }
        roomAdapter = CustomSpinnerAdapter(R.layout.item_spn_daily, this, rooms)
        report_list_spn_filter.adapter = roomAdapter
        // With exactly one real room, index 1 is selected automatically so the user need not pick
        // it.
        if (selectedChild.rooms.size == 1)
            report_list_spn_filter.setSelection(1)
    }

    /**
     * Excursions are checked before forms, and only the first unfinished id found in the map is
     * handled per call. With showEducationProcess true the user confirms first; with false the
     * screen opens at once. Returns true whenever a step was offered or started, so the caller
     * stops.
     */
    private fun checkPendingSelections(showEducationProcess: Boolean): Boolean {
        if (!excursionsDone.isNullOrEmpty() && excursionsDone!!.containsValue(false)) {
            val excursionId = excursionsDone!!.keys.firstOrNull { excursionsDone!![it] == false }
            if (!excursionId.isNullOrEmpty()) {
                if (showEducationProcess) {
                    UiUtils.showAlertDialog(
                        this, "",
                        getString(R.string.msg_casual_booking_has_excursion),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        { _, _ ->
                            val intent = Intent(this, ExcursionActivity::class.java)
                            // onActivityResult records completion only if the result intent
                            // carries the id back under this same key and request code.
                            intent.putExtra("intent_program_detail", excursionId)
                            startActivityForResult(intent, 114)
                        },
                        null, false
                    )
                } else {
                    val intent = Intent(this, ExcursionActivity::class.java)
                    intent.putExtra("intent_program_detail", excursionId)
                    startActivityForResult(intent, 114)
                }
                return true
            }
        }

        if (!formsDone.isNullOrEmpty() && formsDone!!.containsValue(false)) {
            val formsId = formsDone!!.keys.firstOrNull { formsDone!![it] == false }
            if (!formsId.isNullOrEmpty()) {
                if (showEducationProcess) {
                    UiUtils.showAlertDialog(
                        this, "",
                        getString(R.string.msg_casual_booking_has_excursion),
                        getString(R.string.ok),
                        getString(R.string.cancel),
                        { _, _ ->
                            val intent = Intent(this, FormDetailsActivity::class.java)
                            intent.putExtra("intent_program_detail", formsId)
                            startActivityForResult(intent, 115)
                        },
                        null, false
                    )
                } else {
                    val intent = Intent(this, FormDetailsActivity::class.java)
                    intent.putExtra("intent_program_detail", formsId)
                    startActivityForResult(intent, 115)
                }
                return true
            }
        }
        return false
    }

    /**
     * The mode follows the first selected day. Unbooked means booking with a count, such as "(3)"
     * for three days, and booked means cancel with no count.
     */
    @SuppressLint("SetTextI18n")
    fun updateSubmitButton() {
        if (selectedDays.isNullOrEmpty()) {
            casual_booking_ll_button.visibility = View.GONE
        } else {
            casual_booking_ll_button.visibility = View.VISIBLE
            val child = children!![report_list_spn_room.selectedItemPosition]
            val isUnBook = selectedDays!![0].isBooked(child.childId.orEmpty())
            casual_booking_rl_submit.isSelected = isUnBook
            if (!isUnBook) {
                casual_booking_btn_submit.setText(R.string.book_selected)
                casual_booking_tv_num_booking.text = "(${selectedDays!!.size})"
                return
            } else {
                casual_booking_btn_submit.setText(R.string.cancel_booking)
            }
        }
        // Reached for an empty selection and for cancel mode, since the booking branch returns
        // before this line.
        casual_booking_tv_num_booking.text = null
    }

    /**
     * Freshly loaded days lose their old flags, so selection is re-applied by matching attendance
     * date alone.
     */
    private fun updateDays(data: MutableList<DayAvailabilityEntity>) {
        if (!selectedDays.isNullOrEmpty()) {
            data.forEach { item ->
                val index = selectedDays!!.indexOfFirst { it.norroTia?.attendanceDate == item.norroTia?.attendanceDate }
                if (index >= 0) {
                    item.isSelected = true
                }
            }
        }
        if (casual_booking_calendar_view.visibility == View.VISIBLE) {
            casual_booking_calendar_view.entities = data
            casual_booking_calendar_view.updateCalendar()
        } else {
            // Weekly mode builds a new adapter each time, with the current child's id.
            val child = children!![report_list_spn_room.selectedItemPosition]
            dayAdapter = NorroTiaDayAdapter(this, child.childId, data)
            casual_booking_rev_days.adapter = dayAdapter
        }
        updateSubmitButton()
    }

    @SuppressLint("SetTextI18n")
    override fun onDateSelected(item: DayAvailabilityEntity) {
        val view = layoutInflater.inflate(R.layout.dialog_view_casual_booking_day, null, false)
        view.dialog_view_casual_day_tv_room.text = item.norroTia?.roomName
        view.dialog_view_casual_day_tv_date.text = item.norroTia?.attendanceDate
        view.dialog_view_casual_day_tv_fee.text = "$${item.fee}"
        view.dialog_view_casual_day_tv_vacancies.text = "#${item.vacancy}"
        view.dialog_view_casual_day_tv_excursion.text =
            if (item.norroTia?.excursion.isNullOrEmpty()) if (item.norroTia?.formName.isNullOrEmpty()) "" else item.norroTia?.formName else "${item.norroTia?.excursion}${if (item.norroTia?.formName.isNullOrEmpty()) "" else ", ${item.norroTia?.formName}"}"
        if (item.norroTia?.excursion.isNullOrEmpty()) {
            if (item.norroTia?.formName.isNullOrEmpty()) {
                view.dialog_view_casual_day_tv5.visibility = View.GONE
                view.dialog_view_casual_day_tv_excursion.visibility = View.GONE
            } else {
                view.dialog_view_casual_day_tv5.visibility = View.VISIBLE
                view.dialog_view_casual_day_tv_excursion.visibility = View.VISIBLE
            }
        } else {
            view.dialog_view_casual_day_tv5.visibility = View.VISIBLE
            view.dialog_view_casual_day_tv_excursion.visibility = View.VISIBLE
        }
        val selectedChild = children!![report_list_spn_room.selectedItemPosition]
        // The booked label shows only when the child has an id and the day is booked for that
        // child.
        view.dialog_view_casual_day_tv_booked.visibility =
            if (selectedChild.childId.isNullOrEmpty() || !item.isBooked(
                    selectedChild.childId
                )
            ) View.GONE else View.VISIBLE
        // Not cancelable, so it is dismissed only through the OK button.
        AlertDialog.Builder(this).setView(view).setCancelable(false)
            .setNegativeButton(R.string.ok, null).create().show()
    }

    /**
     * Always drops the excursion and form maps and empties both day displays. clearData only
     * decides whether selectedDays is also emptied.
     */
    fun clearSelection(clearData: Boolean) {
        excursionsDone = null
        formsDone = null
        if (clearData)
            selectedDays?.clear()
        dayAdapter?.let {
            it.setItems(null)
            it.notifyDataSetChanged()
        }
        casual_booking_calendar_view.entities = null
        casual_booking_calendar_view.updateCalendar()
        casual_booking_ll_button.visibility = View.GONE
        casual_booking_tv_num_booking.text = null
    }

    override fun onMonthChanged(month: Int, year: Int) = reloadBookings()

    /**
     * Long-clicks in the calendar pass the date checks before they select or deselect.
     */
    override fun onDateLongClick(position: Int, model: DayAvailabilityEntity) {
        handleDayClick(position, model, ::continueMonthlyBooking)
    }

    /**
     * With no users the screen closes. The first child's rooms are loaded directly, which matches
     * the child spinner's initial position 0.
     */
    override fun showUsers(data: MutableList<UserEntity>?) {
        if (data.isNullOrEmpty()) {
            finish()
            return
        }
        children = data
        val adapter = ChildSpinnerAdapter(this, children)
        report_list_spn_room.adapter = adapter
        setupRoomSpinner(children!![0])
    }

    /**
     * Any previous excursion and form progress is discarded whenever a new month arrives.
     */
    override fun showAvailabilities(data: MutableList<DayAvailabilityEntity>?) {
        excursionsDone = null
        formsDone = null
        updateDays(data!!)
        hideLoading()
    }

    /**
     * Always builds seven slots from Monday to Sunday for the visible pager week. A day with no
     * server entry keeps vacancy 0 and a fresh object holding only its date.
     */
    override fun showUpdatedAvailabilities(data: MutableList<DayAvailabilityEntity>?) {
        excursionsDone = null
        formsDone = null
        val result = mutableListOf<DayAvailabilityEntity>()
        val cal = Calendar.getInstance()
        cal.time = Date()
        cal.convertZeroTimeZone()
        val currentDate = cal.time

        val date = weeks!![casual_booking_week_pager.currentItem].date!!
        cal.time = date
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        for (i in 0 until 7) {
            val day = DayAvailabilityEntity()
            day.day = SimpleDateFormat("EEE", Locale.US).format(cal.time)
            day.vacancy = 0
            day.norroTia = DayAvailabilityEntity.NorroTia()
            day.norroTia?.attendanceDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time)
            result.add(day)
            // Only days after the normalised current date take server data. The slots keep the time
            // of day the screen opened, so today counts as later and takes server data too; earlier
            // days stay at zero vacancy and are flagged as past days, even if the server returned
            // entries for them.
            if (cal.time.time > currentDate.time) {
                if (data != null) {
                    // Server entries are matched to slots by attendance date string.
                    val value = data.firstOrNull { it.norroTia!!.attendanceDate == day.norroTia?.attendanceDate }
                    if (value != null) {
                        day.vacancy = value.vacancy
                        day.fee = value.fee
                        day.bookedChildIds = value.bookedChildIds
                        // The slot takes the server's whole norroTia object, not just its date.
                        day.norroTia = value.norroTia
                    }
                }
            } else {
                day.isPassDay = true
            }
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        updateDays(result)
        hideLoading()
    }

    /**
     * A successful return from the details screen (116) resets the selection and reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 116) {
                clearSelection(true)
                reloadBookings()
            }
            val educationId = data?.getStringExtra("intent_program_detail")
            if (!educationId.isNullOrEmpty()) {
                when (requestCode) {
                    114 -> {
                        // Ids that were never recorded as pending are ignored, so an unrelated
                        // result cannot mark a step done.
                        if (excursionsDone != null && excursionsDone!!.containsKey(educationId))
                            excursionsDone!![educationId] = true
                    }
                    115 -> {
                        if (formsDone != null && formsDone!!.containsKey(educationId))
                            formsDone!![educationId] = true
                    }
                }
                // After any returned id, the next pending step opens directly without a dialog.
                // When none is left, submission is retried.
                if (!(checkPendingSelections(false)))
                    submitBookings()
            }
        }
    }

    /**
     * Always clears and reloads first. A non-empty message text takes priority over the status
     * code.
     */
    override fun showMessage(status: String, message: String?) {
        clearSelection(true)
        reloadBookings()

        if (!message.isNullOrEmpty()) {
            UiUtils.showMessageDialog(this, message)
            return
        }

        // For example, "no_vacancy" maps to R.string.no_vacancy, and any unlisted status falls
        // back to booking_error.
        val error = when (status) {
            "booked" -> R.string.casual_booked
            "no_vacancy" -> R.string.no_vacancy
            "already_attending" -> R.string.already_attending
            "insufficient_points" -> R.string.casual_booking_insufficient_points
            else -> R.string.booking_error
        }
        showMessageRes(error)
    }

    /**
     * Reports a cancellation. On success the attendance date is formatted into the success text.
     */
    override fun showStatus(attendanceDate: String, status: Boolean) {
        if (status) {
            clearSelection(true)
            reloadBookings()
            showMessage(String.format(getString(R.string.cancel_casual_success), attendanceDate))
        } else
            UiUtils.showMessageDialog(this, getString(R.string.cancel_casual_error))
    }

    override fun getLayoutResId(): Int = R.layout.activity_casual_booking

    /**
     * Handles taps in the weekly list. The notification icon requests an alert without any date
     * checks, while a row tap goes through handleDayClick.
     */
    override fun onItemClick(position: Int, view: View, any: Any?) {
        if (any !is DayAvailabilityEntity)
            return
        when (view.id) {
            R.id.item_casual_booking_day_imv_notification -> {
                val selectedChild = children?.get(report_list_spn_room.selectedItemPosition)
                val room = roomAdapter?.getItem(report_list_spn_filter.selectedItemPosition)
                if (selectedChild != null && room != null && !room.roomId.isNullOrEmpty())
                    presenter.sendNorroTia(
                        this,
                        room.roomName,
                        room.roomId,
                        selectedChild.childId,
                        selectedChild.name,
                        any.norroTia?.attendanceDate
                    )
            }
            R.id.item_casual_booking_day_ll ->
                handleDayClick(position, any, ContinueWeeklyBookingFunction(this))
        }
    }

    /**
     * Opens the details screen under request code 116, which onActivityResult treats as needing a
     * full reload.
     */
    override fun onRightButtonClick() = startActivityForResult(
        Intent(this, CasualDetailActivity::class.java),
        116
    )

    override fun setupToolbar() {
        super.setupToolbar()
        toolbar_txt_title.setText(R.string.casual_booking_day)
        toolbar_btn_right.setImageResource(R.drawable.ic_action_info)
        toolbar_btn_left.setImageResource(R.drawable.ic_action_back)
        toolbar_btn_filter.setImageResource(R.drawable.ic_action_change)
        toolbar_btn_filter.visibility = View.VISIBLE
        toolbar_btn_filter.setOnClickListener {
            // Switches between the monthly calendar and the weekly list
            casual_booking_calendar_view.visibility =
                if (casual_booking_calendar_view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // reloadBookings picks month or week from the calendar's visibility, so the reload
            // fetches the range for the mode just chosen.
            clearSelection(true)
            reloadBookings()
        }
    }

    override fun getPresenterClass(): Class<NorroTiaPresenter> = NorroTiaPresenter::class.java

    companion object {
        const val INIT_MARKER = 0
    }
}
