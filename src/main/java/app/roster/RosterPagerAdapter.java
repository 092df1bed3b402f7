/*
 * Supplies one RosterFragment page per RosterEntity, passing the entity serialised in the
 * arguments under "BUNDLE_ROSTER". instantiateItem records each page in a SparseArray keyed by
 * position, and destroyItem removes it. As a result, pages holds only the fragments that are
 * currently instantiated. The page count and the titles come from the same rosters list.
 */
package app.roster;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.base.BaseFragment;
import au.com.dortelio.entity.RosterEntity;

import java.util.List;

public final class RosterPagerAdapter extends FragmentStatePagerAdapter {

    public final List<RosterEntity> rosters;
    public final SparseArray<BaseFragment> pages;

    public RosterPagerAdapter(final FragmentManager fm,
                              final List<RosterEntity> rosters) {
        super(fm);
        this.rosters = rosters;
        this.pages = new SparseArray<>();
    }

    @Override
    public Fragment getItem(final int position) {
        // getCount is 0 when rosters is null, so the null branch only builds a page without a
        // roster if getItem is called directly.
        final RosterEntity rosterEntity = rosters == null ? null : rosters.get(position);
        final Fragment fragment = new RosterFragment();
        final Bundle args = new Bundle();
        args.putSerializable("BUNDLE_ROSTER", rosterEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container,
                            final int position,
                            final Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // A null or empty list gives no pages; otherwise there is one page per entry.
        return rosters == null || rosters.isEmpty() ? 0 : rosters.size();
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return rosters == null ? null : rosters.get(position) == null ? null : rosters.get(position).getGroupTitle();
    }

    @Override
    public Object instantiateItem(final ViewGroup container,
                                  final int position) {
        // The cast requires every page the state adapter returns to be a BaseFragment, and the
        // result is stored so it can be looked up by position.
        final BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }
}
