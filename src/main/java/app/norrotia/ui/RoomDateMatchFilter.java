/*
 * Kotlin-style one-argument predicate that is true when a day has the same room id and the same
 * attendance date as the target day, both compared with KotlinIntrinsics.areEqual. A day without
 * NorroTia details contributes null for both values.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.DayAvailabilityEntity;

import kotlin.jvm.functions.Function1;
import ui.KotlinIntrinsics;
import kotlin.jvm.internal.Lambda;

public final class RoomDateMatchFilter extends Lambda<Boolean> implements Function1<DayAvailabilityEntity, Boolean> {
    public final DayAvailabilityEntity target;

    public RoomDateMatchFilter(DayAvailabilityEntity dayAvailabilityEntity) {
        // Arity 1 declares this as a single-argument function.
        super(1);
        this.target = dayAvailabilityEntity;
    }

    @Override
    public final Boolean invoke(DayAvailabilityEntity obj) {
        String str;
        DayAvailabilityEntity dayAvailabilityEntity = (DayAvailabilityEntity) obj;
        KotlinIntrinsics.checkNotNullParameter(dayAvailabilityEntity, "it");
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
        // Room ids are compared first, and the attendance date is checked only when they match.
        // Any mismatch falls through to FALSE.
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
