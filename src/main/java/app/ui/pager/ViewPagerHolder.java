/*
 * Holds one ViewPager2 reference, fixed at construction.
 */
package app.ui.pager;

public final class ViewPagerHolder {
	public final androidx.viewpager2.widget.ViewPager2 pager;

	public ViewPagerHolder(androidx.viewpager2.widget.ViewPager2 viewPager) {
		this.pager = viewPager;
	}
}
