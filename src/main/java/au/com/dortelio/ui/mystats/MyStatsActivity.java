/*
 * Hosts the stats screen: supplies its layout to the base activity and memoizes findViewById
 * results by id so repeated lookups skip the tree search.
 */
package au.com.dortelio.ui.mystats;

import android.view.View;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.LinkedHashMap;

public final class MyStatsActivity extends BaseActivity {

    public final LinkedHashMap<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_my_stats;
    }

    // Finds a view by id once and keeps it for later lookups.
    @Override
    public final View findCachedView(int id) {
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            // Misses are not stored, so a missing id is searched again next time.
            if (view != null) {
                cachedViews.put(id, view);
            }
        }
        return view;
    }
}
