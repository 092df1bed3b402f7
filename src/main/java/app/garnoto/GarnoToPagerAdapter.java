/*
 * Feeds a list of goals to a pager. c reports the list size, and m builds the fragment for a
 * position, storing that position's goal under "BUNDLE_CHILD_GOAL", the key that
 * GarnoToFragment.initViews reads.
 */
package app.garnoto;

import android.os.Bundle;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;

import ui.KotlinIntrinsics;

/**
 * One fresh GarnoToFragment is created per page, and each receives its goal through arguments
 * rather than a shared reference.
 */
public final class GarnoToPagerAdapter extends g0_2 {
    public final List<GarnoToEntity> goals;

    public GarnoToPagerAdapter(FragmentManager z, List<GarnoToEntity> list) {
        super(z, 1);
        this.goals = list;
    }

    @Override
    public final o_2 m(int i) {
        List<GarnoToEntity> child_goal = this.goals;
        // goals must be non-null, and i must lie in 0..size-1, for get to return a goal.
        KotlinIntrinsics.checkNotNull(child_goal);
        GarnoToEntity child_goal2 = child_goal.get(i);
        GarnoToFragment child_goal_fragment = new GarnoToFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_CHILD_GOAL", child_goal2);
        child_goal_fragment.a4(bundle);
        return child_goal_fragment;
    }

    @Override
    public final int c() {
        List<GarnoToEntity> list = this.goals;
        KotlinIntrinsics.checkNotNull(list);
        return list.size();
    }

    @Override
    public final CharSequence e(int i) {
        // No title is supplied for any position.
        return null;
    }
}
