package app.ui.pager;

/**
 * Only holds the pager passed in; the reference cannot be reassigned after construction.
 */
public final class ViewPagerHolder {
	public final androidx.viewpager2.widget.c_2 pager;

	public ViewPagerHolder(androidx.viewpager2.widget.c_2 viewPager) {
		this.pager = viewPager;
	}
}
