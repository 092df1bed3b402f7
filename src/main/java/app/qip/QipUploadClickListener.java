/*
 * Opens EditMediaActivity for one QIP answer with its current media, photos only. It first records
 * on the activity the upload button and media count view of the tapped row.
 */
package app.qip;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.editmedia.EditMediaActivity;
import au.com.dortelio.ui.qip.QIPActivity;
import au.com.dortelio.ui.view.CustomClickTextView;

import app.resources2.ViewIds;

import java.io.Serializable;
import java.util.List;

import ui.KotlinIntrinsics;

public final class QipUploadClickListener
        implements View.OnClickListener {

    public final QIPActivity activity;
    public final int position;
    public final int requestCode;
    public final View view;

    public QipUploadClickListener(
            QIPActivity qIPActivity,
            View view,
            int requestCode,
            int position) {
        this.activity = qIPActivity;
        this.view = view;
        this.requestCode = requestCode;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = QIPActivity.DEFAULT_VALUE;
        QIPActivity qipActivity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(qipActivity, "this$0");
        // These activity fields are overwritten on each click, so they always point at the row
        // tapped most recently.
        qipActivity.uploadButton = (ImageView)this.view.findViewById(
                ViewIds.qip_btn_upload);
        qipActivity.mediaCountView = (CustomClickTextView)this.view.findViewById(
                ViewIds.qip_tv_qa_media);
        List<MediaEntity> mediaList = qipActivity.getMediaFor(this.position);
        Intent intent = new Intent(qipActivity,
                EditMediaActivity.class);
        intent.putExtra("intent_camera_show_video", false);
        // The list is cast to Serializable for the extra; a list type that isn't Serializable
        // fails here with ClassCastException, while null passes.
        intent.putExtra("intent_camera_media_selected",
                (Serializable)mediaList);
        // requestCode comes back with the activity result, so the result can be matched to this
        // answer.
        qipActivity.startActivityForResult(intent, this.requestCode);
    }
}
