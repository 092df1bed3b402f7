/*
 * Passes the wrapped filter's result through and otherwise returns false. For a non-zero code the
 * state is dereferenced, so a null state then throws a NullPointerException.
 */
package app.filter;

import androidx.savedstate.e_2;

import events.FilterEvent;

public final class NonZeroFilter extends BaseFilter {

    public final e_2 state;

    public NonZeroFilter(e_2 state, Filter2 filter) {
        super(0, filter);
        this.state = state;
    }

    @Override
    public final boolean matches(FilterEvent event) {
        if (super.matches(event)) {
            return true;
        }
        if (event.code != 0) {
            state.getClass();
        }
        return false;
    }
}
