/*
 * Either builds composed filters over another FilterProvider or forwards a stored response, config
 * and params to a loader, depending on which constructor filled the four fields. Each method works
 * only with its matching constructor. primaryFilter wraps the base provider's primary filter in
 * NonZeroFilter, and secondaryFilter wraps its secondary filter in IdSetFilter and then
 * StateFilter. Both add a MinIndexFilter only when limit holds an Integer.
 */
package app.filter;

import androidx.savedstate.e_2;

import com.google.android.gms.internal.ads.a51;
import com.google.android.gms.internal.ads.dk1;
import com.google.android.gms.internal.ads.dm1;
import com.google.android.gms.internal.ads.ik1;
import com.google.android.gms.internal.ads.t71;
import com.google.android.gms.internal.ads.vj1;
import com.google.android.gms.internal.ads.w81;

import ids.IdSetHolder;
import ids.SetProvider;

public final class ChainedFilterProvider implements FilterProvider, dm1 {

    // Depending on the constructor, these hold filter inputs or ad-loading inputs.
    public final Object base;
    public final Object limit;
    public final Object source;
    public final Object stateSource;

    public ChainedFilterProvider(w81 loader, dk1 response, vj1 config, a51 params) {
        this.base = loader;
        this.source = response;
        this.stateSource = config;
        this.limit = params;
    }

    public ChainedFilterProvider(IdSetHolder idSet, e_2 state, FilterProvider base) {
        this.source = idSet;
        this.stateSource = state;
        // This constructor leaves limit null, so filters it builds skip the MinIndexFilter
        // wrapping.
        this.limit = null;
        this.base = base;
    }

    @Override
    public final Filter2 primaryFilter() {
        Filter2 primary = ((FilterProvider) this.base).primaryFilter();
        NonZeroFilter nonZeroFilter = new NonZeroFilter((e_2) this.stateSource, primary);
        Integer num = (Integer) this.limit;
        return num != null ? new MinIndexFilter(num.intValue(), nonZeroFilter) : nonZeroFilter;
    }

    @Override
    public final Filter2 secondaryFilter() {
        Filter2 secondaryFilter = ((FilterProvider) this.base).secondaryFilter();
        StateFilter stateFilter = new StateFilter((e_2) this.stateSource, new IdSetFilter((SetProvider) this.source, secondaryFilter));
        return (Integer) this.limit != null ? new MinIndexFilter(((Integer) this.limit).intValue(), stateFilter) : stateFilter;
    }

    @Override
    public final Object c_5(Object obj) throws ik1, t71 {
        w81 loader = (w81) this.base;
        dk1 response = (dk1) this.source;
        vj1 config = (vj1) this.stateSource;
        a51 params = (a51) this.limit;
        // The argument is ignored, and calling this on a filter-constructed instance fails its
        // casts.
        return loader.b.b(response, config, params);
    }
}
