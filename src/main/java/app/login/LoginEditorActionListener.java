/*
 * Keyboard action listener for the password field that starts a login attempt through the fragment
 * when the Done action arrives.
 */
package app.login;

import android.view.KeyEvent;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int i = LoginFragment.DEFAULT_FLAG;
        LoginFragment loginFragment = fragment;
        // 6 = EditorInfo.IME_ACTION_DONE
        if (actionId == 6) loginFragment.attemptLogin();
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs after a login attempt.
        return false;
    }
}
