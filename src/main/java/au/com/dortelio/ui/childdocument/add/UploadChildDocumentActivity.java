/*
 * Lets the user pick media, shows a preview of it, and uploads it once a title is filled in.
 * initData registers this activity as the presenter's view and wires the time field, its clear
 * button, the media image and the media clear button. onActivityResult replaces the medias list
 * and updateMediaPreview redraws the image and clear button from that list. onRightButtonClick
 * validates the title and the list, shows the progress dialog and starts the upload with an
 * UploadServiceListener built on this activity. onDocumentAdded closes the dialog and either
 * finishes the screen or reports the failure.
 */
package au.com.dortelio.ui.childdocument.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;

import app.attendance.ActionClickListener3;
import app.attendance.FormClickListener;
import attendance.IndexedClickListener;
import app.childdocument2.UploadPresenter;
import app.childdocument2.UploadServiceListener;
import app.childdocument2.UploadView;
import app.childdocument2.ViewClickListener;
import app.config.MediaUtils;
import app.config.UiUtils;
import app.loading.ProgressDialog;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.RectangleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class UploadChildDocumentActivity extends BaseViewModelActivity<UploadView, UploadPresenter> implements UploadView {

    public static final int DEFAULT_VALUE;
    public final LinkedHashMap<Integer, View> _$_findViewCache;
    /**
     * Shown by onRightButtonClick before the upload starts and dismissed in onDocumentAdded.
     */
    public final ProgressDialog progressDialog2;
    /**
     * Starts empty and is replaced as a whole by onActivityResult. Only its first element is
     * previewed, but every element is handed to the upload.
     */
    public ArrayList<MediaEntity> medias;

    public UploadChildDocumentActivity() {
        this._$_findViewCache = new LinkedHashMap<>();
        this.progressDialog2 = new ProgressDialog();
        this.medias = new ArrayList<>();
    }

    @Override
    public final Class<UploadPresenter> getPresenterClass() {
        return UploadPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_upload_child_document;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        ((RectangleImageView) findCachedView(ViewIds.upload_child_document_imv_media)).heightRatio = 0.6f;
        ((CustomEditText) findCachedView(ViewIds.upload_child_document_tv_time)).setOnClickListener(new ViewClickListener(0, UploadChildDocumentActivity.this));
        ((CustomEditText) findCachedView(ViewIds.upload_child_document_tv_time)).addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged does any work; TextWatcher requires the other two callbacks,
            // so they are left empty.
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // the clear button is only shown while the field has text
            @Override
            public void afterTextChanged(Editable editable) {
                // Null or empty text sets the button to GONE, so it takes no layout space; any
                // text makes it VISIBLE.
                UploadChildDocumentActivity uploadChildDocumentActivity = UploadChildDocumentActivity.this;
                ((ImageButton) uploadChildDocumentActivity.findCachedView(ViewIds.upload_child_document_btn_clear_time)).setVisibility((editable == null || editable.length() == 0)?View.GONE:View.VISIBLE);
            }
        });
        ((ImageButton) findCachedView(ViewIds.upload_child_document_btn_clear_time)).setOnClickListener(new FormClickListener(UploadChildDocumentActivity.this,1));
        ((RectangleImageView) findCachedView(ViewIds.upload_child_document_imv_media)).setOnClickListener(new IndexedClickListener(2, UploadChildDocumentActivity.this));
        ((CustomImageButton) findCachedView(ViewIds.upload_child_document_btn_clear)).setOnClickListener(new ActionClickListener3(1, UploadChildDocumentActivity.this));
    }

    @Override
    public final void onRightButtonClick() {
        // A title that fails validateRequired ends the click here, before any dialog or upload.
        CustomEditText customEditText = (CustomEditText) findCachedView(ViewIds.upload_child_document_tv_title);
        if (!UiUtils.validateRequired(customEditText)) {
            return;
        }
        // At least one media item is required; with an empty list the user only gets the
        // please_attach_file message.
        if (this.medias.isEmpty()) {
            showMessageRes(R.string.please_attach_file);
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The dialog goes up before the upload call, so it covers the whole request until
        // onDocumentAdded dismisses it.
        this.progressDialog2.show(fragmentManager, "");
        UploadServiceListener uploadServiceListener = new UploadServiceListener(this);
        new DecimalFormat("#.##");
        // The listener wraps this activity, and the list, the "childrendocuments" string and 32
        // are passed unchanged.
        MediaUtils.uploadMediaWithDefaults(this, this.medias, uploadServiceListener, "", "childrendocuments", 32);
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_send);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.upload_document);
    }

    @Override
    public final void onDocumentAdded(boolean isSuccess) {
        // Any exception from dismissing is swallowed, so the result message below is shown either
        // way.
        try {
            this.progressDialog2.dismiss();
        } catch (Exception e) {
            // a failed dismiss is ignored
        }
        // On success the screen closes. On failure it stays open with medias unchanged, so the
        // user can tap send again.
        if (isSuccess) {
            showMessageRes(R.string.document_uploaded);
            finish();
            return;
        }
        showMessageRes(R.string.upload_fails);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<MediaEntity> arrayList = null;
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code leaves medias and the preview as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The extra is read as an ArrayList<MediaEntity> under the "intent_injury_media"
                // key.
                arrayList = (ArrayList<MediaEntity>) data.getSerializableExtra("intent_injury_media");
            }
            // A missing extra or null data keeps the previous list, but the preview is still
            // refreshed.
            if (arrayList != null) {
                this.medias = arrayList;
            }
            updateMediaPreview();
        }
    }

    public final void updateMediaPreview() {
        // An empty list hides the clear button and shows the add icon with CENTER_INSIDE, so the
        // icon is not cropped.
        if (this.medias.isEmpty()) {
            ((CustomImageButton) findCachedView(ViewIds.upload_child_document_btn_clear)).setVisibility(View.GONE);
            ((RectangleImageView) findCachedView(ViewIds.upload_child_document_imv_media)).setImageResource(R.drawable.ic_market_add);
            ((RectangleImageView) findCachedView(ViewIds.upload_child_document_imv_media)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return;
        }
        ((CustomImageButton) findCachedView(ViewIds.upload_child_document_btn_clear)).setVisibility(View.VISIBLE);
        ((RectangleImageView) findCachedView(ViewIds.upload_child_document_imv_media)).setScaleType(ImageView.ScaleType.CENTER_CROP);
        UiUtils.INSTANCE.loadThumbnail(UploadChildDocumentActivity.this, (RectangleImageView) findCachedView(ViewIds.upload_child_document_imv_media), this.medias.get(0), true, false);
    }

    @Override
    public final View findCachedView(int i) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        // Found views are stored by id; null results are not stored and are looked up again.
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
