/*
 * showList gets a new room list; refreshList follows marking a room already shown.
 */
package staffcheckin;

import app.mvp.BaseView;

import java.util.ArrayList;

/**
 * View of the staff room check-in screen: the centre's rooms, redrawn after a check-in.
 */
public interface StaffCheckInView extends BaseView {

    void showList(ArrayList roomList);

    void refreshList();
}
