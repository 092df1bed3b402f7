/*
 * Handles a click on a form's file-picker field. It first points the activity's mediaCountView and
 * mediaLayout at this field's count label and layout. It then opens the camera screen with the
 * layout's tag as the current selection, allowing multiple picks unless singleSelect is set.
 */
package app.formdetails;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.NavigatorHolder;
import au.com.dortelio.ui.forms.details.FormDetailsActivity;
import au.com.dortelio.ui.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

public final class FilePickerClickListener implements View.OnClickListener {
    public final FormDetailsActivity activity;
    public final CustomTextView numberView;
    public final ConstraintLayout filePickerLayout;
    public final boolean singleSelect;

    @Override
    public final void onClick(View view) {
        int defaultInt = FormDetailsActivity.DEFAULT_INT;
        FormDetailsActivity formDetailsActivity = activity;
        CustomTextView customTextView = numberView;
        ConstraintLayout constraintLayout = filePickerLayout;
        // These are set on the activity before the camera opens, making this field the activity's
        // current media target.
        formDetailsActivity.mediaCountView = customTextView;
        formDetailsActivity.mediaLayout = constraintLayout;
        // The tag must be a List or null. A null tag becomes a new empty list so openCamera always
        // receives a list.
        List tag = (List) constraintLayout.getTag();
        if (tag == null) {
            tag = new ArrayList();
        }
        // The fourth argument is the inverse of singleSelect. The other flags are passed as true
        // and false.
        NavigatorHolder.Navigator.openCamera(formDetailsActivity, tag, true, !singleSelect, false);
    }

    public FilePickerClickListener(FormDetailsActivity formDetailsActivity, CustomTextView customTextView, ConstraintLayout constraintLayout, boolean singleSelect) {
        this.activity = formDetailsActivity;
        this.numberView = customTextView;
        this.filePickerLayout = constraintLayout;
        this.singleSelect = singleSelect;
    }
}
