/*
 * Routes clicks for many screens through one listener, choosing the action by the case number
 * given at construction and applying it to the stored target after casting it to the type that
 * case expects. The branches navigate back, dismiss a dialog, forward to a list item's handler,
 * build and show a parent contact dialog, submit a password reset, launch tagging or learning
 * outcome activities for a result, open date pickers, menus or a logout prompt, toggle a roster
 * filter popup, and check camera and storage permissions before offering image options. Only the
 * case number and target are kept between clicks, so the two must be paired correctly when the
 * listener is created.
 */
package app.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.attendancemode.AttendanceModeActivity;
import au.com.dortelio.ui.childdetail.ChildDetailFragment;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.learningoutcome.LearningOutcomeActivity;
import au.com.dortelio.ui.medicationform.MedicationFormActivity;
import au.com.dortelio.ui.parentdetails.ParentDetailsActivity;
import au.com.dortelio.ui.pushnoti.PushNotificationActivity;
import au.com.dortelio.ui.roster.RosterActivity;
import au.com.dortelio.ui.privitix.PriviTixActivity;
import au.com.dortelio.ui.upload.UploadActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.board.ui.BoardListAdapter;
import app.childdetail.ParentContactAdapter;
import app.config.NavigatorHolder;
import app.config.UiUtils;
import app.help.SettingFragment;
import app.teldadex.TeldaDexFragment;
import app.resources2.ViewIds;
import app.ui.RecyclerDivider;
import forgotpassword.ForgotPasswordFragment;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import compat.ActivityCompatHelper;
import compat.ColorResources;
import app.events.ClickActionListener;

