package app.ui

import android.view.View
import au.com.dortelio.mvvm.base.BaseActivity

/**
 * The activity's view with the given id, as the type the caller names (looked up through the
 * activity's view cache). Throws when the layout has no such view.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> BaseActivity.ui(id: Int): T = findCachedView(id) as T
