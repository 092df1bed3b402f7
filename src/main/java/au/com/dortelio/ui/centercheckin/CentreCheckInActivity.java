/*
 * Runs the centre check-in and check-out screen. initData uses the stored staff rank to decide
 * whether the signature section is shown, wires the submit, agreement and sign-in controls to
 * listeners, and requests the centre status with a CheckInCallback bound to the presenter. The
 * presenter's results arrive through showCheckedIn, showCommentsAdded and showOnDuty, which
 * relabel the submit button, show messages and may open the PIN screen, open a check-out note
 * dialog or finish the activity. checkOutDialog holds the note dialog from the moment
 * showCheckedIn builds it until showCommentsAdded dismisses it. The sign-in button follows
 * onSigned and onClear: it is enabled only while the agreement box is checked and the pad holds a
 * signature.
 */
package au.com.dortelio.ui.centercheckin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomCheckbox;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.SignatureView;

import centre.checkin.CentreClickListener;
import centre.checkin.CheckInCallback;
import centre.checkin.CheckInPresenter;
import centre.checkin.CheckInView;

import com.williamww.silkysignature.views.SignaturePad;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedHashMap;

import app.listener.ActionClickListener2;
import app.listener.ClickDispatchListener;
import app.listener.HomeClickListener;
import app.listener.MultiClickListener;

import app.mvp.BaseView;

import app.config.NavigatorHolder;

import app.network.DataApiClient;

import prefs.AppPrefs;

import app.resources2.ViewIds;

public final class CentreCheckInActivity extends BaseViewModelActivity<CheckInView, CheckInPresenter> implements CheckInView, SignaturePad.OnSignedListener {

    public static final int defaultRank = 0;
    /**
     * Null until showCheckedIn builds the check-out note dialog, which is why every use is
     * null-checked.
     */
    public AlertDialog checkOutDialog;
    public final LinkedHashMap viewCache25;

    @Override
    public final View findCachedView(int id) {
        // Views are looked up once per id and stored; a missing view is not stored and returns
        // null.
        LinkedHashMap cache = this.viewCache25;
        View view = (View) cache.get(id);
        if(view == null) {
            View found = this.findViewById(id);
            if(found == null) {
                return null;
            }

            view = found;
            cache.put(id, found);
        }

        return view;
    }

    @Override
    public final int getLayoutResId() {
        return au.com.dortelio.eikoh.R.layout.fragment_center_check_in;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        AppCompatImageButton rightButton = (AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_right);
        int visibility = View.INVISIBLE;
        rightButton.setVisibility(visibility);
        ((AppCompatImageButton)this.findCachedView(ViewIds.toolbar_btn_left)).setImageResource(au.com.dortelio.eikoh.R.drawable.ic_action_back);
        ((CustomTextView)this.findCachedView(ViewIds.toolbar_txt_title)).setText(au.com.dortelio.eikoh.R.string.centre_check_in);
    }

    @Override
    public final Class<CheckInPresenter> getPresenterClass() {
        return CheckInPresenter.class;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        this.attachView(this);
        SharedPreferences preferences = AppPrefs.preferences;
        int rank = 0;
        if(preferences != null) {
            rank = preferences.getInt("pref_staff_rp_rank", 0);
        }

        // The signature section appears only for a positive rank other than 99. For example, rank
        // 3 shows it, while rank 0 (also used when the store is null) and rank 99 hide both the
        // sign row and the "or" label. Only the shown case registers this activity as the pad's
        // signed listener.
        if(rank > 0 && rank != 99) {
            int signatureId = ViewIds.centre_check_in_sv;
            ((SignatureView)this.findCachedView(signatureId)).setHint(au.com.dortelio.eikoh.R.string.signature);
            ((SignatureView)this.findCachedView(signatureId)).setSignedListener(this);
        } else {
            ((LinearLayout)this.findCachedView(ViewIds.centre_check_in_ll_sign)).setVisibility(View.GONE);
            ((CustomTextView)this.findCachedView(ViewIds.centre_check_in_or)).setVisibility(View.GONE);
        }

        ((CustomClickTextView)this.findCachedView(ViewIds.centre_check_in_btn_submit)).setOnClickListener(new MultiClickListener(3, this));
        ((CustomCheckbox)this.findCachedView(ViewIds.centre_check_in_cb_agreement)).setOnClickListener(new HomeClickListener(2, this));
        ((CustomClickTextView)this.findCachedView(ViewIds.centre_check_in_btn_rp_sign_in)).setOnClickListener(new ActionClickListener2(this, 1));
        // Loading starts before the status request; in this class, hideLoading runs only in
        // showCheckedIn, and only when notifyUser is true.
        CheckInPresenter presenter = this.getPresenter();
        BaseView view = presenter.view;
        if(view != null) {
            view.showLoading();
        }

        DataApiClient client = new DataApiClient();
        SharedPreferences userPreferences = AppPrefs.preferences;
        String storedCentreId = null;
        String empty = "";
        String userId;
        if(userPreferences != null) {
            userId = userPreferences.getString("pref_user_id", "");
        } else {
            userId = null;
        }

        if(userId == null) {
            userId = "";
        }

        SharedPreferences tokenPreferences = AppPrefs.preferences;
        String token;
        if(tokenPreferences != null) {
            token = tokenPreferences.getString("pref_user_tkn", "");
        } else {
            token = null;
        }

        if(token == null) {
            token = "";
        }

        SharedPreferences centrePreferences = AppPrefs.preferences;
        if(centrePreferences != null) {
            storedCentreId = centrePreferences.getString("pref_centre_id", "");
        }

        // As with the user id and token, a missing centre id becomes an empty string, so no null
        // is sent.
        String centreId = storedCentreId != null ? storedCentreId : empty;
        // The argument order is user, token, centre.
        client.dataApi.getCentreStatus(userId, token, centreId).x(new CheckInCallback(presenter));
    }

