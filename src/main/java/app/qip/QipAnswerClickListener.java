/*
 * Starts uploading the media attached to one QIP answer when its button is tapped. It reads the
 * media for position from the activity. When that list is non-empty, it shows the activity's
 * loading dialog, clears the dismissed flag, and hands the list to MediaUtils with a
 * QipUploadCallback that later records the uploaded URL against qaTag. A null or empty list makes
 * the click do nothing.
 */
package app.qip;

import android.view.View;

import androidx.fragment.app.m_2;
import androidx.fragment.app.o_2;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.qip.QIPActivity;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;

import app.config.MediaUtils;

import ui.KotlinIntrinsics;

public final class QipAnswerClickListener
        implements View.OnClickListener {

    public final QIPActivity activity;
    public final String qaTag;
    public final int requestCode;
    public final int position;

    public QipAnswerClickListener(QIPActivity qIPActivity,
                                  int requestCode,
                                  int position,
                                  String str) {
        this.activity = qIPActivity;
        this.requestCode = requestCode;
        this.position = position;
        this.qaTag = str;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = QIPActivity.DEFAULT_VALUE;
        QIPActivity qipActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(qipActivity, "this$0");
        String qaTag = this.qaTag;
        KotlinIntrinsics.checkNotNullParameter(qaTag, "$qaTag");
        List<MediaEntity> mediaList = qipActivity.getMediaFor(this.position);
        Collection<MediaEntity> collection = mediaList;
        boolean isEmpty = true;
        if (collection != null && !collection.isEmpty()) {
            isEmpty = false;
        }
        if (!isEmpty) {
            m_2 loadingFragment = qipActivity.mLoadingView;
            if (loadingFragment == null) {
                // mLoadingView must be assigned before any click on an answer with media;
                // otherwise the helper throws and no upload starts.
                KotlinIntrinsics.throwUninitializedPropertyAccessException(
                        "mLoadingView");
                throw null;
            }
            if (!loadingFragment.I1()) {
                m_2 loadingDialog = qipActivity.mLoadingView;
                if (loadingDialog == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException(
                            "mLoadingView");
                    throw null;
                }
                loadingDialog.k4(qipActivity.getSupportFragmentManager(), "");
            }
            // Cleared before each upload, so QipUploadCallback goes on to send the update unless
            // QipDismissListener sets the flag again before the upload finishes.
            qipActivity.isDismissed = false;
            // requestCode fills the callback's position parameter, so the later update reports
            // that value to onMediaUpdated.
            QipUploadCallback qipUploadCallback =
                    new QipUploadCallback(qipActivity,
                                          this.requestCode,
                                          qaTag);
            new DecimalFormat("#.##");
            MediaUtils.uploadMediaWithDefaults(qipActivity, mediaList, qipUploadCallback,
                                              "",
                                              null,
                                              48);
        }
    }
}
