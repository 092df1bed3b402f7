/*
 * Keeps the main activity's bottom navigation selection in step with the fragment back stack. It
 * asks the activity to update that selection after every back stack change.
 */
package main.listeners;

import androidx.fragment.app.FragmentManager;

import au.com.dortelio.ui.main.MainActivity;
import ui.KotlinIntrinsics;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public BackStackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        MainActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        activity.updateBottomNavSelection();
    }
}
