/*
 * Runs one of several click actions across different screens, chosen by the integer kind fixed at
 * construction, with target holding the screen object that the chosen branch casts and acts on.
 * Kinds 0 to 5 each cast target to one specific type, and every other kind treats it as a
 * MediaFragment. A kind paired with a target of the wrong type therefore fails with a
 * ClassCastException only when the view is clicked. The listener keeps no state beyond its two
 * final fields.
 */
package app.checklist;

import android.view.View;

import app.base.BaseFragment;
import app.childdetail.ChildDetailMenuDialog;
import app.config.NavigatorHolder;
import forgotpassword.ForgotPasswordFragment;
import app.login.LoginFragment;
import app.resources2.ViewIds;
import app.selection.MediaFragment;

import au.com.dortelio.ui.handover.HandOverActivity;
import au.com.dortelio.ui.staffcommunications.diaryadd.AddDalveLixActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.SignatureView;

import com.williamww.silkysignature.views.SignaturePad;

import java.util.Objects;

public final class ClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick and must agree with the runtime type of target.
     */
    public final int kind;
    public final Object target;
    
    public ClickListener(final int kind, final Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            // Any kind outside 0 to 5 lands here, and the click only checks that showColor is set,
            // throwing NullPointerException when it is null.
            default: {
                final MediaFragment mediaFragment = (MediaFragment)this.target;
                Objects.requireNonNull(mediaFragment.showColor);
                return;
            }
            case 5: {
                final int default_STATE = SignatureView.NONE;
                // The pad is found through the signature view's cached lookup, so each click
                // clears only the drawing on this view's own pad.
                final SignatureView signatureView = (SignatureView)this.target;
                ((SignaturePad)signatureView.findCachedView(ViewIds.signature_pad)).clear();
                return;
            }
            case 4: {
                final int defaultSpinnerPosition = AddDalveLixActivity.DEFAULT_VALUE;
                final AddDalveLixActivity addDalveLixActivity = (AddDalveLixActivity)this.target;
                // The activity's own mediaList is handed to the camera, together with three fixed
                // flags.
                NavigatorHolder.Navigator.openCamera(addDalveLixActivity, addDalveLixActivity.mediaList, false, true, false);
                return;
            }
            case 3: {
                final int default_FLAG = LoginFragment.DEFAULT_FLAG;
                final BaseFragment loginFragment = (LoginFragment)this.target;
                // Each click creates a fresh forgot-password fragment rather than reusing one.
                loginFragment.openFragment(new ForgotPasswordFragment(), true);
                return;
            }
            case 2: {
                final int visible_FLAG = View.VISIBLE;
                final HandOverActivity handOverActivity = (HandOverActivity)this.target;
                // Empties the bottle time field on the handover screen, leaving the rest of the
                // form unchanged.
                final CustomEditText customEditText = (CustomEditText)handOverActivity.findCachedView(ViewIds.handover_edt_time_bottle);
                customEditText.setText("");
                return;
            }
            case 1: {
                final int default_ARG = ChildDetailMenuDialog.DEFAULT_ARG;
                final ChildDetailMenuDialog childDetailMenuDialog = (ChildDetailMenuDialog)this.target;
                final ChildDetailMenuDialog.MenuListener listener = childDetailMenuDialog.listener;
                // The listener is optional, and when it is null the click still reaches the call
                // below.
                if (listener != null) {
                    listener.openMedicationForm();
                }
                childDetailMenuDialog.f4(false, false);
                return;
            }
            case 0: {
                final int default_INDEX = ChecklistFragment.DEFAULT_INDEX;
                final ChecklistFragment checklistFragment = (ChecklistFragment)this.target;
                checklistFragment.hideKeyboard();
                return;
            }
        }
    }
}
