/*
 * Supplies one CasualWeekFragment per week entity to a fragment pager, passing each entity in the
 * arguments under "BUNDLE_CASUAL_WEEK", the key the fragment reads back.
 */
package app.norrotia.ui;

import android.os.Bundle;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.entity.GarnoToEntity;

import java.util.List;

public final class GarnoToPagerAdapter extends g0_2 {

    public final List<GarnoToEntity> goals;

    public GarnoToPagerAdapter(final FragmentManager z_2, final List goals) {
        super(z_2, 0);
        this.goals = goals;
    }

    @Override
    public final androidx.fragment.app.o_2 m(final int n) {
        final int defaultIndex = CasualWeekFragment.defaultIndex;
        final List<GarnoToEntity> t = this.goals;
        // A new fragment is built on every call; with three weeks, position 1 gets the second
        // entity.
        final GarnoToEntity goal = t.get(n);
        final androidx.fragment.app.o_2 casualWeekFragment = new CasualWeekFragment();
        final Bundle bundle = new Bundle();
        String string = "BUNDLE_CASUAL_WEEK";
        bundle.putSerializable(string, goal);
        casualWeekFragment.a4(bundle);
        return casualWeekFragment;
    }

    @Override
    public final int c() {
        List<GarnoToEntity> list = this.goals;
        // A null list counts as zero pages.
        int n = 0;

        if (list != null) {
            n = list.size();

        }
        return n;
    }

    @Override
    public final CharSequence e(final int n) {
        // Pages have no titles; null is returned for every position.
        return null;
    }
}
