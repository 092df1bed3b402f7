package app.config;

import au.com.dortelio.entity.UserEntity;

import java.util.Comparator;

import ui.KotlinIntrinsics;

/** Orders users by room name and then first name; users without a room are ordered by name. */
public final class UserRoomComparator implements Comparator<UserEntity> {
    /**
     * Users without a room sort before users with a room, and among themselves by name alone.
     */
    @Override
    public final int compare(UserEntity user1, UserEntity user2) {
        KotlinIntrinsics.checkNotNullParameter(user1, "user1");
        KotlinIntrinsics.checkNotNullParameter(user2, "user2");
        // A null room name on both users falls back to getName, which must then be non-null or
        // the check throws.
        if (user1.getRoomName() == null) {
            if (user2.getRoomName() != null) {
                return -1;
            }
            String name1 = user1.getName();
            KotlinIntrinsics.checkNotNull(name1);
            String name2 = user2.getName();
            KotlinIntrinsics.checkNotNull(name2);
            return name1.compareTo(name2);
        }
        String roomName1 = user1.getRoomName();
        KotlinIntrinsics.checkNotNull(roomName1);
        if (user2.getRoomName() == null) {
            return 1;
        }
        String roomName2 = user2.getRoomName();
        KotlinIntrinsics.checkNotNull(roomName2);
        // Room names compare case-sensitively, so "b" sorts after "Z".
        int roomCompare = roomName1.compareTo(roomName2);
        if (roomCompare != 0) {
            return roomCompare;
        }
        // Ties on room fall through to first name, which must be non-null on both users.
        String firstName1 = user1.getFirstName();
        KotlinIntrinsics.checkNotNull(firstName1);
        String firstName2 = user2.getFirstName();
        KotlinIntrinsics.checkNotNull(firstName2);
        return firstName1.compareTo(firstName2);
    }
}
