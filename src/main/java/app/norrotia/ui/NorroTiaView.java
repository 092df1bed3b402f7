/*
 * Screen contract for casual bookings: the presenter pushes monthly and weekly day lists, bookable
 * users, a result code with message, and a status text with its visibility.
 */
package app.norrotia.ui;

import au.com.dortelio.entity.DayAvailabilityEntity;
import au.com.dortelio.entity.UserEntity;

import java.util.List;

import app.mvp.BaseView;

public interface NorroTiaView extends BaseView {
    void showAvailabilities(List<DayAvailabilityEntity> list);

    void showMessage(String code, String message);

    void showUpdatedAvailabilities(List<DayAvailabilityEntity> list);

    void showUsers(List<UserEntity> list);

    void showStatus(String text, boolean visible);
}
