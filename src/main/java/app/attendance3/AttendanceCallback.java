/*
 * Receives attendance outcomes: check-in success with action and user, failure, and duty status.
 */
package app.attendance3;

import au.com.dortelio.entity.UserEntity;

public interface AttendanceCallback {
    void onCheckedIn(int i, UserEntity userEntity);

    void onCheckInFailed(int i);

    void onDutyStatus(boolean z);
}
