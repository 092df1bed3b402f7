/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. The kind fixed at
 * construction picks a branch in onClick, and target is cast to the type that branch expects. The
 * branches notify a home menu or child menu listener, swap the camera and restart its preview,
 * re-check whether a sign-in button is enabled, toggle a filter popup, clear a date field, or open
 * the document screen. Callers must pair each kind with a matching target, because a mismatched
 * pair fails with a ClassCastException when the view is clicked.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.ui.centercheckin.CentreCheckInActivity;
import au.com.dortelio.ui.documents.list.DocumentActivity;
import au.com.dortelio.ui.reenrolments.WelteRexActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.SignatureView;
import app.childdetail.ChildDetailMenuDialog;

import app.camera.VideoCaptureFragment;
import app.help.SettingFragment;
import app.home.HomeFragment;
import app.resources2.ViewIds;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Branch selector read on every click. Values 0 to 6 have actions, and any other value makes
     * the click do nothing.
     */
    public final int kind;
    public final Object target;

    public HomeClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                HomeMenuDialog dialog = (HomeMenuDialog) target;
                HomeMenuDialog.OptionListener optionListener = dialog.optionListener;
                if (optionListener != null) {
                    // The booking drawable's resource id is passed as the selected option's code.
                    // f4(false, false) then runs whether or not a listener is set.
                    optionListener.onOptionSelected(R.drawable.ic_popup_booking);
                }
                dialog.f4(false, false);
                return;
            }
            case 1: {
                VideoCaptureFragment fragment = (VideoCaptureFragment) target;
                // The camera is released before the id changes and the preview is restarted after
                // it, so only startPreview uses the new id. Any non-zero id maps to 0, and 0 maps
                // to 1.
                fragment.releaseCamera();
                // Toggle between 0 and 1
                fragment.setCameraId(fragment.getCameraId() != 0 ? 0 : 1);
                fragment.startPreview();
                return;
            }
            case 2: {
                // The button is enabled only when the agreement box is checked and the signature
                // pad is not empty. For example, a checked box with an empty pad gives false, and
                // an unchecked box gives false whatever the pad holds.
                CentreCheckInActivity activity = (CentreCheckInActivity) target;
                ((CustomClickTextView) activity.findCachedView(ViewIds.centre_check_in_btn_rp_sign_in))
                        .setEnabled(!((CustomCheckbox) activity.findCachedView(ViewIds.centre_check_in_cb_agreement)).isChecked()
                        || ((SignatureView) activity.findCachedView(ViewIds.centre_check_in_sv)).getSignaturePad().isEmpty() ? false : true);
                return;
            }
            case 3: {
                ChildDetailMenuDialog dialog = (ChildDetailMenuDialog) target;
                ChildDetailMenuDialog.MenuListener menuListener = dialog.listener;
                if (menuListener != null) {
                    menuListener.showAddNoteDialog();
                }
                dialog.f4(false, false);
                return;
            }
            case 4: {
                HomeFragment fragment = (HomeFragment) target;
                PopupWindow filterPopup = fragment.filterPopup;
                // If no popup has been created yet, the click is ignored. Otherwise each click
                // flips the popup between dismissed and shown below the filter label.
                if (filterPopup != null) {
                    if (filterPopup.isShowing()) {
                        fragment.filterPopup.dismiss();
                    } else {
                        fragment.filterPopup.showAsDropDown(
                                (CustomTextView) fragment.findCachedView(ViewIds.fragment_home_tv_filter));
                    }
                }
                return;
            }
            case 5: {
                WelteRexActivity activity = (WelteRexActivity) target;
                ((CustomEditText) activity.findCachedViewById(ViewIds.re_enrolment_edt_last_day)).setText("");
                ((ImageView) activity.findCachedViewById(ViewIds.re_enrolment_imv_last_day_clear)).setVisibility(View.GONE);
                return;
            }
            case 6: {
                SettingFragment fragment = (SettingFragment) target;
                // The host activity is used as the Intent context for DocumentActivity.
                fragment.startActivity(new Intent(fragment.getActivityOrThrow(), DocumentActivity.class));
                return;
            }
            default:
                return;
        }
    }
}
