/*
 * Listens for level changes and resizes the given HomeColorView to match its parent's width and
 * the reported height.
 */
package au.com.dortelio.ui.view.postview

import android.widget.LinearLayout
import au.com.dortelio.ui.view.HomeColorView

class PostViewHeightSetter(private val view: HomeColorView) :
  HomeColorView.LevelListener {
  override fun onLevelChanged(height: Int) {
    view.layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, height)
  }

}
