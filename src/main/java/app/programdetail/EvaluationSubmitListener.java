/*
 * Handles the submit button of the program evaluation dialog. Once the evaluation text field
 * passes UiUtils.validateRequired, it dismisses the dialog and takes one of two paths. With no
 * media in activity.mMediaList, it calls EvaluationPresenter.submitEvaluation at once with a null
 * media URL. Otherwise it shows the activity's progress dialog, clears FileUploadService.cancelled
 * and starts an upload whose results go to an UploadResultListener, which submits after a
 * successful upload. Both paths read the text from activity.evaluationDialogView at the moment
 * they submit.
 */
package app.programdetail;

import android.app.AlertDialog;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.config.MediaUtils;
import app.config.UiUtils;
import app.loading.ProgressDialog;
import app.resources2.ViewIds;

import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.CustomEditText;

import java.text.DecimalFormat;
import java.util.Collection;

public final class EvaluationSubmitListener implements View.OnClickListener {
    public final ProgramDetailActivity activity;
    public final AlertDialog dialog;
    public final ProgramEntity.Program program;

    public EvaluationSubmitListener(final ProgramDetailActivity activity, final AlertDialog dialog, final ProgramEntity.Program program) {
        this.activity = activity;
        this.dialog = dialog;
        this.program = program;
    }

    @Override
    public final void onClick(final View view) {
        final int default_CODE = ProgramDetailActivity.DEFAULT_CODE;
        final ProgramDetailActivity activity = this.activity;
        xm.i_2.f(activity, "this$0");
        final ProgramEntity.Program program = this.program;
        xm.i_2.f(program, "$program");
        final View evaluationDialogView = activity.evaluationDialogView;
        Editable editable = null;
        CustomEditText c;
        if (evaluationDialogView != null) {
            // c stays null when the activity holds no dialog view.
            c = (CustomEditText) evaluationDialogView.findViewById(ViewIds.dialog_program_evaluation_edt);
        }
        else {
            c = null;
        }
        xm.i_2.c(c);
        // A failed check leaves the dialog open and sends nothing.
        if (UiUtils.validateRequired(c)) {
            this.dialog.dismiss();
            final Collection mMediaList = activity.mMediaList;
            if (mMediaList == null || mMediaList.isEmpty()) {
                // No media attached: the evaluation is sent right away.
                final EvaluationPresenter presenter = activity.getPresenter();
                final BaseEntity mProgram = activity.mProgram;
                if (mProgram == null) {
                    xm.i_2.l("mProgram");
                    throw null;
                }
                // The program id comes from the activity's mProgram, while the category id and
                // group title come from the tapped program item.
                final String id = mProgram.getId();
                final String categoryId = program.getCategoryId();
                final String groupTitle = program.getGroupTitle();
                final View evaluationDialogView2 = activity.evaluationDialogView;
                if (evaluationDialogView2 != null) {
                    final AppCompatEditText appCompatEditText = (CustomEditText) evaluationDialogView2.findViewById(ViewIds.dialog_program_evaluation_edt);
                    if (appCompatEditText != null) {
                        editable = appCompatEditText.getText();
                    }
                }
                // String.valueOf turns a missing field into the text "null" rather than an empty
                // string.
                presenter.submitEvaluation(id, categoryId, groupTitle, String.valueOf(editable), null);
            }
            else {
                // Media is uploaded first; the evaluation is sent once the upload reports back.
                final ProgressDialog mLoadingView = activity.mLoadingView;
                if (mLoadingView == null) {
                    xm.i_2.l("mLoadingView");
                    throw null;
                }
                if (!mLoadingView.I1()) {
                    final ProgressDialog loadingView = activity.mLoadingView;
                    if (loadingView == null) {
                        xm.i_2.l("mLoadingView");
                        throw null;
                    }
                    loadingView.k4(activity.getSupportFragmentManager(), "");
                }
                // The flag is reset before every upload, so an earlier dismissal through
                // UploadDismissListener, which sets it, does not make UploadResultListener drop
                // this upload's result.
                FileUploadService.cancelled = false;
                final UploadResultListener resultListener = new UploadResultListener(activity, program);
                new DecimalFormat("#.##");
                // The listener is built with the tapped program so that it can submit the same ids
                // once the upload reports back.
                MediaUtils.uploadMediaWithDefaults(activity, activity.mMediaList, resultListener, null, null, 56);
            }
        }
    }
}
