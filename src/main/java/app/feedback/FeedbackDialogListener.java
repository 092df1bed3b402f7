/*
 * Handles a dialog button click, and caseIndex, fixed at construction, picks the behaviour. Case 0
 * expects an AddPostFeedbackActivity, sets its result and finishes it. Any other index logs out
 * through the navigator and then finishes the activity.
 */
package app.feedback;

import android.app.Activity;
import android.content.DialogInterface;

import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.postfeedback.add.AddPostFeedbackActivity;

import app.config.NavigatorHolder;

import ui.KotlinIntrinsics;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final int caseIndex;
    public final BaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int caseIndex = this.caseIndex;
        Activity activity = this.activity;
        switch (caseIndex) {
            case 0:
                {
                    Activity addActivity = (AddPostFeedbackActivity) activity;
                    int defaultInt = AddPostFeedbackActivity.DEFAULT_INT;
                    KotlinIntrinsics.checkNotNullParameter(addActivity, "this$0");
                    // -1 is Activity.RESULT_OK, so the activity that launched this screen sees
                    // success.
                    addActivity.setResult(-1);
                    addActivity.finish();
                    return;
                }
            default:
                KotlinIntrinsics.checkNotNullParameter(activity, "$act");
                // Logout runs before finish, while the activity is still alive.
                NavigatorHolder.Navigator.logOut(activity);
                activity.finish();
                return;
        }
    }

    public FeedbackDialogListener(int caseIndex, BaseActivity activity) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }
}