    @Override
    public final void onClear() {
        ((CustomClickTextView)this.findCachedView(ViewIds.centre_check_in_btn_rp_sign_in)).setEnabled(false);
    }

    @Override
    public final void onSigned() {
        CustomClickTextView signInButton = (CustomClickTextView)this.findCachedView(ViewIds.centre_check_in_btn_rp_sign_in);
        boolean checked = ((CustomCheckbox)this.findCachedView(ViewIds.centre_check_in_cb_agreement)).isChecked();
        boolean enabled;
        // Sign-in is enabled only when both hold: the agreement box is checked and the pad is not
        // empty. One without the other leaves it disabled.
        if(checked && !((SignatureView)this.findCachedView(ViewIds.centre_check_in_sv)).getSignaturePad().isEmpty()) {
            enabled = true;
        } else {
            enabled = false;
        }

        signInButton.setEnabled(enabled);
    }

    @Override
    public final void showCheckedIn(boolean checkedIn, boolean notifyUser) {
        // The submit button's selected state mirrors checkedIn, and its label offers the opposite
        // action. When checked in, it reads check out and the message confirms check-in; when
        // checked out, the reverse.
        int submitId = ViewIds.centre_check_in_btn_submit;
        ((CustomClickTextView)this.findCachedView(submitId)).setVisibility(View.VISIBLE);
        ((CustomClickTextView)this.findCachedView(submitId)).setSelected(checkedIn);
        TextView submitButton = (CustomClickTextView)this.findCachedView(submitId);
        int messageRes;
        if(checkedIn) {
            submitButton.setText(au.com.dortelio.eikoh.R.string.check_out_centre);
            messageRes = au.com.dortelio.eikoh.R.string.msg_checked_in_centre;
        } else {
            submitButton.setText(au.com.dortelio.eikoh.R.string.check_in_centre);
            messageRes = au.com.dortelio.eikoh.R.string.msg_checked_out_centre;
        }

        // Without notifyUser only the button is refreshed: loading is not hidden, no message is
        // shown and no navigation happens.
        if(notifyUser) {
            this.hideLoading();
            this.showMessageRes(messageRes);
            SharedPreferences preferences = AppPrefs.preferences;
            // After a check-out with PIN mode on, the user goes to the PIN screen and no note
            // dialog appears. A null store counts as PIN mode off.
            if((preferences != null ? preferences.getBoolean("pref_is_pin_mode_enabled", false) : false) && !checkedIn) {
                NavigatorHolder.Navigator.openPinScreen(this);
                return;
            }

            // A check-out without PIN mode opens the note dialog; a check-in does nothing further.
            if(!checkedIn) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = LayoutInflater.from(this)
                        .inflate(au.com.dortelio.eikoh.R.layout.dialog_centre_check_out_note, null);
                builder.setCancelable(true);
                builder.setView(dialogView);
                AlertDialog dialog = builder.create();
                this.checkOutDialog = dialog;
                if(dialog != null) {
                    Window window = dialog.getWindow();
                    if(window != null) {
                        // The window's default background is replaced with a transparent one, so
                        // only the inflated layout's own drawing is visible.
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }

                ((CustomClickTextView)dialogView.findViewById(ViewIds.dialog_centre_check_out_btn_submit))
                        .setOnClickListener(new CentreClickListener(0, dialogView, this));
                ((CircleImageView)dialogView.findViewById(ViewIds.dialog_centre_check_out_btn_cancel))
                        .setOnClickListener(new ClickDispatchListener(2, this));
                // Reads the field back so that show is skipped if create produced no dialog.
                Dialog shownDialog = this.checkOutDialog;
                if(shownDialog != null) {
                    shownDialog.show();
                }
            }
        }
    }

    @Override
    public final void showCommentsAdded(boolean added) {
        // On success the dialog is dismissed and the activity finishes; on failure only a message
        // is shown, and the dialog and the screen stay open.
        if(added) {
            this.showMessageRes(au.com.dortelio.eikoh.R.string.check_out_notes_added);
            Dialog dialog = this.checkOutDialog;
            if(dialog != null) {
                dialog.dismiss();
            }

            this.finish();
        } else {
            this.showMessageRes(au.com.dortelio.eikoh.R.string.check_out_notes_failed);
        }
    }

    @Override
    public final void showOnDuty(boolean onDuty) {
        // Going on duty ends this screen; a failure only shows the booking error and leaves it
        // open.
        if(onDuty) {
            this.showMessageRes(au.com.dortelio.eikoh.R.string.now_on_duty);
            this.finish();
        } else {
            this.showMessageRes(au.com.dortelio.eikoh.R.string.booking_error);
        }
    }

    @Override
    public final void onStartSigning() {
    }

    public CentreCheckInActivity() {
        this.viewCache25 = new LinkedHashMap();
    }
}
