/*
 * Performs the same room-and-date match as RoomDateMatchFilter but is declared with raw Function1.
 * invoke therefore takes and returns Object and casts its argument to DayAvailabilityEntity, so a
 * non-day argument throws ClassCastException. The result is TRUE only when both the room id and
 * the attendance date equal the target's.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.DayAvailabilityEntity;

import kotlin.jvm.functions.Function1;
import ui.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomDateMatchPredicate extends Lambda implements Function1 {
    public final DayAvailabilityEntity target;

    public RoomDateMatchPredicate(DayAvailabilityEntity dayAvailabilityEntity) {
        super(1);
        this.target = dayAvailabilityEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        String str;
        DayAvailabilityEntity dayAvailabilityEntity = (DayAvailabilityEntity) obj;
        KotlinIntrinsics.checkNotNullParameter(dayAvailabilityEntity, "it");
        // A missing NorroTia on either side yields null for that side's room id and date, which
        // are then compared by areEqual like any other value.
        DayAvailabilityEntity.NorroTia norroTia = dayAvailabilityEntity.getNorroTia();
        String str2 = null;
        if (norroTia != null) {
            str = norroTia.getRoomId();
        } else {
            str = null;
        }
        DayAvailabilityEntity dayAvailabilityEntity2 = this.target;
        DayAvailabilityEntity.NorroTia norroTia2 = dayAvailabilityEntity2.getNorroTia();
        if (norroTia2 != null) {
            str2 = norroTia2.getRoomId();
        }
        // The attendance date is compared only after the room ids match; otherwise FALSE is
        // returned.
        if (KotlinIntrinsics.areEqual(str, str2)) {
            DayAvailabilityEntity.NorroTia norroTia3 = dayAvailabilityEntity.getNorroTia();
            String attendanceDate = norroTia3 != null ? norroTia3.getAttendanceDate() : null;
            DayAvailabilityEntity.NorroTia norroTia4 = dayAvailabilityEntity2.getNorroTia();
            if (KotlinIntrinsics.areEqual(attendanceDate, norroTia4 != null ? norroTia4.getAttendanceDate() : null)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }
}
