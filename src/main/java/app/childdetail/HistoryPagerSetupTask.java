/*
 * When run, builds a ChildHistoryPagerAdapter for one child and attaches it to the fragment's
 * history pager, which opens on today's page. It acts only when fragment.I1() is true. It stores
 * the adapter in fragment.historyAdapter and reads it back before use.
 */
package app.childdetail;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.resources2.ViewIds;

import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.view.DisablePagingViewPager;

public final class HistoryPagerSetupTask implements Runnable {
	public final ChildDetailFragment fragment;
	public final String childId;

	@Override
	public final void run() {
		final ChildDetailFragment fragment = this.fragment;
		String childId = this.childId;
		xm.i_2.f(fragment, "this$0");
		xm.i_2.e(childId, "childId");

		// When I1() is false nothing happens, and any adapter already attached stays in place.
		if (fragment.I1()) {
			FragmentManager fm = fragment.getChildFragmentManager();
			xm.i_2.e(fm, "childFragmentManager");
			// The child fragment manager makes the day pages belong to this fragment; the
			// fragment's calendar is shared with the adapter, which resets it for each page.
			fragment.historyAdapter = new ChildHistoryPagerAdapter(fm, fragment.calendar, childId);
			final ViewPager childPager = (DisablePagingViewPager) fragment.findCachedView(ViewIds.child_detail_viewpager);
			final ChildHistoryPagerAdapter adapter = fragment.historyAdapter;
			if (adapter == null) {
				xm.i_2.l("mHistoryAdapter");
				throw null;
			}
			// The adapter is set before the item is chosen so that index 20, today, exists. Then
			// two pages on each side are kept alive and paging is enabled.
			childPager.setAdapter(adapter);
			((DisablePagingViewPager) fragment.findCachedView(ViewIds.child_detail_viewpager)).setOffscreenPageLimit(2);
			((DisablePagingViewPager) fragment.findCachedView(ViewIds.child_detail_viewpager)).setCurrentItem(20);
			((DisablePagingViewPager) fragment.findCachedView(ViewIds.child_detail_viewpager)).setPagingEnabled(true);
		}
	}

	public HistoryPagerSetupTask(ChildDetailFragment fragment, String childId) {
		this.fragment = fragment;
		this.childId = childId;
	}
}
