package app.privitix

import android.view.View
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.ReportEntity
import au.com.dortelio.ui.privitix.PriviTixActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * Same scheme as the room chips without a focus option: "All" sets every tag chip, and a single
 * tag updates "All".
 */
class TagChipClickListener(
        private val tag: ReportEntity, private val activity: PriviTixActivity, private val popupView: View, private val tags: ArrayList<ReportEntity>) : View.OnClickListener {

    override fun onClick(view: View?) {
        //Tag object
        val tag = tag
        //Activity
        val activity = activity
        //Popup
        val popupView = popupView
        //Tags
        val tags = tags
        //Current Chip
        val currentChip = view as Chip
        //Checked state
        val checked = currentChip.isChecked

        //Toggle All key check/uncheck
        if (tag.id == activity.getString(R.string.all)) {
            //iterate through child Tag list & toggle off/on
            var index = 0
            // The loop includes the "All" chip itself, which already holds this state.
            while (index < popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_tags).childCount) {
                //Chip
                val child = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_tags).getChildAt(index) as Chip
                //Tag
                val reportEntity = child.tag as ReportEntity

                //Check model
                child.isChecked = checked
                reportEntity.isChecked = checked
                index++
            }
        } else {
            //Check state
            tag.isChecked = checked

            //Toggle All key check/uncheck
            //Get "All" filter..
            val chip = popupView.findViewById<ChipGroup>(ViewIds.child_filter_chip_group_tags).getChildAt(0) as Chip
            //Tag
            val reportEntity = chip.tag as ReportEntity

            if (checked) {
                // Tags with an empty id are skipped; any real tag still unticked stops "All" from
                // being ticked.
                for (item in tags) {
                    //If at least one child filter item is not chosen..
                    if (item.id.length > 0 && item.id != activity.getString(R.string.all) && !item.isChecked) {
                        return
                    }
                }

                //All other Child filter items are checked, so is the "All" toggle key.
                chip.isChecked = true
                reportEntity.isChecked = true
            } else {
                //Have at least one child filter unchecked, then "All" toggle key is unchecked.
                chip.isChecked = false
                reportEntity.isChecked = false
            }
        }

    }
}
