/*
 * Records the adapter positions of the first and last views in each range passed in from a
 * RecyclerView. The positions go into two sorted sets capped near a thousand entries. recordRange
 * adds positions, lastVisiblePosition reads the highest recorded last position, and removeFrom
 * discards records at or past a position so they can be recorded again.
 */
package app.recyclerview;

import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NavigableSet;
import java.util.TreeSet;

import ids.SetProvider;

public final class IdSetHolder implements SetProvider {
    /**
     * The only constructor sets this to true, so the check in recordRange always passes.
     */
    public final boolean enabled;
    public NavigableSet<Integer> firstVisible = new TreeSet();
    public NavigableSet<Integer> lastVisible = new TreeSet();
    public final RecyclerView.LayoutManager layoutManager;
    public final int maxSize = 1000;

    public IdSetHolder(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.enabled = true;
    }

    public Integer lastVisiblePosition() {
        if (this.lastVisible.isEmpty()) {
            return null;
        }
        return this.lastVisible.last();
    }

    /**
     * Positions come from the layout manager's lookup of each pair's View, not from the pair's
     * Integer.
     */
    public void recordRange(LinkedList<Pair<Integer, View>> linkedList) {
        if (this.enabled && !linkedList.isEmpty()) {
            Pair<Integer, View> pair = linkedList.get(0);
            Pair<Integer, View> pair2 = linkedList.get(linkedList.size() - 1);
            int firstPosition = layoutManager.getPosition(pair.second);
            int lastPosition = layoutManager.getPosition(pair2.second);
            // Trimming runs before the add and drops the smallest entry once a set exceeds
            // maxSize, so each set holds at most 1001 entries.
            if (this.firstVisible.size() > this.maxSize) {
                NavigableSet<Integer> navigableSet = this.firstVisible;
                navigableSet.remove(navigableSet.first());
            }
            if (this.lastVisible.size() > this.maxSize) {
                NavigableSet<Integer> navigableSet2 = this.lastVisible;
                navigableSet2.remove(navigableSet2.first());
            }
            this.firstVisible.add(Integer.valueOf(firstPosition));
            this.lastVisible.add(Integer.valueOf(lastPosition));
        }
    }

    public void removeFrom(int i) {
        if (this.lastVisible.isEmpty()) {
            return;
        }
        Iterator<Integer> it = this.firstVisible.tailSet(Integer.valueOf(i), true).iterator();
        int i2 = i;
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
        // last positions are dropped from the closest remaining first position on
        Integer lower2 = this.firstVisible.lower(Integer.valueOf(i));
        // Example: first {0,10,20}, last {9,19,29}, removeFrom(15) leaves first {0,10}. lower(15)
        // is 10, so last loses 19 and 29 and keeps {9}. With no first position below i, last
        // entries from i up are removed.
        if (lower2 != null) {
            i2 = lower2.intValue();
        }
        for (Iterator<Integer> it2 = this.lastVisible.tailSet(Integer.valueOf(i2), true).iterator(); it2.hasNext(); ) {
            it2.next();
            it2.remove();
        }
    }
}
