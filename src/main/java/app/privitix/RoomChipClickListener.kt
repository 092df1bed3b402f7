package app.privitix

import android.view.View
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.privitix.PriviTixActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Keeps the room chips in step: "All" ticks everything, "Focus Group" excludes the other chips,
 * and a plain room updates the "All" chip.
 */
class RoomChipClickListener(private val room: RoomEntity, private val activity: PriviTixActivity, private val popupView: View, private val rooms: ArrayList<RoomEntity>) : View.OnClickListener {

    override fun onClick(view: View?) {
        //Room room object
        val room = room
        //Activity
        val activity = activity
        //Popup
        val popupView = popupView
        //Rooms
        val rooms = rooms
        //Current Chip
        val currentChip = view as Chip
        //Checked state
        val checked = currentChip.isChecked()

        // Special chips are recognised by a room id equal to their localised label.
        if (room.roomId == activity.getString(R.string.all)) {
            //Enable children filter chip group
            PriviTixActivity.setChildFilterEnabled(popupView, true)

            for (index in 0 until popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).childCount) {
                //Chip
                val child = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).getChildAt(index) as Chip

                //Checked state for Chip child item, "Focus Group" stays unchecked
                val shouldCheck = checked && child.text != activity.getString(R.string.focus_group)

                //Room
                val room = child.tag as RoomEntity
                //Check model
                child.isChecked = shouldCheck
                // Chip and model state are both set, so the chip tags must hold the same
                // RoomEntity objects as those in rooms.
                room.isChecked = shouldCheck
            }
        }else if (room.roomId == activity.getString(R.string.focus_group)) {
            //iterate through child Room list & toggle off
            var index = 0
            // Clears every chip first, including "All" and the focus chip itself, which is then
            // set again below.
            while (index < popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).childCount) {
                //Chip
                val child = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).getChildAt(index) as Chip
                //Room
                val room = child.tag as RoomEntity

                //Check model
                child.isChecked = false
                room.isChecked = false
                index++
            }

            //Focus Group check
            currentChip.isChecked = checked
            room.isChecked = checked

            //Child filter is disabled while "Focus Group" is checked
            PriviTixActivity.setChildFilterEnabled(popupView, !checked)
        } else {
            //It is standard Child filter logic
            //Enable children filter chip group
            PriviTixActivity.setChildFilterEnabled(popupView, true)

            //Check state
            room.isChecked = checked

            //Toggle All key check/uncheck
            //Get "All" filter..
            val chip = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).getChildAt(0) as Chip
            //Room
            val room = chip.tag as RoomEntity

            // This assumes "All" is the first chip and "Focus Group" the last; the last chip is
            // only cleared when its id matches.
            if (checked) {
                //This is to uncheck "Focus"
                //Get "Focus" Chip
                val focusChip = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).getChildAt(popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_rooms).childCount - 1) as Chip
                //Room
                val focusRoom = focusChip.tag as RoomEntity

                if (focusRoom.roomId == activity.getString(R.string.focus_group)) {
                    focusRoom.isChecked = false
                    focusChip.isChecked = false
                }

                // Rooms with an empty id, such as "All", are ignored; the first real room still
                // unticked leaves "All" unchecked.
                for (item in rooms) {
                    //If at least one child filter item is not chosen..
                    if (item.id.length > 0 && !item.isChecked) {
                        return
                    }
                }

                //All other Child filter items are checked, so is the "All" toggle key.
                chip.isChecked = true
                room.isChecked = true
            } else {
                //Have at least one child filter unchecked, then "All" toggle key is unchecked.
                chip.isChecked = false
                room.isChecked = false
            }
        }
    }
}
