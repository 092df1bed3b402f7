/*
 * Returns the wrapped IdSetFilter's result. When that result is false, both the event and the
 * state are dereferenced, so either being null throws before false is returned.
 */
package app.filter;

import androidx.savedstate.e_2;

import events.FilterEvent;

public final class StateFilter extends BaseFilter {

    public final e_2 state;

    public StateFilter(e_2 state, IdSetFilter filter) {
        super(0, filter);
        this.state = state;
    }

    @Override
    public final boolean matches(FilterEvent event) {
        if (super.matches(event)) {
            return true;
        }
        event.getClass();
        state.getClass();
        return false;
    }
}
