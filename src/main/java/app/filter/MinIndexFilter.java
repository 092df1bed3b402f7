/*
 * Matches when the wrapped filter does or when event.index is at least minIndex; with minIndex 5,
 * index 5 matches and index 4 does not.
 */
package app.filter;

import events.FilterEvent;

public final class MinIndexFilter extends BaseFilter {

    public final int minIndex;

    public MinIndexFilter(int minIndex, BaseFilter filter) {
        super(0, filter);
        this.minIndex = minIndex;
    }

    @Override
    public final boolean matches(FilterEvent event) {
        return super.matches(event) || event.index >= minIndex;
    }
}
