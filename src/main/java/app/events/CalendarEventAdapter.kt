/*
 * Binds CalendarEntity items into RecyclerView rows. Each row shows the entity's title, its start
 * instant split into a 24-hour time and a month-day-year date, and one inflated tag per room in a
 * flow layout. The constructor stores the activity, list and click listener in the BaseListAdapter
 * fields. onCreateViewHolder inflates a row and builds a holder, which looks up its views once and
 * wires the row click. onBindViewHolder then refills those views each time a row is shown or
 * recycled.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import listener.OnItemClickListener
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.CalendarEntity
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.CustomClickTextView
import com.nex3z.flowlayout.FlowLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarEventAdapter(
    mActivity: BaseActivity?,
    itemClick: OnItemClickListener,
    list: List<CalendarEntity?>?
) : BaseListAdapter<Any>() {
    /**
     * Assigned from the activity in init and reused to inflate room tags on every bind.
     */
    private val inflater: LayoutInflater

    init {
        ctx = mActivity
        setItems(list)
        listener = itemClick
        inflater = LayoutInflater.from(mActivity)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myViewHolder = holder as CalendarEventViewHolder
        // Items are held as Any, so each is cast back; a null entry or a null start date throws at
        // the !! that follows.
        val calendarEntity = items[position] as CalendarEntity?
        myViewHolder.titleText.text = calendarEntity!!.title
        val startDate = calendarEntity.getStartDate()!!
        // The value is read as epoch milliseconds; in a UTC zone, 0 formats as 00:00 and Jan 01,
        // 1970, but both formatters use the device's default zone.
        val timeInMilli = startDate.getDate()
        val date = Date(timeInMilli)
        // Locale.US keeps month abbreviations in English whatever the device language.
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
        val dateformat = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        val time = simpleDateFormat.format(date)
        val dateDisplay = dateformat.format(Date(timeInMilli))
        myViewHolder.timeText.text = time
        myViewHolder.dateText.text = dateDisplay
        val closed = calendarEntity.isCentreClosed()
        // Set on every bind, so a recycled holder that showed a closed centre is enabled again for
        // an open one.
        myViewHolder.eventView.isEnabled = !closed
        val isCollectionEmpty = calendarEntity.rooms.isNullOrEmpty()
        // A null or empty room list hides the flow layout entirely.
        if (isCollectionEmpty) {
            myViewHolder.roomsLayout.visibility = View.GONE
        } else {
            myViewHolder.roomsLayout.visibility = View.VISIBLE
            // Recycled holders still carry the previous item's tags, so they are cleared before
            // new ones are added.
            myViewHolder.roomsLayout.removeAllViews()
            for (entity in calendarEntity.rooms!!) {
                // The row is passed only for layout parameters; attachToRoot false leaves the
                // adding to the flow layout.
                val v = inflater.inflate(
                    R.layout.item_room_tag,
                        myViewHolder.itemView as ViewGroup, false
                ) as TextView?
                v!!.text = entity.roomName
                myViewHolder.roomsLayout.addView(v)
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_calendar_event, parent, false)
        return CalendarEventViewHolder(v)
    }

    inner class CalendarEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: CustomClickTextView = itemView.findViewById(ViewIds.item_event_tv_date)
        val titleText: CustomClickTextView = itemView.findViewById(ViewIds.item_event_tv_title)
        val timeText: CustomClickTextView = itemView.findViewById(ViewIds.item_event_time)
        val eventView: View = itemView.findViewById(ViewIds.item_event_view)
        val roomsLayout: FlowLayout = itemView.findViewById(ViewIds.item_event_v_rooms)

        /**
         * Clicks are taken on the inner ConstraintLayout rather than the whole row, through a
         * listener given this adapter and this holder.
         */
        init {
            itemView.findViewById<ConstraintLayout>(ViewIds.item_event_ll).setOnClickListener(
                    ViewHolderClickListener(
                            0,
                            this@CalendarEventAdapter,
                            this
                    )
            )
        }
    }
}
