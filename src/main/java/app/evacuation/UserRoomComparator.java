/*
 * Orders users by room name and, within one room, by child name, using String.compareTo. That
 * method compares character codes, so capitals sort before lowercase letters (Zed before amy).
 */
package app.evacuation;

import au.com.dortelio.entity.UserEntity;

import ui.KotlinIntrinsics;

import java.util.Comparator;

public final class UserRoomComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        KotlinIntrinsics.f((UserEntity) obj, "user1");
        KotlinIntrinsics.f((UserEntity) obj2, "user2");

        String first = ((UserEntity) obj).getRoomName();

        KotlinIntrinsics.c(first);

        String second = ((UserEntity) obj2).getRoomName();

        KotlinIntrinsics.c(second);

        int compare = first.compareTo(second);

        // A tie on room falls back to the child name, so children in one room come out in
        // alphabetical order.
        if (compare == 0) {
            first = ((UserEntity) obj).getChild();
            KotlinIntrinsics.c(first);

            second = ((UserEntity) obj2).getChild();
            KotlinIntrinsics.c(second);
            return first.compareTo(second);
        }
        return compare;
    }
}
