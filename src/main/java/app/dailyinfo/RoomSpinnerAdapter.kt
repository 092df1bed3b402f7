/*
 * Shows a nullable list of rooms in a spinner and uses the same row layout for the closed view and
 * the dropdown. The count comes from rooms rather than from ArrayAdapter's own list, and each row
 * reuses a ViewHolder stored in its view tag.
 */
package app.dailyinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.RoomEntity
import au.com.dortelio.ui.view.CustomClickTextView

class RoomSpinnerAdapter(
    context: Context,
    private val rooms: List<RoomEntity>?,

    ) : ArrayAdapter<RoomEntity>(
    context,
    R.layout.item_spn_daily
) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class ViewHolder(itemView: View) {
        val label: CustomClickTextView = itemView.findViewById<CustomClickTextView>(ViewIds.item_daily_tv)!!
    }

    override fun getCount(): Int {
        // A null list counts as empty, so the spinner shows no rows.
        return rooms?.size ?: 0
    }

    fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ViewHolder
        // A new row is inflated only when no recycled view is given; a recycled row must carry a
        // ViewHolder in its tag, or the cast fails.
        if (view == null) {
            view = inflater.inflate(
                R.layout.item_spn_daily,
                parent,
                false
            )
            viewHolder = ViewHolder(
                view
            )
            view.tag = viewHolder
        } else {
            val vh = view.tag
                ?: throw NullPointerException("null cannot be cast to non-null type au.com.dortelio.ui.report.dailyinfo.RoomSpnAdapter.ViewHolder")
            viewHolder = vh as ViewHolder
        }
        // rooms!! relies on positions staying below getCount, which is zero when rooms is null.
        val room = rooms!![position]
        // Shows roomName and falls back to room when roomName is null or empty; for example,
        // roomName "" with room "R2" shows R2.
        viewHolder.label.text = if (room.roomName.isNullOrEmpty()) room.room else room.roomName
        return view!!
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }
}
