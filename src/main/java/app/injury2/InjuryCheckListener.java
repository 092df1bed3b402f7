/*
 * Ties one check box either to the injury report's medical details or to the diary dialog's submit
 * button, chosen by mode: the first reruns updateMedicalDetailsVisibility on any change, the
 * second enables the button only while checked.
 */
package app.injury2;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import app.resources2.ViewIds;
import au.com.dortelio.ui.injuryreport.InjuryReportActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

public final class InjuryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * The target is typed as KeyEvent.Callback, which both Activity and View implement; if it
     * doesn't match the mode, the cast throws ClassCastException on the first change.
     */
    public final KeyEvent.Callback target;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // mode 0: target is the injury report activity; otherwise it is the diary completion dialog view
        switch (this.mode) {
            case 0:
                ((InjuryReportActivity) this.target).updateMedicalDetailsVisibility();
                return;
            default:
                ((CustomClickTextView) ((View) this.target).findViewById(ViewIds.dialog_diary_complete_btn_submit)).setEnabled(checked);
                return;
        }
    }

    public InjuryCheckListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
