/*
 * Screen contract for showing the evacuation list and the result of sending a report.
 */
package app.evacuation;

import app.mvp.BaseView;

import java.util.ArrayList;

public interface EvacuationView extends BaseView {
    void showEvacuationList(ArrayList users);

    void showRecorded(boolean recorded);
}
