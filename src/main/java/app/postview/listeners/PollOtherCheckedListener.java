/*
 * Keeps the poll's free-text other option exclusive with the regular choices. Any change to the
 * other button clears the validation error on its text field. Checking the button focuses the
 * field and unchecks the poll radio group; unchecking it removes the field's focus.
 */
package app.postview.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.resources2.ViewIds;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.postview.PostView;
import ui.KotlinIntrinsics;

public final class PollOtherCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PostView view;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = PostView.defaultIndex;
        KotlinIntrinsics.checkNotNullParameter(this.view, "this$0");
        ((CustomEditText) this.view.getCachedView(ViewIds.view_post_poll_edt_other)).setError(null);
        View cachedView = this.view.getCachedView(ViewIds.view_post_poll_edt_other);
        if (isChecked) {
            ((CustomEditText) cachedView).requestFocus();
            // Clear the poll choices without triggering the poll listener, then restore it
            ((RadioGroup) this.view.getCachedView(ViewIds.view_post_rg_poll)).setOnCheckedChangeListener(null);
            ((RadioGroup) this.view.getCachedView(ViewIds.view_post_rg_poll)).clearCheck();
            ((RadioGroup) this.view.getCachedView(ViewIds.view_post_rg_poll)).setOnCheckedChangeListener(this.view.pollCheckListener);
            return;
        }
        ((CustomEditText) cachedView).clearFocus();
    }

    public PollOtherCheckedListener(PostView postView) {
        this.view = postView;
    }
}
