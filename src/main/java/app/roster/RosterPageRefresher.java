/*
 * Runnable that redraws one page of the roster pager with the roster at the same index in the
 * activity's rosters list. It looks up the fragment stored for that position and, only when the
 * fragment is added and has a context, stores the roster on it. It then either shows the
 * empty-text view and hides the list, or sorts the children with ShiftComparator and binds a new
 * RosterAdapter to the fragment's recycler view.
 */
package app.roster;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.resources2.ViewIds;

import au.com.dortelio.entity.RosterEntity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.Collections;
import java.util.List;

public final class RosterPageRefresher implements Runnable {

    public final RosterActivity activity;
    public final int position;

    public RosterPageRefresher(RosterActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        int position = this.position;
        int defaultPageIndex = RosterActivity.defaultPageIndex;
        RosterActivity rosterActivity = this.activity;
        RosterPagerAdapter pagerAdapter = (RosterPagerAdapter) ((ViewPager) rosterActivity.findCachedView(ViewIds.roster_viewpager)).getAdapter();
        if (pagerAdapter != null) {
            // position must be a valid index into both pagerAdapter.pages and activity.rosters; a
            // position with no stored fragment is skipped.
            RosterFragment fragment = (RosterFragment) pagerAdapter.pages.get(position);
            if (fragment != null) {
                List<RosterEntity> rosters = rosterActivity.rosters;
                RosterEntity roster = rosters.get(position);
                if (fragment.getContext() != null && fragment.isAdded()) {
                    fragment.roster = roster;
                    // An empty child list shows the empty-text view and hides the recycler view
                    // instead of binding an adapter.
                    if (roster.getChildList().isEmpty()) {
                        ((CustomTextView) fragment.findCachedView(ViewIds.fm_roster_tv_empty)).setVisibility(View.VISIBLE);
                        ((RecyclerView) fragment.findCachedView(ViewIds.fm_roster_recycler_view)).setVisibility(View.GONE);
                    }
                    else {
                        String.valueOf(roster.getChildList().size());

                        try {
                            List childList = roster.getChildList();
                            // The list getChildList returns is sorted in place; lists of zero or
                            // one item are left as they are.
                            if (childList.size() > 1) {
                                Collections.sort(childList, new ShiftComparator<>());
                            }
                        } catch (Exception e) {
                            // an unsortable list is shown in its original order
                        }

                        // The fragment's activity must be a RosterActivity for this cast;
                        // totalHours is passed to the adapter together with the children and the
                        // roster's getRp value.
                        String totalHours = ((RosterActivity) fragment.getActivityOrThrow()).totalHours;
                        RosterAdapter rosterAdapter = new RosterAdapter(
                            fragment.getActivityOrThrow(),
                            fragment,
                            roster.getChildList(),
                            roster.getRp(),
                            totalHours);
                        RecyclerView recyclerView = (RecyclerView) fragment.findCachedView(ViewIds.fm_roster_recycler_view);
                        recyclerView.setAdapter(rosterAdapter);
                    }
                }
            }
        }
    }
}
