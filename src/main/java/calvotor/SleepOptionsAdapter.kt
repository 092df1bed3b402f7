/*
 * Supplies the rows of a sleep-option drop-down from a list of BaseEntity, drawing each entity as
 * either a group header or a selectable item. getView inflates one shared layout per row and keeps
 * its three child views in an OptionViewHolder stored as the view's tag. When a view is reused,
 * only visibility and text change. The isChecked flag picks the row type, and both types show
 * groupTitle.
 */
package calvotor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.recyclerview.widget.RecyclerView

import au.com.dortelio.eikoh.R
import au.com.dortelio.entity.BaseEntity
import au.com.dortelio.ui.view.CustomClickTextView
import au.com.dortelio.ui.view.CustomTextView
import app.resources2.ViewIds

class SleepOptionsAdapter(context: Context?, items: ArrayList<BaseEntity>) : BaseAdapter() {
    private val inflater: LayoutInflater
    private val items: List<BaseEntity>
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(i: Int): Any {
        return items[i]
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(i: Int, view2: View?, viewGroup: ViewGroup?): View? {
        var view: View? = view2
        val holder: OptionViewHolder
        // A null convert view means there is nothing to recycle, so a row is inflated and given a
        // new holder tag. Otherwise the earlier tag is read back, so recycled views must come from
        // this method.
        if (view2 == null) {
            view = inflater.inflate(R.layout.item_sleep_spinner_drop_down, viewGroup, false)
            holder = OptionViewHolder(view)
            view.tag = holder
        } else {
            holder = view2.tag as OptionViewHolder
        }
        val entity = items[i]
        // Checked entities render as headers with the separator and item text hidden. The header
        // is hidden again when groupTitle is null or empty, which leaves an empty row.
        if (entity.isChecked) {
            holder.groupView?.visibility = View.VISIBLE
            holder.separatorView?.visibility = View.GONE
            holder.itemText?.visibility = View.GONE
            holder.groupView?.text = entity.groupTitle
            holder.groupView?.let {
                it.visibility =
                    if (entity.groupTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        } else {
            // Unchecked entities render as items with a visible separator and the title in the
            // item text.
            holder.groupView?.visibility = View.GONE
            holder.separatorView?.visibility = View.VISIBLE
            holder.itemText?.visibility = View.VISIBLE
            holder.itemText?.text = entity.groupTitle
        }
        return view
    }

    /**
     * itemView!! throws on a null view, because the base ViewHolder needs a non-null one.
     */
    class OptionViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        companion object {
            const val DEFAULT_VALUE = 0
        }

        val groupView: CustomTextView?
        val itemText: CustomClickTextView?
        val separatorView: View?

        init {
            groupView = itemView?.findViewById(ViewIds.item_sleep_spn_group)
            itemText = itemView?.findViewById(ViewIds.item_sleep_spn_item)
            separatorView = itemView?.findViewById(ViewIds.item_sleep_spn_sep)
            // Only the header view gets a click listener, a new ReportClickListener per holder.
            if (groupView != null) {
                groupView.setOnClickListener(ReportClickListener())
            }
        }
    }

    init {
        this.items = items
        inflater = LayoutInflater.from(context)
    }
}
