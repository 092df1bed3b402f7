/*
 * Matches an event when the wrapped filter does or when the event's code is in the holder's id
 * set.
 */
package app.filter;

import events.FilterEvent;

import ids.IdSetHolder;
import ids.SetProvider;

public final class IdSetFilter extends BaseFilter {

    public final SetProvider idSet;

    public IdSetFilter(SetProvider idSet, Filter2 filter) {
        super(0, filter);
        this.idSet = idSet;
    }

    @Override
    public final boolean matches(FilterEvent event) {
        // The lookup runs first, so idSet must be an IdSetHolder even when the wrapped filter
        // matches.
        boolean contains = ((IdSetHolder) idSet).ids.contains(event.code);
        return super.matches(event) || contains;
    }
}
