/*
 * Handles a tap on a day in the weekly booking list of a NorroTiaActivity by toggling that day in
 * the activity's selectedDays. The child and room come from the selected positions of two
 * spinners, and nothing changes unless both have non-empty ids. After the selection changes, the
 * tapped day is written back into the day adapter's filtered list at the tapped position, and the
 * submit button is refreshed.
 */
package app.norrotia.ui

import android.widget.Spinner
import app.config.UiUtils
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.DayAvailabilityEntity
import au.com.dortelio.ui.norrotia.NorroTiaActivity

class ContinueWeeklyBookingFunction(val activity: Any?) : (Int, DayAvailabilityEntity) -> Unit {
    override fun invoke(position: Int, day: DayAvailabilityEntity) {
        // The activity passed in must be a NorroTiaActivity, or this cast throws.
        val receiver = activity as NorroTiaActivity
        val child =  if (receiver.children != null) receiver.children!![receiver.findViewById<Spinner>(
            ViewIds.report_list_spn_room).selectedItemPosition] else null
        val room = if (receiver.roomAdapter != null) receiver.roomAdapter!!.getItem(
            receiver.findViewById<Spinner>(ViewIds.report_list_spn_filter).selectedItemPosition
        ) else null
        // When either id is missing or empty, a dialog asks the user to pick a room instead.
        if (!child?.childId.isNullOrEmpty() && !room?.roomId.isNullOrEmpty()) {
            // Tapping an already selected day unselects it
            if (receiver.selectedDays?.firstOrNull {
                    it.norroTia?.roomId == day.norroTia?.roomId && it.norroTia?.attendanceDate == day.norroTia?.attendanceDate
                } != null) {
                receiver.selectedDays?.removeAll(RoomDateMatchFilter(day))
                day.isSelected = false
            } else {
                // Days only accumulate while both the first selected day and the tapped day are
                // unbooked for this child. For example, with an unbooked Monday selected, tapping
                // an unbooked Tuesday adds it. Tapping a booked Wednesday clears the selection and
                // leaves Wednesday as the only day, and tapping a second booked day then replaces
                // the first.
                if (!receiver.selectedDays.isNullOrEmpty()) {
                    if (receiver.selectedDays!![0]
                            .isBooked(child?.childId ?: "") == day.isBooked(
                            child?.childId ?: "")
                        && !day.isBooked(child?.childId ?: "")
                    ) {
                        receiver.selectedDays?.add(day)
                    } else {
                        // Selection of a different booking state starts a new selection
                        receiver.selectedDays!!.clear()
                        if (receiver.dayAdapter != null) {
                            receiver.dayAdapter!!.filteredList?.forEach { it.isSelected = false }
                            receiver.dayAdapter!!.notifyDataSetChanged()
                        }
                        receiver.selectedDays!!.add(day)
                    }
                } else {
                    if (receiver.selectedDays == null) {
                        receiver.selectedDays = ArrayList()
                    }
                    receiver.selectedDays?.add(day)
                }
                day.isSelected = true
            }
            // Writes back and redraws only when the position lies inside the adapter's filtered
            // list.
            if (receiver.dayAdapter != null
                && !receiver.dayAdapter!!.filteredList.isNullOrEmpty()
                && receiver.dayAdapter!!.filteredList!!.size > position
            ) {
                receiver.dayAdapter!!.filteredList?.set(position, day)
                receiver.dayAdapter!!.notifyItemChanged(position)
            }
            receiver.updateSubmitButton()
        } else {
            UiUtils.showMessageDialog(
                receiver,
                receiver.getString(R.string.please_select_a_room)
            )
        }
    }
}
