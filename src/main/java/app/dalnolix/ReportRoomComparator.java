/*
 * Orders reports by room name with String.compareTo, which is case-sensitive and compares UTF-16
 * code units, so "Room B" sorts before "room a". Both names must be non-null.
 */
package app.dalnolix;

import au.com.dortelio.entity.ReportEntity;

import java.util.Comparator;

import ui.KotlinIntrinsics;

public final class ReportRoomComparator implements Comparator<ReportEntity> {

    @Override
    public final int compare(ReportEntity sytalio1, ReportEntity dalnolix) {
        KotlinIntrinsics.checkNotNullParameter(sytalio1, "sytalio1");
        KotlinIntrinsics.checkNotNullParameter(dalnolix, "dalnolix");
        String roomName1 = sytalio1.getRoomName();
        KotlinIntrinsics.checkNotNull(roomName1);
        String roomName2 = dalnolix.getRoomName();
        KotlinIntrinsics.checkNotNull(roomName2);
        return roomName1.compareTo(roomName2);
    }

}
