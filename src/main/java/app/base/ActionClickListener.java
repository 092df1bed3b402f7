/*
 * Dispatches clicks for several unrelated screens through one listener class. The constructor
 * stores a case number and a target object, and each click switches on that number, casts the
 * target to the type the branch expects and runs that screen's action. The actions are hiding the
 * keyboard, launching media, diary or staff-tagging activities for a result, opening the camera,
 * toggling an options popup, flipping a timeline setting or showing a diary filter menu. No state
 * is kept between clicks beyond the two final fields, so the number and target given at
 * construction must belong together.
 */
package app.base;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.staffcommunications.diary.DalveLixActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.tagstaff.TagStaffActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.io.Serializable;

import app.config.NavigatorHolder;
import app.help.SettingFragment;
import app.teldadex.TeldaDexFragment;
import app.resources2.ViewIds;
import app.dalvelix.DiaryMenuListener;
import prefs.AppPrefs;

import ui.KotlinIntrinsics;

public final class ActionClickListener implements View.OnClickListener {
    
    /**
     * Picks the branch in onClick: 0 to 7 select named cases, and every other value, negative ones
     * included, falls to the default upload branch.
     */
    public final int caseId;
    /**
     * Holds the screen the chosen branch acts on; it is cast to that branch's type at click time,
     * so a mismatched number and target fail with a ClassCastException only when the view is
     * tapped.
     */
    public final Object target;
    
    @Override
    public final void onClick(View v) {
        int staticValue;
        switch (caseId) {
            case 0: {
                BaseFragment fragment = (BaseFragment) target;
                staticValue = BaseFragment.ZERO;
                // Each branch begins by rejecting a null target through checkNotNullParameter
                // before doing any work.
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideKeyboard();
                break;
            }
            case 1: {
                InjuryReportActivity activity = (InjuryReportActivity) target;
                staticValue = 0;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, EditMediaActivity.class);
                intent.putExtra("intent_camera_show_video", true);
                // The activity's current media list goes with the request under the selected-media
                // key, and the result comes back to the activity under request code 108.
                intent.putExtra("intent_camera_media_selected", activity.getMediaList());
                activity.startActivityForResult(intent, 108);
                break;
            }
            case 2: {
                MedicationFormActivity activity = (MedicationFormActivity) target;
                staticValue = 0;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                KotlinIntrinsics.checkNotNullExpressionValue(v, "it");
                activity.showDatePicker(v);
                break;
            }
            case 3: {
                ParentDetailsActivity activity = (ParentDetailsActivity) target;
                staticValue = ParentDetailsActivity.FIRST_INDEX;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // Hands the activity's own media list to the navigator's camera screen; the three
                // boolean flags are passed exactly as written.
                NavigatorHolder.Navigator.openCamera(activity, activity.medias, false, true, false);
                break;
            }
            case 4: {
                TeldaDexFragment fragment = (TeldaDexFragment) target;
                staticValue = TeldaDexFragment.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                KotlinIntrinsics.checkNotNullExpressionValue(v, "it");
                ListPopupWindow optionPopup = fragment.optionPopup;
                // The popup field must be set before the first click, and if it is still null the
                // click ends in an uninitialized-property exception naming mOptionPopup.
                if (optionPopup == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mOptionPopup");
                    throw null;
                }
                boolean showing = optionPopup.isShowing();
                ListPopupWindow optionPopup2 = fragment.optionPopup;
                // Acts as a toggle: a showing popup is dismissed, and a hidden one is anchored to
                // the clicked view and shown, so two taps open and then close it.
                if (showing) {
                    if (optionPopup2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mOptionPopup");
                        throw null;
                    }
                    optionPopup2.dismiss();
                } else {
                    if (optionPopup2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("mOptionPopup");
                        throw null;
                    }
                    optionPopup2.setAnchorView(v);
                    optionPopup2.show();
                }
                break;
            }
            case 5: {
                RosterActivity activity = (RosterActivity) target;
                staticValue = RosterActivity.defaultPageIndex;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, AddDalveLixActivity.class);
                // The event type extra is the localized annual leave string, read from resources
                // at click time, and the result returns under request code 1001.
                intent.putExtra("staff_diary_event_type", activity.getString(R.string.annual_leave));
                activity.startActivityForResult(intent, 1001);
                break;
            }
            case 6: {
                SettingFragment fragment = (SettingFragment) target;
                staticValue = SettingFragment.DEFAULT_ZERO;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                ((SwitchCompat) fragment.findCachedView(ViewIds.setting_sb_timeline_style)).setChecked(!((SwitchCompat) fragment.findCachedView(ViewIds.setting_sb_timeline_style)).isChecked());
                AppPrefs.INSTANCE.putBoolean("pref_setting_timeline_type", ((SwitchCompat) fragment.findCachedView(ViewIds.setting_sb_timeline_style)).isChecked());
                // A throwaway view with the home button id is passed to the main screen's bottom-bar
                // click handler to simulate a tap on home and reload the timeline.
                View homeView = new View(fragment.getActivityOrThrow());
                
                homeView.setId(R.id.main_bottom_btn_home);
                ((au.com.dortelio.ui.main.MainActivity) fragment.getActivityOrThrow()).bottomNavClickListener.onClick(homeView);
                break;
            }
            case 7: {
                DalveLixActivity activity = (DalveLixActivity) target;
                staticValue = DalveLixActivity.INITIAL_POSITION;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                PopupMenu popupMenu = new PopupMenu(activity, (CustomTextView) activity.findCachedView(ViewIds.staff_diary_tv_filter), 0, 0, R.style.Custom_Popup_Background);
                popupMenu.setOnMenuItemClickListener(new DiaryMenuListener(activity));
                // The menu follows the pager page at click time: page 1 inflates the task filter,
                // while any other page such as 0 or 2 inflates the diary filter. Item picks go to
                // DiaryMenuListener, and the menu is anchored to the filter text view.
                popupMenu.inflate(((ViewPager) activity.findCachedView(ViewIds.dalveLixViewPager)).getCurrentItem() == 1 ? R.menu.task_filter : R.menu.diary_filter);
                popupMenu.show();
                break;
            }
            default: {
                UploadActivity activity = (UploadActivity) target;
                staticValue = UploadActivity.DEFAULT_ZERO;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity, TagStaffActivity.class);
                // The selected staff value is cast to Serializable for the extra, so its runtime
                // type must be serializable; the result returns under request code 112.
                intent.putExtra("intent_tag_people", (Serializable) activity.selectedStaff);
                activity.startActivityForResult(intent, 112);
                break;
            }
        }
    }
    
    /**
     * Takes the case number first and the target second, and both are kept unchanged for the
     * listener's life.
     */
    public ActionClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
