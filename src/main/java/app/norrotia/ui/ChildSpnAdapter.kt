/*
 * Shows a list of users as spinner rows, using the same item_spn_daily row with the user's name
 * both for the closed spinner and for its drop-down list.
 */
package app.norrotia.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CustomClickTextView

class ChildSpinnerAdapter(context: Context, val users: List<UserEntity>?) :
    ArrayAdapter<RoomEntity>(context, R.layout.item_spn_daily) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getItemView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getItemView(position, convertView, parent)
    }

    /**
     * Reuses a recycled row and takes its ViewHolder from the view tag; otherwise it inflates a
     * new row and stores a holder in the tag, so findViewById runs once per row.
     */
    fun getItemView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        var holder: ViewHolder
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_spn_daily, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val item = users!![position]
        holder.textView.text = item.name
        return view

    }

    /**
     * A null users list counts as zero rows, so the spinner asks for no row views in that case.
     */
    override fun getCount() = users?.size ?: 0

    inner class ViewHolder(itemView: View) {
        val textView: CustomClickTextView = itemView.findViewById(ViewIds.item_daily_tv)
    }
}
