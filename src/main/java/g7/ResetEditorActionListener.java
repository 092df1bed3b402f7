/*
 * Connects the keyboard action of the confirmation field to ResetPasswordActivity.submitReset.
 */
package g7;

import android.view.KeyEvent;
import android.widget.TextView;

import au.com.dortelio.ui.resetpassword.ResetPasswordActivity;

/**
 * Submits the change when the keyboard's done action fires on the confirmation field.
 */
public final class ResetEditorActionListener implements TextView.OnEditorActionListener {
    public final ResetPasswordActivity activity;

    public ResetEditorActionListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action
        if (actionId == 6) {
            activity.submitReset();
        }
        // Returning false leaves the action unconsumed, so the system still applies its default
        // handling, such as closing the keyboard.
        return false;
    }
}
