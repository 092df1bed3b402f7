/*
 * Receives the results of the media upload started from the evaluation dialog and finishes the
 * evaluation submission. A progress result updates the activity's progress dialog. A finished,
 * successful result submits the evaluation with the returned media URL through
 * EvaluationPresenter, unless the upload was marked cancelled. A finished, failed result or a
 * missing bundle shows the media failure message. The program kept at construction supplies the
 * category id and group title, while the text is read from the dialog view when the result
 * arrives.
 */
package app.programdetail;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.loading.ProgressDialog;
import app.resources2.ViewIds;
import app.upload.UploadResultReceiver;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.services.FileUploadService;
import au.com.dortelio.ui.programdetails.ProgramDetailActivity;
import au.com.dortelio.ui.view.CustomEditText;

public final class UploadResultListener implements UploadResultReceiver.ResultCallback {
    public final ProgramDetailActivity activity;
    public final ProgramEntity.Program program;

    public UploadResultListener(final ProgramDetailActivity activity, final ProgramEntity.Program program) {
        this.activity = activity;
        this.program = program;
    }

    // Code 200 reports upload progress, 201 the end of the upload.
    @Override
    public final void onResult(final int n, final Bundle bundle) {
        final ProgramDetailActivity activity = this.activity;
        // A null bundle shows the failure message for any code, progress included, and leaves the
        // loading state as it is.
        if (bundle == null) {
            activity.showMessageRes(R.string.injury_report_media_fails);
            return;
        }
        Editable editable = null;
        if (n != 200) {
            // Codes other than 200 and 201 are ignored.
            if (n == 201) {
                if (bundle.getBoolean("intent_upload_service_success")) {
                    // A dismissal through UploadDismissListener sets this flag, so the URL is
                    // dropped and only the loading state is cleared.
                    if (FileUploadService.cancelled) {
                        activity.hideLoading();
                        return;
                    }
                    final String string = bundle.getString("intent_upload_service_media_url");
                    // A missing URL becomes "", which submitEvaluation treats as no media.
                    final String mediaUrl = string == null ? "" : string;
                    final EvaluationPresenter presenter = activity.getPresenter();
                    final BaseEntity mProgram = activity.mProgram;
                    if (mProgram == null) {
                        xm.i_2.l("mProgram");
                        throw null;
                    }
                    final String id = mProgram.getId();
                    final ProgramEntity.Program program = this.program;
                    final String categoryId = program.getCategoryId();
                    final String groupTitle = program.getGroupTitle();
                    final View evaluationDialogView = activity.evaluationDialogView;
                    if (evaluationDialogView != null) {
                        final AppCompatEditText appCompatEditText = (CustomEditText) evaluationDialogView.findViewById(ViewIds.dialog_program_evaluation_edt);
                        if (appCompatEditText != null) {
                            editable = appCompatEditText.getText();
                        }
                    }
                    presenter.submitEvaluation(id, categoryId, groupTitle, String.valueOf(editable), mediaUrl);
                    activity.hideLoading();
                    return;
                }
                activity.showMessageRes(R.string.injury_report_media_fails);
                activity.hideLoading();
            }
        }
        else {
            // The progress value goes to updateProgress unchanged, and a missing key yields 0 from
            // Bundle.getInt.
            final int progress = bundle.getInt("intent_upload_service_progress");
            final ProgressDialog loadingView = activity.mLoadingView;
            if (loadingView == null) {
                xm.i_2.l("mLoadingView");
                throw null;
            }
            loadingView.updateProgress(progress);
        }
    }
}
