/*
 * Sends the PIN when the keyboard's done action fires in the code field.
 */
package login.pin;

import android.view.KeyEvent;
import android.widget.TextView;

import ui.KotlinIntrinsics;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    public final PinFragment fragment;

    public PinEditorActionListener(PinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PinFragment pinFragment = this.fragment;
        int i2 = PinFragment.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(pinFragment, "this$0");
        // 6 is the IME "done" action
        if (i == 6) {
            pinFragment.submitPin();
        }
        // Returning false for every action, done included, leaves the action unconsumed, so
        // TextView's own handling still runs.
        return false;
    }
}
