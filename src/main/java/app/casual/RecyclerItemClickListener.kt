/*
 * Forwards a row click to the adapter's listener, and mode chooses the adapter type. Mode 0
 * expects a NorroTiaAdapter and passes the holder's item, while any other mode expects a
 * DiaryAdapter and passes the clicked view's tag. A null listener drops the click.
 */
package app.casual

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.dalvelix.DiaryAdapter

class RecyclerItemClickListener(val parent: BaseListAdapter<*>, val holder: RecyclerView.ViewHolder, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val ad = parent as NorroTiaAdapter
                val hd = holder as NorroTiaAdapter.CasualViewHolder
                val listener = ad.listener
                if (listener != null) {
                    val item = ad.items[hd.adapterPosition]
                    listener.onItemClick(hd.adapterPosition, v!!, item)
                }
            }
            else -> {
                val view = v!!
                val adapter = parent as DiaryAdapter
                val holder2 = holder as DiaryAdapter.DiaryViewHolder
                // DiaryAdapter rows must carry a String tag, since any other tag throws here.
                val tag = view.tag as String
                val listener = adapter.listener
                if (listener != null) {
                    listener.onItemClick(holder2.getAdapterPosition(), view, tag)
                }
            }
        }
    }
}
