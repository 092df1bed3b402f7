/*
 * Orders RoomEntity values by their room names through NullSafeComparator; EditMediaTask uses it
 * to sort the spinner rooms.
 */
package app.editmedia;

import au.com.dortelio.entity.RoomEntity;

import app.analytics.NullSafeComparator;

import java.util.Comparator;

public final class RoomNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return NullSafeComparator.compareValues(((RoomEntity) t).getRoomName(), ((RoomEntity) t2).getRoomName());
    }
}
