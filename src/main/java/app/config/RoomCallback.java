/*
 * Receives either the loaded room list or the request's failure.
 */
package app.config;

import au.com.dortelio.entity.RoomEntity;

import java.util.List;

public interface RoomCallback {
    void onRoomsLoaded(List<RoomEntity> list);

    void onFailure(Throwable th);
}
