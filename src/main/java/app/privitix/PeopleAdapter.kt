/*
 * Shows a list of users grouped under room header rows in a RecyclerView, with a checkbox on each
 * row and a text filter on names. setEntities groups the input by room, stores it as the adapter
 * items and points shownEntities at the base adapter's filteredList. onBindViewHolder then draws
 * each shown entity as either a room header or a person row. PeopleFilter matches against the full
 * items and publishes its result into shownEntities, so the visible rows and getItemCount follow
 * the latest filter while getCheckedEntities still reads every item.
 */
package app.privitix

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.attendance.ItemClickListener
import app.base.BaseListAdapter
import app.events.ViewHolderClickListener
import app.config.ApiCalls
import app.config.UiUtils
import prefs.AppPrefs
import app.resources2.ViewIds
import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.UserEntity
import au.com.dortelio.ui.view.CircularImageView
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class PeopleAdapter(ctx: Context, @JvmField val selectable: Boolean) : BaseListAdapter<UserEntity>(), Filterable {

    /**
     * These are the rows that are actually bound and counted. It stays null until setEntities or a
     * filter publishes, and until then getItemCount reports zero.
     */
    @JvmField var shownEntities: List<UserEntity>? = null

    companion object {
        const val ITEM_TYPE = 0
    }

    /**
     * Registers the context with the base adapter. onCreateViewHolder and the avatar loading later
     * read it back as context.
     */
    init {
        setCtx(ctx)

        val now = Calendar.getInstance()
        now.time = Date()
        val day = now.get(Calendar.DAY_OF_WEEK)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PersonViewHolder
        val entity = shownEntities!![position]
        // Room entities render as header rows: the person widgets are hidden and the room name is
        // shown instead. The header checkbox appears only when the adapter is not selectable;
        // otherwise it is INVISIBLE, so it still keeps its space in the layout.
        if (entity.isRoomObject) {
            viewHolder.nameView.visibility = View.GONE
            viewHolder.checkBox.visibility = View.GONE
            viewHolder.avatarView.visibility = View.GONE

            viewHolder.headerView.visibility = View.VISIBLE
            viewHolder.headerView.text = entity.roomName
            if (!selectable) {
                viewHolder.headerCheckBox.visibility = View.VISIBLE
                viewHolder.headerCheckBox.isChecked = entity.isChecked
            } else {
                viewHolder.headerCheckBox.visibility = View.INVISIBLE
            }
        } else {
            // Rows are recycled, so every visibility must be reset on each bind. A reused header
            // row would otherwise keep its header widgets showing.
            viewHolder.headerCheckBox.visibility = View.GONE
            viewHolder.headerView.visibility = View.GONE

            viewHolder.nameView.visibility = View.VISIBLE
            viewHolder.checkBox.visibility = View.VISIBLE
            viewHolder.avatarView.visibility = View.VISIBLE

            val paintFlags = viewHolder.nameView.paintFlags
            // Strike-through is cleared for people in the centre and set for everyone else. Only
            // that flag is toggled, so other paint flags stay intact.
            viewHolder.nameView.paintFlags = if (entity.isInCentre) paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() else paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            val tempName = entity.name
            val info = AppPrefs.preferences
            val showFullNameOnTag = info != null && info.getBoolean("PREF_CONFIG_SHOW_FULL_NAME_ON_TAG", false)
            var showedName: String? = tempName
            // Unless full names are configured, show the first name and the initial of the second word
            if (!showFullNameOnTag) {
                // The name is trimmed and split on single spaces. For example, "Jane Mary Doe"
                // shows "Jane M" and "Jane" stays "Jane". "Jane  Doe" splits into Jane, an empty
                // part and Doe, so it shows just "Jane". A null name throws here.
                val parts = entity.name!!.trim { it <= ' ' }.split(" ").toTypedArray()
                showedName = if (parts.size > 1 && parts[1].isNotEmpty()) "${parts[0]} ${parts[1][0]}" else parts[0]
            }
            viewHolder.nameView.text = showedName
            // Only the end drawable is set. Passing zeros removes an icon left on a recycled view
            // by an earlier bind.
            if (entity.isNoPost) {
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_no_tag, 0)
            } else {
                viewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            UiUtils.loadImage(context, viewHolder.avatarView, entity.id, "children", false)

            viewHolder.checkBox.isChecked = entity.isChecked
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(context).inflate(R.layout.item_people, parent, false).run {
        PersonViewHolder(this)
    }

    /**
     * Collects checked people from the full item list, not just the filtered rows, so selections
     * hidden by a search are still returned. Room headers are skipped, and the result is empty
     * while filteredList is null.
     */
    fun getCheckedEntities(): List<UserEntity> {
        val checkedEntities = ArrayList<UserEntity>()
        if (filteredList != null) {
            items.forEach { entity ->
                if (!entity.isRoomObject) {
                    if (entity.isChecked) {
                        checkedEntities.add(entity)
                    }
                }
            }
        }
        return checkedEntities
    }

    /**
     * The input must be an ArrayList and is regrouped by room before it is stored. shownEntities
     * is then replaced by filteredList, dropping any earlier filter result.
     */
    fun setEntities(entities: List<UserEntity>) {
        setItems(ApiCalls.groupUsersByRoom(entities as ArrayList<UserEntity>) as ArrayList<UserEntity>)
        shownEntities = filteredList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (shownEntities != null) shownEntities!!.size else 0

    /**
     * Returns a new filter object on each call; each one reads the current items when it runs.
     */
    override fun getFilter(): Filter = PeopleFilter()

    /**
     * Looks up each child view once. The !! makes binding fail fast if the item layout lacks one
     * of these ids.
     */
    inner class PersonViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {

        val nameView: CustomClickTextView = view.findViewById<CustomClickTextView>(ViewIds.item_people_tv_name)!!
        val avatarView: CircularImageView = view.findViewById<CircularImageView>(ViewIds.item_people_imv_avatar)!!
        val checkBox: CheckBox = view.findViewById<CheckBox>(ViewIds.item_people_cb)!!
        val headerView: CustomTextView = view.findViewById<CustomTextView>(ViewIds.item_people_tv_header)!!
        val headerCheckBox: CheckBox = view.findViewById<CheckBox>(ViewIds.item_people_cb_header)!!

        // The person row and the header row each get their own listener, and both listeners are
        // given this adapter and this holder.
        init {
            view.findViewById<RelativeLayout>(ViewIds.item_people_ll).setOnClickListener(ViewHolderClickListener(3, this@PeopleAdapter, this))
            view.findViewById<RelativeLayout>(ViewIds.item_people_rl_header).setOnClickListener(ItemClickListener(this@PeopleAdapter, this, 3))
        }
    }

    inner class PeopleFilter : Filter() {
        /**
         * Runs off the main thread. A null or empty constraint returns all items. Otherwise a name
         * matches if it contains the keyword, ignoring case, so "ann" matches "Joanne". Entities
         * with a null name are dropped.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val keyword = constraint?.toString()
            val showAll = keyword?.isEmpty() ?: true
            val matched = if (showAll) items else  {
                items.filter {
                    it.name?.contains(keyword as CharSequence, true) ?: false
                }
            }
            val filterResults = FilterResults()
            filterResults.values = matched
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Assigned here because performFiltering runs off the main thread; this
            // main-thread write comes right before the refresh.
            shownEntities = results?.values as List<UserEntity>?
            notifyDataSetChanged()
        }
    }
}
