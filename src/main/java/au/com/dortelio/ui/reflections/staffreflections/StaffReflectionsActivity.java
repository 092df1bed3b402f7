/*
 * Shows the staff reflections screen by placing a new StaffReflectionsFragment into the base
 * activity's container once data is initialised. Views are looked up through a per-activity cache.
 */
package au.com.dortelio.ui.reflections.staffreflections;

import android.os.Bundle;
import android.view.View;

import app.reflection2.StaffReflectionsFragment;

import au.com.dortelio.mvvm.base.BaseActivity;

import java.util.LinkedHashMap;

// Top-level container for the staff reflections screen. It only hosts
// `StaffReflectionsFragment`.
public final class StaffReflectionsActivity extends BaseActivity {
    public final LinkedHashMap viewCache;

    @Override
    public final void initData(final Bundle bundle) {
        this.replaceFragment(new StaffReflectionsFragment(), false);
    }

    public StaffReflectionsActivity() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public final View findCachedView(final int id) {
        final LinkedHashMap viewCache = this.viewCache;
        View cached;
        // Only views that are found get stored, so an id that is missing from the layout triggers
        // a fresh findViewById on every call. An id that was found once is served from the map
        // afterwards.
        if ((cached = (View) viewCache.get(id)) == null) {
            final View found = this.findViewById(id);
            if (found != null) {
                viewCache.put(id, found);
                cached = found;
            } else {
                cached = null;
            }
        }
        return cached;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_staff_reflections;
    }
}
