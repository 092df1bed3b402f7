/*
 * Runs the three-step wait-list sign-up in one screen: the activity gives BaseViewModelActivity
 * its layout and presenter type, attaches itself as the presenter's view, and puts the first step
 * in the container only on a fresh start. The steps then replace one another in the container. The
 * presenter's answer to the final submission comes back through onWaitListResult, which either
 * closes the screen or leaves the user where they are.
 */
package au.com.dortelio.ui.waitlist;

import android.os.Bundle;

import app.waitlist.WaitListPresenter;
import app.waitlist.WaitListStep1Fragment;
import app.waitlist.WaitListStepView;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;

/**
 * Hosts the three wait-list steps (child, parent, comments), started from the login screen or the
 * kiosk menu. Each step fragment opens the next one in the container; the last one sends the
 * entry through this activity's presenter, and the answer comes back to onWaitListResult.
 */
public final class WaitListActivity extends BaseViewModelActivity<WaitListStepView, WaitListPresenter>
        implements WaitListStepView {

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.activity_wait_list;
    }

    @Override
    public final Class<WaitListPresenter> getPresenterClass() {
        return WaitListPresenter.class;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Attaching here, after the base set-up, gives the presenter this activity as its view
        // before any step can submit.
        attachView(this);
        // After recreation the fragment manager brings back the step that was showing.
        if (bundle == null) {
            replaceFragment(new WaitListStep1Fragment(), false);
        }
    }

    /**
     * The service confirmed the child was added: the user is told and the wait list closes.
     * Otherwise the user stays on the last step and can send it again.
     */
    @Override
    public final void onWaitListResult(boolean added) {
        if (added) {
            showMessageRes(au.com.dortelio.eikoh.R.string.waitlist_added);
            finish();
        } else {
            showMessageRes(au.com.dortelio.eikoh.R.string.waitlist_not_added);
        }
    }
}
