/*
 * Orders RoomEntity objects by room name through NullSafeComparator.compareValues; both arguments
 * are cast to RoomEntity.
 */
package app.privitix;

import au.com.dortelio.entity.RoomEntity;

import app.analytics.NullSafeComparator;

import java.util.Comparator;

public final class RoomNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return NullSafeComparator.compareValues(
                ((RoomEntity) first).getRoomName(),
                ((RoomEntity) second).getRoomName()
        );
    }
}
