/*
 * RecyclerView adapter base whose item count follows items; setItems copies the input into
 * filteredList and, when it is non-empty, makes items that same list.
 */
package app.base

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import listener.OnItemClickListener

abstract class BaseAdapter<T, K : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<K>() {

    var filteredList: ArrayList<T>? = null

    var listener: OnItemClickListener? = null

    @JvmField
    var items: ArrayList<T> = ArrayList()

    lateinit var mCtx: Context

    override fun getItemCount(): Int = items.size

    fun getContext(): Context = mCtx

    fun setItems(list: List<T>?) {
        filteredList = list?.toCollection(ArrayList())
        // Null or empty input leaves items as a fresh empty list, while filteredList stays null or
        // empty.
        items = if (filteredList.isNullOrEmpty()) ArrayList() else filteredList as ArrayList<T>
    }

}
