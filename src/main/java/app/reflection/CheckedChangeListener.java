package app.reflection;

import android.widget.CompoundButton;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.reflections.addreflection.ReflectionActivity;
import au.com.dortelio.ui.upload.UploadActivity;

/**
 * This listener implementation is use to determine which checkedChange event to use when
 * the identifier id is matched correspond to one of checked chang event in Reflection Activity and Upload Activity.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseViewModelActivity activity;

    public final int type;

    public CheckedChangeListener(BaseViewModelActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Type 0 means the activity must be a ReflectionActivity; any other value casts to
        // UploadActivity, and a mismatch throws ClassCastException.
        switch (type) {
            case 0:
                /* Begin Reflection Activity */
                ReflectionActivity r = (ReflectionActivity) activity;
                r.updateDraftIcon();

                break;
            default:
                /* Begin Upload Activity */
                UploadActivity u = (UploadActivity) activity;
                // Message is inverted from the switch state: checked shows the comment-turned-off
                // message.
                u.showMessageRes(checked ? R.string.comment_turned_off : R.string.comment_turned_on);

                break;
        }
    }
}
