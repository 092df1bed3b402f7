/*
 * Reloads the checklist list when the fragment back stack of a ChecklistActivity changes. On each
 * change it looks up the fragment now in the activity container, and only when that is a
 * ChecklistFragment2 whose L1() returns true does it call loadChecklists(false) on it.
 */
package app.checklist;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.checklist.ChecklistActivity;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener{
    public final ChecklistActivity activity;
    public BackStackListener(ChecklistActivity activity){ this.activity = activity; }
    @Override
    public final void onBackStackChanged(){
        int s = ChecklistActivity.defaultCode;
        FragmentActivity currentActivity = activity;
        // The lookup runs on every change, so the reload fires only when a back-stack change
        // leaves a ChecklistFragment2 in the container; any other fragment, or an empty container,
        // is ignored.
        Fragment currentFragment = currentActivity.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if(currentFragment instanceof ChecklistFragment2){
            ChecklistFragment2 fragment = (ChecklistFragment2) currentFragment;
            if(fragment.L1())
                fragment.loadChecklists(false);
            }
        }
}