import ui.KotlinIntrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    
    /**
     * Selects the branch: 0 to 11 are named, and any other value falls to the default upload
     * branch, which expects an UploadActivity target.
     */
    public final int caseId;
    /**
     * Holds the object the branch acts on, which may be a fragment, an activity, a view holder or
     * a dialog depending on the case. A wrong type only fails with a ClassCastException when the
     * view is clicked.
     */
    public final Object target;
    
    @Override
    public final void onClick(View v) {
        int staticValue;
        switch (caseId) {
            case 0: {
                BaseFragment fragment = (BaseFragment) target;
                staticValue = BaseFragment.ZERO;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateBack();
                break;
            }
            case 1: {
                // Here the target is the dialog itself rather than a screen, and unlike most
                // branches no null check runs before dismiss.
                Dialog dialog = (AlertDialog) target;
                staticValue = AttendanceModeActivity.NO_MODE;
                dialog.dismiss();
                break;
            }
            case 2: {
                BoardListAdapter.BoardViewHolder holder = (BoardListAdapter.BoardViewHolder) target;
                staticValue = BoardListAdapter.BoardViewHolder.ITEM_TYPE;
                KotlinIntrinsics.checkNotNullParameter(holder, "this$0");
                KotlinIntrinsics.checkNotNullExpressionValue(v, "it");
                holder.onClick(v);
                break;
            }
            case 3: {
                ChildDetailFragment fragment = (ChildDetailFragment) target;
                staticValue = ChildDetailFragment.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                KotlinIntrinsics.checkNotNullExpressionValue(v, "it");
                // Reads the contact list from the clicked view's tag; a missing or empty list
                // returns early, so no dialog is built for it.
                List list = (List) v.getTag();
                Collection collection = list;
                if (collection == null || collection.isEmpty()) {
                    return;
                }
                
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivityOrThrow());
                // Inflates the dialog_likes layout and relabels its title as the parent or
                // guardian contact heading, so that layout is reused for the contact list.
                View dialogView = LayoutInflater.from(fragment.getActivityOrThrow()).inflate(R.layout.dialog_likes, null);
                CustomTextView customTextView = (CustomTextView) dialogView.findViewById(ViewIds.dialog_likes_lb_title);
                customTextView.setText(R.string.parent_guardian_contact);
                BaseActivity activity = fragment.getActivityOrThrow();
                
                int recyclerId = ViewIds.dialog_likes_recycler_view;
                RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(recyclerId);
                LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
                // The layout manager, fixed size and divider are applied only when the recycler
                // view is found in the inflated layout.
                if (recyclerView != null) {
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(linearLayoutManagerWrapper);
                    RecyclerDivider itemDecoration = new RecyclerDivider(activity, R.drawable.divider_line_primary);
                    recyclerView.addItemDecoration(itemDecoration);
                }
                
                ParentContactAdapter parentContactAdapter = new ParentContactAdapter(fragment.getActivityOrThrow(), list);
                ((RecyclerView) dialogView.findViewById(recyclerId)).setAdapter(parentContactAdapter);
                builder.setView(dialogView);
                AlertDialog alertDialog = builder.create();
                KotlinIntrinsics.checkNotNullExpressionValue(alertDialog, "alert.create()");
                CustomClickTextView customClickTextView = (CustomClickTextView) dialogView.findViewById(ViewIds.dialog_likes_btn_ok);
                // The OK button's listener is built with the created dialog and case 1, so it can
                // only be wired after create() has returned that dialog and before it is shown.
                customClickTextView.setOnClickListener(new ClickActionListener(alertDialog, 1));
                alertDialog.show();
                break;
            }
            case 4: {
                ForgotPasswordFragment fragment = (ForgotPasswordFragment) target;
                staticValue = ForgotPasswordFragment.DEFAULT_CODE;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.submitForgotPassword();
                break;
            }
            case 5: {
                InjuryReportActivity activity = (InjuryReportActivity) target;
                staticValue = 0;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // Replaces the activity's own intent with this tagging request and reuses it, so
                // later getIntent() calls on this activity return the PriviTix intent instead of
                // the one that started it.
                activity.setIntent(new Intent(activity, PriviTixActivity.class));
                activity.getIntent().putExtra("intent_tag_people", activity.getTaggedChildren());
                activity.getIntent().putExtra("intent_is_from_injury", true);
                // The tagged children and the from-injury flag go with the request, and the result
                // returns under request code 107.
                activity.startActivityForResult(activity.getIntent(), 107);
                break;
            }
            case 6: {
                MedicationFormActivity activity = (MedicationFormActivity) target;
                staticValue = 0;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                KotlinIntrinsics.checkNotNullExpressionValue(v, "it");
                activity.showDatePicker(v);
                break;
            }
            case 7: {
                ParentDetailsActivity activity = (ParentDetailsActivity) target;
                staticValue = ParentDetailsActivity.FIRST_INDEX;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // The clicked view is cast to EditText, so attaching this case to any other view
                // type fails on click; today's date and the remaining arguments, including 768,
                // are passed through as written.
                UiUtils.showDatePicker(activity, (EditText) v, null, new Date(), true, false, false, null, 768);
                break;
            }
            case 8: {
                PushNotificationActivity activity = (PushNotificationActivity) target;
                staticValue = PushNotificationActivity.INITIAL_STATE;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                activity.showRecipientMenu();
                break;
            }
            case 9: {
                TeldaDexFragment fragment = (TeldaDexFragment) target;
                staticValue = TeldaDexFragment.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                // Shows the logout confirmation through the navigator, using the fragment's host
                // activity as context.
                NavigatorHolder.Navigator.confirmLogOut(fragment.getActivityOrThrow());
                break;
            }
            case 10: {
                RosterActivity activity = (RosterActivity) target;
                staticValue = RosterActivity.defaultPageIndex;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                ListPopupWindow listPopupWindow = activity.popupWindow;
                // A null popup makes the click do nothing. Otherwise a showing popup is dismissed,
                // and a hidden one is anchored to the roster filter text view and shown, with the
                // field reread and null-checked before each call.
                if (listPopupWindow != null) {
                    Boolean showing = listPopupWindow.isShowing();
                    KotlinIntrinsics.checkNotNull(showing);
                    if (showing) {
                        ListPopupWindow popup = activity.popupWindow;
                        if (popup != null) {
                            popup.dismiss();
                        }
                    } else {
                        ListPopupWindow popup = activity.popupWindow;
                        if (popup != null) {
                            popup.setAnchorView((CustomTextView) activity.findCachedView(ViewIds.roster_tv_filter));
                        }
                        ListPopupWindow popupToShow = activity.popupWindow;
                        if (popupToShow != null) {
                            popupToShow.show();
                        }
                    }
                }
                break;
            }
            case 11: {
                SettingFragment fragment = (SettingFragment) target;
                staticValue = SettingFragment.DEFAULT_ZERO;
                KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                // Image options open only when both the camera and storage permissions are
                // granted.
                String[] requested = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                BaseActivity activity = fragment.getActivityOrThrow();
                // The scan runs over a two-entry copy, while the request below passes the original
                // array.
                String[] permissions = Arrays.copyOf(requested, 2);
                KotlinIntrinsics.checkNotNullParameter(permissions, "permissions");
                int length = permissions.length;
                int index = 0;
                boolean granted = true;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    String permission = permissions[index];
                    KotlinIntrinsics.checkNotNull(permission);
                    // A check result other than 0 for any entry stops the scan there. For example,
                    // camera returning 0 and storage returning nonzero gives two checks and
                    // granted false.
                    if (ColorResources.checkSelfPermission(activity, permission) != 0) {
                        granted = false;
                        break;
                    } else {
                        index++;
                    }
                }
                if (!granted) {
                    // When any permission is missing, both permissions are requested with request
                    // code 123 and the image options dialog is not shown on this click.
                    ActivityCompatHelper.requestPermissions(123, fragment.getActivityOrThrow(), requested);
                } else {
                    NavigatorHolder.Navigator.showImageOptionsDialog(fragment);
                }
                break;
            }
            default: {
                UploadActivity activity = (UploadActivity) target;
                staticValue = UploadActivity.DEFAULT_ZERO;
                KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                // Takes the link target from the upload tag view's tag through toString, so a null
                // tag throws a NullPointerException before any intent is built.
                String linkTo = ((CustomClickTextView) activity.findCachedView(ViewIds.upload_tv_tag)).getTag().toString();
                Intent intent = new Intent(activity, LearningOutcomeActivity.class);
                // Sends upload type 7, the link target and the children goals, and the result
                // returns under request code 113.
                intent.putExtra("intent_upload_type", 7);
                intent.putExtra("intent_upload_link_to", linkTo);
                intent.putExtra("intent_tag_people", activity.childrenGoals);
                activity.startActivityForResult(intent, 113);
                break;
            }
        }
    }
    
    /**
     * Takes the case number first and the target second, and both stay fixed for the listener's
     * life.
     */
    public SwitchClickListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }
}
