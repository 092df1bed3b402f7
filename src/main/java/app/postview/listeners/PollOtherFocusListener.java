/*
 * Ties focus on the poll's other text field to its radio button. Gaining focus checks that button
 * through the two-argument setChecked, and losing focus leaves it unchanged. It pairs with
 * PollOtherCheckedListener, which focuses the field when the button is checked.
 */
package app.postview.listeners;

import android.view.View;

import app.resources2.ViewIds;
import au.com.dortelio.ui.view.CustomRadioButton;
import au.com.dortelio.ui.view.postview.PostView;
import ui.KotlinIntrinsics;

public final class PollOtherFocusListener implements View.OnFocusChangeListener {
    public final PostView view;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View v, boolean hasFocus) {
        int i = PostView.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(this.view, "this$0");
        if (hasFocus) {
            ((CustomRadioButton) this.view.getCachedView(ViewIds.view_post_poll_rb_other)).setChecked(true, true);
        }
    }

    public PollOtherFocusListener(PostView postView) {
        this.view = postView;
    }
}
