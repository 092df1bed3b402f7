/*
 * Submits the forgot-password form when the keyboard's done action fires on the email input.
 */
package forgotpassword;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotEditorActionListener implements TextView.OnEditorActionListener {

    public final ForgotPasswordFragment fragment;

    public ForgotEditorActionListener(ForgotPasswordFragment forgotPasswordFragment) {
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int i = ForgotPasswordFragment.DEFAULT_CODE;
        ForgotPasswordFragment forgotPasswordFragment = this.fragment;
        Intrinsics.checkNotNullParameter(forgotPasswordFragment, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            forgotPasswordFragment.submitForgotPassword();
        }
        // Returning false leaves the action unconsumed, so the platform's default handling for the
        // done action still runs after the submit starts.
        return false;
    }
}
