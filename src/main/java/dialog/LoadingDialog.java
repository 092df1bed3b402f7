/*
 * Builds a bare Dialog for waiting states by removing the title and the frame background, so only
 * the content added to it shows.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The plain waiting dialog of BaseActivity.showLoading: no title bar and a see-through frame, so
 * only the spinner the activity adds with addContentView shows over the dimmed screen.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The title feature has to be requested before any content is set, which is why this
        // happens in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
