/*
 * Waitlist step screen; WaitListCallback passes true only for the "added_to_waitlist" result.
 */
package app.waitlist;

import app.mvp.BaseView;

public interface WaitListStepView extends BaseView {
    void onWaitListResult(boolean added);
}
