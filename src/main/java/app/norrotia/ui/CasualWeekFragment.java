/*
 * Shows one week of a casual booking pager as a single "start - end" label. The pager adapter
 * stores the week entity in the fragment's arguments, initViews reads it back under the same key,
 * and view lookups go through an id-keyed cache that P2 empties.
 */
package app.norrotia.ui;

import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.GarnoToEntity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.LinkedHashMap;

import app.base.BaseFragment;
import app.resources2.ViewIds;
import extensions.ExtentionsKt;

public final class CasualWeekFragment extends BaseFragment {

    public final LinkedHashMap viewCache129;
    public static final int defaultIndex = 0;

    public CasualWeekFragment() {
        viewCache129 = new LinkedHashMap<>();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_casaul_week;
    }

    // Shows the start and end date of the week passed in the arguments.
    @Override
    public final void initViews() {
        final GarnoToEntity garnoToEntity = (GarnoToEntity) this.W3().getSerializable("BUNDLE_CASUAL_WEEK");
        // Without a stored week the label keeps its layout text.
        if (garnoToEntity == null) {
            return;
        }
        final CustomTextView customTextView = (CustomTextView) this.findCachedView(ViewIds.casual_week_tv);
        final int n = 2;
        final Object[] format = { garnoToEntity.getStartDate(), garnoToEntity.getEndDate() };
        // The two dates fill "%s - %s" in order, so start A and end B read "A - B".
        ExtentionsKt.formatAndSetText(format, n, "%s - %s", "format(format, *args)", customTextView);
    }


    @Override
    public final void clearViewCache() {
        viewCache129.clear();
    }

    @Override
    public final View findCachedView(final int n) {
        final LinkedHashMap viewcache129 = viewCache129;
        View view;
        // Misses are not cached, so a lookup made before i0 holds the view is retried on the next
        // call instead of returning a stored null.
        if ((view = (View) viewcache129.get(n)) == null) {
            final View i0 = this.i0;
            if (i0 != null) {
                view = i0.findViewById(n);
                if (view != null) {
                    viewcache129.put(n, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }



    @Override
    public final void P2() {
        super.P2();
        this.clearViewCache();
    }
}
