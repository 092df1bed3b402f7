/*
 * Runs one of two deferred UI steps chosen by type: type 0 treats target as a HomeFragment,
 * appends an empty MediaEntity to its adapter as a placeholder footer, sets hasAdFooter and
 * scrolls the home list down; any other type calls b() on a TouchScrollBar target.
 */
package app.home

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import app.resources2.ViewIds
import au.com.dortelio.entity.MediaEntity
import com.turingtechnologies.materialscrollbar.TouchScrollBar

class DeferredAction(val type: Int, val target: Any) : Runnable {

    override fun run() {
        when (type) {
            0 -> with(target as HomeFragment) {
                mAdapter.apply {
                    hasAdFooter = true
                    if (filteredList == null) setItems(ArrayList())
                    (filteredList as ArrayList<MediaEntity>).add(MediaEntity())// for placeholder footer
                    notifyItemInserted(filteredList!!.size - 1)
                }
                val recyclerView: RecyclerView =
                    requireView().findViewById<RecyclerView>(ViewIds.fragment_home_recycler_view)!!
                // Scrolls by 200 dp converted with the system density; for example, density 2.0
                // gives 400 px.
                recyclerView.scrollBy(0, (200 * Resources.getSystem().displayMetrics.density).toInt())
            }
            else -> (target as TouchScrollBar).b()
        }
    }
}
