/*
 * Builds a media grid backed by EditMediaAdapter, lets the user reorder it by drag and add items
 * through the camera screen, then sends the list with MediaUtils.uploadMedia. initData sets up the
 * time spinner, the four-column grid and the ItemTouchHelper, and starts the grid with only the
 * add-media placeholder. Camera results come back through onActivityResult and rebuild the grid
 * via updateMediaList. The send button checks the spinner and the media count, shows the progress
 * dialog and starts the upload; showUploadResult closes the dialog and either finishes or reports
 * failure. adapter and itemTouchHelper are set only in initData, so the click and drag callbacks
 * need it to have run.
 */
package au.com.dortelio.ui.immunisationrecord;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;

import compat.ColorResources;
import app.editmedia.EditMediaAdapter;
import app.belvelix.BelvelixDismissListener;
import app.belvelix.BelvelixPresenter;
import app.belvelix.BelvelixView;
import app.belvelix.MediaUploadCallback;
import app.loading.ProgressDialog;
import touch.MediaTouchCallback;
import listener.OnItemClickListener;
import prefs.AppPrefs;
import app.resources2.ViewIds;
import app.config.MediaUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Collects belvelix media for one child in a reorderable grid and uploads it once a time
 * option other than the default is chosen.
 */
public final class BelvelixRecordActivity extends
        BaseViewModelActivity<BelvelixView, BelvelixPresenter> implements
        BelvelixView, drag.DragStartListener, OnItemClickListener {

    public static final int STABLE = 0;

    @Override
    public final Class<BelvelixPresenter> getPresenterClass() {
        return BelvelixPresenter.class;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_belvelix_record;
    }

    public final LinkedHashMap viewCache = new LinkedHashMap();

    public EditMediaAdapter adapter;

    public final ProgressDialog loadingDialog = new ProgressDialog();

    public ItemTouchHelper itemTouchHelper;

    public boolean dialogDismissed;

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        attachView(this);

        ProgressDialog progressDialog = loadingDialog;
        BelvelixDismissListener dismissListener = new BelvelixDismissListener(this);
        // The dismiss listener is attached before the dialog is ever shown, so every later
        // showLoading uses it.
        progressDialog.dismissListener = dismissListener;

        Spinner timeSpinner = (Spinner) findCachedView(ViewIds.belvelix_spn_time);
        String[] resArr = this.getResources().getStringArray(R.array.belvelixTime);
        ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.item_spn_belvelix, resArr);
        timeSpinner.setAdapter(spinnerAdapter);
        // Tints the spinner background with the primary colour; SRC_ATOP keeps the drawable's
        // shape and alpha and replaces only its colour.
        Drawable bgDrawable = timeSpinner.getBackground();
        Object lock = ColorResources.lock;
        int varColorRes = ColorResources.ColorResolver.getColor(this, R.color.colorPrimary);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        ColorFilter colorFilter = new PorterDuffColorFilter(varColorRes, mode);
        bgDrawable.setColorFilter(colorFilter);

        GridLayoutManager layoutManager = new GridLayoutManagerWrapper(
                GRID_SPAN_COUNT);
        ((RecyclerView) this.findCachedView(ViewIds.belvelix_recycler_view))
                .setLayoutManager(layoutManager);
        adapter = new EditMediaAdapter(this);
        ((RecyclerView) this.findCachedView(ViewIds.belvelix_recycler_view))
                .setAdapter(adapter);
        EditMediaAdapter mAdapter = adapter;
        // The touch callback works on the same adapter instance the grid shows, so drag moves act
        // on the displayed list.
        MediaTouchCallback mTouchCallback = new MediaTouchCallback(mAdapter);
        itemTouchHelper = new ItemTouchHelper(mTouchCallback);
        itemTouchHelper.attachToRecyclerView(
                (RecyclerView) BelvelixRecordActivity.this.findCachedView(ViewIds.belvelix_recycler_view));
        // Null becomes an empty list, which is below either cap and so gets the placeholder; the
        // grid starts with just the add cell.
        updateMediaList(null);
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(
                R.string.belvelix_record);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left))
                .setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right))
                .setImageResource(R.drawable.ic_action_send);
    }

    @Override
    public final void onRightButtonClick() {
        Spinner timeLayout = (Spinner) findCachedView(ViewIds.belvelix_spn_time);

        String selectedTime = timeLayout.getSelectedItem().toString();
        String defaultTime = getString(R.string.item_spn_default);

        // While the spinner still shows the default entry, the send is ignored without any
        // message.
        if (selectedTime.equals(defaultTime)) {
            return;
        }

        dialogDismissed = false;

        ArrayList<MediaEntity> mediaList = adapter.getUploadedMedia();

        // With MIN_UPLOAD_COUNT at 1, an empty list shows the selection error and nothing is
        // uploaded.
        if (mediaList.size() < MIN_UPLOAD_COUNT) {
            showMessageRes(R.string.err_belvelix_select);
        } else {
            showLoading();
            MediaUploadCallback uploadCallback = new MediaUploadCallback(this);
            // The child id comes from the launching intent and is null if that extra was not set.
            String childId = getIntent().getStringExtra("intent_injury_child");
            new DecimalFormat("#.##");
            MediaUtils.uploadMedia(BelvelixRecordActivity.this, mediaList,
                    uploadCallback,
                    childId,
                    "", true);
        }
    }

    @Override
    public final void showLoading() {
        ProgressDialog progressDialog = loadingDialog;

        // Showing only when the dialog is not already added keeps repeated calls from adding the
        // same dialog fragment twice.
        if (!progressDialog.isAdded()) {
            progressDialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public final void hideLoading() {
        // Any exception from the dialog call is caught and dropped, so showUploadResult always
        // goes on to its message.
        try {
            loadingDialog.f4(false, false);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void showUploadResult(boolean isSuccess) {
        hideLoading();

        if (isSuccess) {
            showMessageRes(R.string.msg_belvelix_added);
            // Only a successful upload closes the screen; on failure the grid stays for another
            // try.
            finish();
        } else {
            showMessageRes(R.string.err_belvelix_failed);
        }
    }

    /**
     * Replaces the adapter's items with the given list, changing that list in place by appending
     * the placeholder. For example, with the 20-item flag off and 9 items, 9 < 10, so a
     * placeholder is added and the grid shows 10 cells. With 10 items no placeholder is added and
     * the add cell disappears.
     */
    public final void updateMediaList(List<MediaEntity> itemList) {
        List<MediaEntity> uploadedList = itemList;
        if (itemList == null) uploadedList = new ArrayList<>();
        SharedPreferences preferences = AppPrefs.preferences;
        // Missing preferences count as the flag being off, which gives the 10-item cap.
        boolean isGallery20 = preferences != null
                && preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false);
        // Append the "add media" placeholder while there is room for more items
        boolean shouldUpload = uploadedList.size() < (isGallery20 ? FEATURE_GALLERY_20 : FEATURE_GALLERY_10);

        if (shouldUpload) {
            MediaEntity placeholder = new MediaEntity();
            uploadedList.add(placeholder);
        }

        adapter.setItems(uploadedList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final View findCachedView(int i) {
        LinkedHashMap map = viewCache;
        View view = (View) map.get(i);

        if (view == null) {
            view = this.findViewById(i);
            if (view != null) {
                map.put(i, view);
            }
        }
        return view;
    }

    @Override
    public final void onActivityResult(int i, int i_2, Intent intent) {
        super.onActivityResult(i, i_2, intent);

        // With RESULT_OK the camera's list replaces the grid. If no intent came back, the list is
        // null and the grid resets to only the placeholder.
        if (i_2 == RESULT_OK) {
            switch (i) {
                case REQUEST_CODE_ITEM:
                    Serializable mediaEntities;
                    if (intent != null) {
                        mediaEntities = intent.getSerializableExtra("intent_injury_media");
                    } else {
                        mediaEntities = null;
                    }
                    List<MediaEntity> itemList = (List<MediaEntity>) mediaEntities;
                    updateMediaList(itemList);
            }
        } else if (i == REQUEST_CODE_ITEM) {
            // On a return without RESULT_OK, a blank MediaEntity is appended to the list returned
            // by getUploadedMedia. This is the same kind of entry updateMediaList uses as the add
            // placeholder.
            adapter.getUploadedMedia().add(new MediaEntity());
        }
    }

    @Override
    public final void onItemClick(int i, View view, Object obj) {
        // Only taps on the add button react; other views in a media item are ignored here.
        if (view.getId() == R.id.item_edit_media_btn_add) {
            ArrayList<MediaEntity> mediaList = adapter.getUploadedMedia();
            Intent mIntent = new Intent(this, CameraActivity.class);
            mIntent.putExtra("intent_camera_show_video", false);
            mIntent.putExtra("intent_camera_show_pdf", true);
            mIntent.putExtra("intent_camera_show_mp3", false);
            mIntent.putExtra("intent_camera_return_result", true);
            mIntent.putExtra("intent_is_from_injury", false);
            // The current list goes to the camera screen as the already-selected media.
            mIntent.putExtra("intent_camera_media_selected", mediaList);
            startActivityForResult(mIntent, REQUEST_CODE_ITEM);

        }
    }

    @Override
    public final void onStartDrag(EditMediaAdapter.EditMediaViewHolder editMediaViewHolder) {
        ItemTouchHelper touchHelper = this.itemTouchHelper;
        // Starts a manual drag of the held item through the helper created in initData.
        touchHelper.startDrag(editMediaViewHolder);
    }

    /**
     * Used both when launching the camera and when checking its result in onActivityResult.
     */
    private static final int REQUEST_CODE_ITEM = 108;

    private static final int GRID_SPAN_COUNT = 4;

    private static final int MIN_UPLOAD_COUNT = 1;

    private static final int FEATURE_GALLERY_10 = 10;

    private static final int FEATURE_GALLERY_20 = 20;
}
