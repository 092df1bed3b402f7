/*
 * Sets up the notifications RecyclerView from any BaseActivity with a vertical, non-reversed
 * layout manager and a divider drawn from R.drawable.divider_line between rows.
 */
package app.notification

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.RecyclerDivider
import au.com.dortelio.eikoh.R
import au.com.dortelio.mvvm.base.BaseActivity
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper

/**
 * Prepares the notifications list: a vertical layout manager and a divider line between rows.
 * The adapter is set once the first page arrives.
 */
fun BaseActivity.setRecyclerView(recyclerView: RecyclerView) {
    // False because the list's size changes as pages are added.
    recyclerView.setHasFixedSize(false)
    recyclerView.layoutManager = LinearLayoutManagerWrapper(LinearLayoutManager.VERTICAL, false)
    recyclerView.addItemDecoration(RecyclerDivider(this, R.drawable.divider_line))
}
