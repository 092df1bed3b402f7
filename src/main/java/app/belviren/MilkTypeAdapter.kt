/*
 * Supplies a list view with one TextView row per string in items. It inflates
 * item_bottle_milk_type only when no recycled view is offered, and caches a ViewHolder in the
 * view's tag so that a recycled row is only relabelled. getCount, getItem and getView all index
 * the same array, so positions run from 0 to items.size - 1.
 */
package app.belviren

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.dortelio.eikoh.R

class MilkTypeAdapter(
    ctx: Context,
    private val items: Array<String>,
) : BaseAdapter() {

    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(ctx)
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        val holder: ViewHolder
        var view: View? = convertView
        // A null convertView means there is no row to recycle. Inflating with attachToRoot false
        // leaves the list to attach the row itself.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_bottle_milk_type, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            // A recycled view came from this adapter, so its tag holds the ViewHolder set when it
            // was inflated.
            holder = view.tag as ViewHolder
        }
        holder.textView.text = items[position]
        return view!!
    }

    override fun getCount(): Int {
        return this.items.size
    }

    override fun getItem(position: Int): Any {
        return this.items[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0
    }

    internal inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast needs the inflated layout's root to be a TextView, or it throws
         * ClassCastException.
         */
        val textView: TextView = view as TextView
    }
}
