/*
 * Feeds a spinner with room names, using one row layout for both the closed view and the dropdown.
 * getView and getDropDownView both go through populateView, which recycles rows through a holder
 * kept in the view tag and picks the text colour. The item count comes from the rooms list passed
 * in, not from the ArrayAdapter's own storage. highlightColor can be set at any time and takes
 * effect on the next bind.
 */
package app.privitix

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.editmedia.EditMediaActivity
import au.com.dortelio.ui.view.CustomClickTextView
import java.util.ArrayList

class RoomSpinnerAdapter(
        activity: EditMediaActivity, rooms: ArrayList<RoomEntity>?) : ArrayAdapter<RoomEntity>(activity, R.layout.item_spn_daily) {
    private val context: Context = activity
    private val rooms: List<RoomEntity>? = rooms
    private val inflater: LayoutInflater = LayoutInflater.from(activity)

    /**
     * Colour resource id. Any value above zero replaces the default colours for both closed and
     * dropdown rows, while zero keeps the defaults.
     */
    @JvmField var highlightColor = 0

    private class RoomViewHolder(itemView: View) {
        val label: CustomClickTextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_daily_tv)!!
    }

    override fun getCount(): Int {
        // A null rooms list gives zero rows, so the spinner requests no positions from
        // populateView.
        return rooms?.size ?: 0
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return populateView(position, convertView, parent, true)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return populateView(position, convertView, parent, false)
    }

    private fun populateView(position: Int, convertView: View?, parent: ViewGroup, isDropDown: Boolean): View {
        val view: View
        val holder: RoomViewHolder
        // A new row is inflated and its holder stored in the tag. A recycled row is expected to
        // carry a RoomViewHolder in its tag, as set here.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_spn_daily, parent, false)
            holder = RoomViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as RoomViewHolder
        }

        // With highlightColor at 0, dropdown rows use colorPrimary and the closed spinner uses
        // white. With a colour id set, both use that colour.
        val textColor = if (highlightColor > 0) {
            ContextCompat.getColor(context, highlightColor)
        } else {
            val colorRes = if (isDropDown)
                R.color.colorPrimary
            else
                R.color.white

            ContextCompat.getColor(context, colorRes)
        }

        holder.label.setTextColor(textColor)
        holder.label.text = rooms!![position].roomName


        return view
    }
}
