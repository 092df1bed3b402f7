package app.roster

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import listener.OnItemClickListener
import app.config.UiUtils
import app.datetime.DateUtils2
import app.listener.ActionClickListener
import app.listener.MenuClickListener2
import prefs.AppPrefs
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.HomePopupEntity
import au.com.dortelio.entity.RosterEntity
import au.com.dortelio.ui.roster.RosterActivity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomImageButton
import au.com.dortelio.ui.view.CustomTextView
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RosterFragment : BaseFragment(), OnItemClickListener {
    @JvmField var roster: RosterEntity? = null

    @SuppressLint("SimpleDateFormat")
    override fun onItemClick(position: Int, view: View, any: Any?) {
        val userType = AppPrefs.preferences?.getString("pref_user_type", "") ?: ""
        if (userType.isEmpty() || userType.equals("parent", true)) return
        val popupEntity = any as HomePopupEntity
        // Only a staff id of exactly "Vacant" takes the bidding path. Any other value, including
        // null, opens the staff details dialog through showMedicationDialog.
        if (popupEntity.staffId == "Vacant") {
            val selectedDate = (activityOrThrow as RosterActivity).getSelectedDayCalendar()
            // Bidding needs both the roster argument and a selected day from the hosting
            // RosterActivity. If either is missing, the tap does nothing.
            if (roster == null || selectedDate == null) return
            val timeZone = DateUtils2.defaultZone
            val currentDate = Calendar.getInstance()
            // Both calendars have their time cleared before comparing, so only days strictly
            // before today are refused. For example, with today cleared to the 10th at midnight, a
            // selected 9th returns, while a selected 10th compares equal and continues.
            DateUtils2.clearTime(currentDate)
            val currentMillis = currentDate.timeInMillis
            DateUtils2.clearTime(selectedDate)
            if (currentMillis > selectedDate.timeInMillis) return
            var shiftAlreadyBid = false
            if (roster?.shiftBidding != null && roster?.shiftBidding?.isNotEmpty() == true) {
                val rosterEntities = roster?.shiftBidding!!
                // The current user already bid on this room, shift and day
                for (rosterEntity in rosterEntities) {
                    // A match needs the same user id, the same room id, shift text equal once all
                    // spaces are removed (so "7:00 - 15:00" matches "7:00-15:00"), and a day
                    // equal, ignoring case, to the selected date's full weekday name from the
                    // default-locale "EEEE" pattern.
                    if (rosterEntity.staffId == (AppPrefs.preferences?.getString("pref_user_id", "") ?: "")
                        && rosterEntity.roomId == popupEntity.roomId
                        && rosterEntity.shift?.replace(" ", "") == popupEntity.shift?.replace(" ", "")
                        && rosterEntity.day
                            ?.equals(SimpleDateFormat("EEEE").format(selectedDate.time), true) == true
                    ) {
                        shiftAlreadyBid = true
                        break
                    }
                }

                // This check runs only when shiftBidding has entries. An existing bid shows a
                // message and skips the confirmation dialog.
                if (shiftAlreadyBid) {
                    UiUtils.showMessageDialog(
                        activityOrThrow,
                        getString(R.string.bid_shift_already)
                    )
                    return
                }
            }
            // The confirmation dialog hands RosterDialogClickListener this fragment, the weekday
            // name, the roster's weekStarting and the tapped entry. Acting on the user's answer is
            // left to that listener.
            UiUtils.showAlertDialog(
                activityOrThrow,
                getString(R.string.shift_bidding),
                getString(R.string.msg_confirm_shift_bidding),
                getString(R.string.ok),
                getString(R.string.cancel),
                RosterDialogClickListener(
                    this,
                    SimpleDateFormat("EEEE").format(
                        selectedDate.time
                    ),
                    roster?.weekStarting,
                    popupEntity
                ),
                null,
                false
            )


        } else {
            showMedicationDialog(popupEntity)

        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A missing argument leaves roster null, which later makes onItemClick's bidding path
        // return early. A serialized value of another type throws at this cast.
        roster = arguments?.getSerializable("BUNDLE_ROSTER") as RosterEntity?
        val baseActivity = activityOrThrow
        val recyclerView = view?.findViewById<RecyclerView>(R.id.fm_roster_recycler_view)
        val layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
        // When the fragment has no view, the list setup is skipped without error. No adapter is
        // attached in this method.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false)
            recyclerView.layoutManager = layoutManager
            recyclerView.addItemDecoration(
                RecyclerDivider(
                    baseActivity,
                    R.drawable.divider_line_primary
                )
            )
        }

    }

    /**
     * Builds a cancelable dialog from the tapped entry: name, qualifications, profile image,
     * medication flags, and the staff member's shifts and total rostered time for the week taken
     * from the activity's rosterList.
     */
    fun showMedicationDialog(ros: HomePopupEntity) {
        val dialogBuilder = AlertDialog.Builder(activityOrThrow)
        val inflater = LayoutInflater.from(activityOrThrow)
        val view = inflater.inflate(R.layout.dialog_roster_medication, null)
        dialogBuilder.setCancelable(true)
        dialogBuilder.setView(view)

        val lbInfo = view.findViewById<CustomClickTextView>(R.id.dialog_roster_medication_lb_info)
        lbInfo.text = ros.username
        val tvStaffEducation =
            view.findViewById<CustomTextView>(R.id.dialog_roster_medication_tv_staff_education)
        tvStaffEducation.text = ros.qualifications
        val imvStaffProfile =
            view.findViewById<CircularImageView>(R.id.dialog_roster_medication_imv)
        UiUtils.loadImage(
            activityOrThrow,
            imvStaffProfile,
            ros.staffId,
            "staff",
            false
        )
        // The acknowledge button is visible and wired only when the tapped entry belongs to the
        // logged-in user's id. Otherwise it is hidden with GONE.
        if (ros.staffId == (AppPrefs.preferences
                ?.getString("pref_user_id", "") ?: "")
        ) {
            view.findViewById<CustomClickTextView>(R.id.dialog_roster_medication_btn_acknowledge).visibility =
                View.VISIBLE
            view.findViewById<CustomClickTextView>(R.id.dialog_roster_medication_btn_acknowledge)
                .setOnClickListener(MenuClickListener2(this, 8))
        } else {
            view.findViewById<CustomClickTextView>(R.id.dialog_roster_medication_btn_acknowledge).visibility =
                View.GONE
        }
        // If at least one flag is set, each of the three labels is shown or hidden by its own
        // flag. If none is set, the whole medication label and container are removed.
        if (ros.isAnaphylaxis || ros.isFirstAid || ros.isAsthma) {
            val tvAsthma = view.findViewById<CustomTextView>(R.id.dialog_roster_medication_tv_asthma)
            tvAsthma.visibility = if (ros.isAsthma) View.VISIBLE else View.GONE
            val tvFirstAid =
                view.findViewById<CustomTextView>(R.id.dialog_roster_medication_tv_first_aid)
            tvFirstAid.visibility = if (ros.isFirstAid) View.VISIBLE else View.GONE
            val tvAnaphylaxis =
                view.findViewById<CustomTextView>(R.id.dialog_roster_medication_tv_anaphylaxis)
            tvAnaphylaxis.visibility = if (ros.isAnaphylaxis) View.VISIBLE else View.GONE
        } else {
            val lbMedication =
                view.findViewById<CustomClickTextView>(R.id.dialog_roster_medication_lb_medication)
            lbMedication.visibility = View.GONE
            val llMedication =
                view.findViewById<LinearLayout>(R.id.dialog_roster_medication_ll_medication)
            llMedication.visibility = View.GONE
        }
        val rosterAct = activityOrThrow as RosterActivity
        val format = SimpleDateFormat("HH:mm", Locale.US)
        var totalMillisMy: Long = 0
        // rosterList must be non-null here because of the !! operator. Every HomePopupEntity child
        // with the same staff id gets a row, but only rooms whose name is non-null and does not
        // contain "programming" (ignoring case) add to the time total.
        for (rosterEntity in rosterAct.rosterList!!) {
            for (childEntity in rosterEntity.childList) {
                if (childEntity is HomePopupEntity) {
                    val homePopupEntity = childEntity

                    if (homePopupEntity.staffId == ros.staffId) {
                        val roomName = homePopupEntity.roomName
                        if (roomName != null && !roomName.contains("programming", true)) {
                            try {
                                // A ParseException is printed and only skips this entry's time. A
                                // null start or end throws at !!, and that exception is not caught
                                // here.
                                val startDate = format.parse(homePopupEntity.start!!)
                                val endDate = format.parse(homePopupEntity.end!!)
                                totalMillisMy = endDate!!.time - startDate!!.time + totalMillisMy
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                        }
                        // The row is inflated against the roster container for layout params but
                        // not attached, then added explicitly. The day label takes the first three
                        // characters of groupTitle, so "Monday" with shift "AM" gives "Mon (AM)".
                        // A null title shows "null", and a title shorter than three characters
                        // throws.
                        val itemMyRoster =
                            layoutInflater.inflate(R.layout.item_dialog_my_roster, view.findViewById<LinearLayout>(R.id.dialog_roster_medication_ll_roster), false)
                        itemMyRoster.findViewById<CustomTextView>(R.id.item_dialog_my_roster_tv_day).text =
                            rosterEntity.groupTitle?.substring(0, 3) + " (" + homePopupEntity.shift + ")"
                        itemMyRoster.findViewById<CustomTextView>(R.id.item_dialog_my_roster_tv_room).text =
                            homePopupEntity.roomName
                        view.findViewById<LinearLayout>(R.id.dialog_roster_medication_ll_roster)
                            .addView(itemMyRoster)
                    }
                }
            }
        }
        // The total is converted to whole hours plus leftover minutes. For example, 30,600,000 ms
        // gives 8 hours, leaving 1,800,000 ms, which is 30 minutes, so the label reads "8 hr 30
        // min".
        val myHour = totalMillisMy / (60 * 60 * 1000)
        val myMinute =
            ((totalMillisMy - (myHour * 60 * 60 * 1000)) / (60 * 1000)).toInt()

        val lbRoster = view.findViewById<CustomClickTextView>(R.id.dialog_roster_medication_lb_roster)
        lbRoster.text = getString(R.string.roster_this_week) + " - " + String.format("%s hr %s min", myHour, myMinute)
        // The cancel button's listener needs the created dialog instance, so it can only be
        // attached after create.
        val dialog = dialogBuilder.create()
        dialog.show()
        view.findViewById<CustomImageButton>(R.id.dialog_roster_btn_cancel).setOnClickListener(
            ActionClickListener(dialog, 5)
        )
    }

    companion object {
        const val ZERO2 = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_roster

}
