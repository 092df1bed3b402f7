/*
 * A Parcelable holder for two sorted sets of integer positions, the same shape IdSetHolder keeps,
 * so they can be written to and rebuilt from a Parcel.
 */
package app.recyclerview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class SelectionState implements Parcelable {
    /**
     * CREATOR rebuilds instances through the Parcel constructor, as Android requires of every
     * Parcelable.
     */
    public static final Parcelable.Creator<SelectionState> CREATOR = new Parcelable.Creator<SelectionState>() {
        @Override // android.os.Parcelable.Creator
        public SelectionState createFromParcel(Parcel parcel) {
            return new SelectionState(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SelectionState[] newArray(int i) {
            return new SelectionState[i];
        }
    };
    public NavigableSet<Integer> firstPositions = new TreeSet();
    public NavigableSet<Integer> lastPositions = new TreeSet();

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the given sets themselves, so later changes made through those references show up in
     * this object.
     */
    public SelectionState(NavigableSet<Integer> navigableSet, NavigableSet<Integer> navigableSet2) {
        this.firstPositions = navigableSet;
        this.lastPositions = navigableSet2;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The first set is written before the second. The Parcel constructor reads in the same
        // order, so both methods must change together.
        parcel.writeList(new LinkedList(this.firstPositions));
        parcel.writeList(new LinkedList(this.lastPositions));
    }

    public SelectionState(Parcel parcel) {
        LinkedList linkedList = new LinkedList();
        LinkedList linkedList2 = new LinkedList();
        parcel.readList(linkedList, Integer.class.getClassLoader());
        parcel.readList(linkedList2, Integer.class.getClassLoader());
        // Wrapping the read lists in TreeSets restores ascending order and drops any duplicates.
        this.firstPositions = new TreeSet(linkedList);
        this.lastPositions = new TreeSet(linkedList2);
    }
}
