/*
 * Pairs a view with a map of captured values and a list of transitions. Equality needs the same
 * view instance and equal maps; targets plays no part in equals or hashCode.
 */
package app.transition;

import android.view.View;

import androidx.transition.Transition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValues
{
    public View view;
    public final HashMap values;
    public final ArrayList<Transition> targets;

    @Deprecated
    public TransitionValues() {
        this.values = new HashMap();
        this.targets = new ArrayList<>();
    }

    public TransitionValues(final View view) {
        this.values = new HashMap();
        this.targets = new ArrayList<>();
        this.view = view;
    }

    @Override
    public final boolean equals(final Object o) {
        if(o instanceof TransitionValues) {
        	final TransitionValues that = (TransitionValues)o;
        	return this.view == that.view && this.values.equals(that.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times the view hash plus the map hash, which matches
        // equals because both use only view and values.
        return 31 * this.view.hashCode() + this.values.hashCode();
    }

    @Override
    public final String toString() {
        String s = "TransitionValues@" + Integer.toHexString(this.hashCode()) + ":\n";
        s = s + "    view = " + this.view + "\n";
        s = s + "    values:";
        final HashMap values = this.values;
        // Each key is cast to String in the loop, so a map holding any non-String key makes
        // toString throw ClassCastException.
        for (final String s2 : (Set<String>) values.keySet()) {
        	s = s + "    " + s2 + ": " + values.get(s2) + "\n";
        }
        return s;
    }
}
