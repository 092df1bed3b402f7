/*
 * Hosts a media picker with picture, video, audio and gallery modes, each chosen by a button and
 * shown by swapping three fragments inside this activity. getLayoutResId stores the intent flags
 * that initData later reads. initData preselects a mode from the first already chosen media item,
 * then checks runtime permissions and either requests them or calls initFragments. After a short
 * delay, initFragments applies updateSelectedMode, which maps the selected button to a fragment
 * through switchFragment and prepares the camera for picture and video. Results that return with
 * request code 108 are merged into mediaList and passed back to the caller.
 */
package au.com.dortelio.ui.camera;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.o_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.mvvm.base.BaseActivity;
import au.com.dortelio.ui.view.CustomImageButton;
import au.com.dortelio.ui.view.CustomTextView;

import app.base.BaseFragment;

import app.camera.ActionClickListener;
import app.camera.AudioRecordFragment;
import app.camera.ConfirmClickListener;
import app.camera.DialogActionClickListener;
import app.camera.ParentActionClickListener;
import app.camera.SurfaceSizeListener;
import app.camera.VideoCaptureFragment;

import compat.ActivityCompatHelper;

import compat.ColorResources;

import app.gallery.GalleryFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import app.resources2.ViewIds;

import app.config.UiUtils;

public final class CameraActivity extends BaseActivity {
    public static final int DEFAULT_VALUE3;
    /**
     * Media already chosen, taken from the intent in initData. It may be null, and
     * onActivityResult replaces or extends it before returning it.
     */
    public List<MediaEntity> mediaList;
    public boolean showVideo;
    public boolean showPdf;
    public boolean showAudio;
    public boolean returnResult;
    /**
     * The one mode button currently marked selected. updateSelectedMode reads its id to choose a
     * fragment. initData sets it, so it is non-null from then on.
     */
    public View selectedButton;
    public GalleryFragment galleryFragment;
    public AudioRecordFragment audioFragment;
    /**
     * Serves both picture and video, and its isVideoMode flag tells the two apart.
     */
    public VideoCaptureFragment cameraFragment;
    public boolean fromInjury;
    /**
     * Caches views by id for findCachedView; ids that are not found are never stored.
     */
    public final LinkedHashMap viewCache21;

    static {
        DEFAULT_VALUE3 = 0;
    }

    public CameraActivity() {
        this.viewCache21 = new LinkedHashMap();
    }

    /**
     * Adds all three fragments in one transaction, and only the camera can start visible. Because
     * commit is asynchronous, the selected mode is applied 100 ms later on the main thread. That
     * delayed call also hides the loading indicator shown here.
     */
    public final void initFragments(final boolean hideCamera) {
        this.showLoading();
        this.cameraFragment = new VideoCaptureFragment();
        this.audioFragment = new AudioRecordFragment();
        final boolean fromInjury = this.fromInjury;
        final GalleryFragment galleryFragment = new GalleryFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_is_single", fromInjury);
        galleryFragment.a4(bundle);
        this.galleryFragment = galleryFragment;
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.camera_fm_audio, this.audioFragment, "Audio");
        transaction.hide(this.audioFragment);
        transaction.add(R.id.camera_fm_gallery, this.galleryFragment, "Gallery");
        transaction.hide(this.galleryFragment);
        transaction.add(R.id.camera_fm_camera, this.cameraFragment, "Camera");
        if (hideCamera) {
            transaction.hide(this.cameraFragment);
        }
        transaction.commit();
        new Handler(Looper.getMainLooper()).postDelayed(() -> { updateSelectedMode(); hideLoading(); }, 100L);
    }

    public static void showFragment(final BaseFragment baseFragment, final FragmentTransaction transaction) {
        // FragmentTransaction.show throws IllegalStateException for such a fragment.
        transaction.show(baseFragment);
    }

    @Override
    public View findCachedView(final int i) {
        LinkedHashMap cache;
        View found;
        View view;
        if ((view = (View)(cache = this.viewCache21).get(i)) == null && (found = this.findViewById(i)) != null) {
            found = (View)cache.put((Object)i, (Object)(view = found));
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        // The intent flags are stored while the layout id is requested. initData reads showVideo
        // and showAudio, so it depends on this method having run first.
        this.fromInjury = this.getIntent().getBooleanExtra("intent_is_from_injury", false);
        this.showVideo = this.getIntent().getBooleanExtra("intent_camera_show_video", false);
        this.showPdf = this.getIntent().getBooleanExtra("intent_camera_show_pdf", false);
        this.showAudio = this.getIntent().getBooleanExtra("intent_camera_show_mp3", false);
        this.returnResult = this.getIntent().getBooleanExtra("intent_camera_return_result", false);
        return R.layout.activity_camera;
    }

    @Override
    public void initData(final Bundle bundle) {
        // Only the video and audio buttons can be hidden here; the picture and gallery buttons
        // stay as the layout defines them.
        if (!this.showVideo) {
            ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_video)).setVisibility(View.GONE);
        }
        if (!this.showAudio) {
            ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_audio)).setVisibility(View.GONE);
        }
        // A missing extra leaves mediaList null, which keeps the picture button as the default
        // selection.
        this.mediaList = (List<MediaEntity>)this.getIntent().getSerializableExtra("intent_camera_media_selected");
        this.selectedButton = (View)(CustomImageButton)this.findCachedView(ViewIds.camera_btn_picture);
        final Collection<MediaEntity> mediaList = this.mediaList;
        boolean granted = true;
        // Preselect the mode matching the first already selected media item.
        if (mediaList != null && !mediaList.isEmpty()) {
            final MediaEntity mediaEntity = this.mediaList.get(0);
            if (mediaEntity.isFromGallery()) {
                this.selectedButton = (View)(CustomImageButton)this.findCachedView(ViewIds.camera_btn_gallery);
            }
            else if (mediaEntity.isVideo()) {
                int buttonId;
                // Items flagged isVideo are split by the media type of their data: audio selects
                // the audio button, anything else selects the video button.
                if ("audio".equals(UiUtils.getMediaType(mediaEntity.getData()))) {
                    buttonId = ViewIds.camera_btn_audio;
                }
                else {
                    buttonId = ViewIds.camera_btn_video;
                }
                this.selectedButton = (View)(CustomImageButton)this.findCachedView(buttonId);
            }
        }
        final View selectedButton = this.selectedButton;
        selectedButton.setSelected(true);
        ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_audio)).setOnClickListener((View.OnClickListener)new ActionClickListener(0, (Object)this));
        ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_video)).setOnClickListener((View.OnClickListener)new ParentActionClickListener(0, (Object)this));
        ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_gallery)).setOnClickListener((View.OnClickListener)new DialogActionClickListener(this, 0));
        ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_picture)).setOnClickListener((View.OnClickListener)new ConfirmClickListener(this, 0));
        String[] permissions;
        // API 29 and above also need ACCESS_MEDIA_LOCATION; otherwise the list is the same.
        if (Build.VERSION.SDK_INT >= 29) {
            permissions = new String[] { "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION" };
        }
        else {
            permissions = new String[] { "android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" };
        }
        // Stops at the first permission whose check is nonzero. The whole list is then requested,
        // not only the missing ones, and initFragments waits for onRequestPermissionsResult.
        for (final String permission : permissions) {
            if (ColorResources.checkSelfPermission(this, permission) != 0) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            ActivityCompatHelper.requestPermissions(0, this, permissions);
            return;
        }
        this.initFragments(false);
    }

    /**
     * Switching is ignored while a video or audio is recording, so an active capture is not torn
     * down.
     */
    public final void onModeButtonClick(final View view) {
        // Clicking the button that is already selected does nothing, so the current fragment and
        // camera are not restarted.
        if (view.isSelected()) {
            return;
        }
        final VideoCaptureFragment cameraFragment = this.cameraFragment;
        if (cameraFragment != null) {
            if (cameraFragment.isRecording) {
                return;
            }
        }
        final AudioRecordFragment audioFragment = this.audioFragment;
        if (audioFragment != null) {
            if (audioFragment.isRecording) {
                return;
            }
        }
        // Selection moves to the clicked button before updateSelectedMode runs, because that
        // method reads selectedButton's id and the video button's selected state.
        final View selectedButton = this.selectedButton;
        selectedButton.setSelected(false);
        view.setSelected(true);
        this.selectedButton = view;
        this.updateSelectedMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only when L1 returns true for the camera fragment is the camera released and its preview
        // restarted on resume.
        final o_2 fragment = this.cameraFragment;
        if (fragment != null && fragment.L1()) {
            final VideoCaptureFragment cameraFragment = this.cameraFragment;
            cameraFragment.releaseCamera();
            cameraFragment.startPreviewDelayed();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only a successful result (-1 is RESULT_OK) with request code 108, and in that
        // case the activity always finishes with a result.
        if (resultCode == -1 && requestCode == 108) {
            final List list = (List)((intent != null) ? intent.getSerializableExtra("intent_injury_media") : null);
            final Collection collection = (Collection)list;
            // A non-empty list whose first item is not a video is appended to mediaList. A video
            // list, or an empty or missing one, is forwarded unchanged. For example, if mediaList
            // holds one video and two pictures come back, the video is dropped and the result
            // holds just the two pictures.
            if (collection != null && !collection.isEmpty() && !((MediaEntity)list.get(0)).isVideo()) {
                final List<MediaEntity> mediaList = this.mediaList;
                // A single selected video is replaced instead of being mixed with pictures.
                if (mediaList == null || (mediaList.size() == 1 && mediaList.get(0).isVideo())) {
                    this.mediaList = new ArrayList<MediaEntity>();
                }
                this.mediaList.addAll((Collection)list);
                final Intent result = new Intent();
                result.putExtra("intent_injury_media", (Serializable)this.mediaList);
                this.setResult(-1, result);
            }
            else {
                this.setResult(-1, intent);
            }
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults or any denied permission finishes the activity. Only when every
        // permission is granted does initFragments run, 200 ms later on the main thread.
        if (!(grantResults.length == 0)) {
            for (final int result : grantResults) {
                if (result != 0) {
                    this.finish();
                    return;
                }
            }
            new Handler(Looper.getMainLooper()).postDelayed(() -> initFragments(false), 200L);
            return;
        }
        this.finish();
    }

    @Override
    public void onRightButtonClick() {
        final GalleryFragment galleryFragment = this.galleryFragment;
        // Relies on initFragments having already created galleryFragment.
        galleryFragment.hideKeyboard();
    }

    /**
     * Mode 1 shows the gallery, mode 2 the camera and mode 3 audio, hiding the other two
     * fragments. Any other value commits an empty transaction. commitAllowingStateLoss does not
     * throw if this runs after the activity state has been saved.
     */
    public final void switchFragment(final int mode) {
        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mode != 1) {
            if (mode == 2) {
                transaction.hide(this.audioFragment);
                transaction.hide(this.galleryFragment);
                showFragment(this.cameraFragment, transaction);
            }
            else if (mode == 3) {
                transaction.hide(this.galleryFragment);
                transaction.hide(this.cameraFragment);
                showFragment(this.audioFragment, transaction);
            }
        }
        else {
            transaction.hide(this.audioFragment);
            transaction.hide(this.cameraFragment);
            showFragment(this.galleryFragment, transaction);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps the selected button's id to a mode: audio to 3, gallery to 1, and picture and video
     * both to 2, where the camera fragment is also set up. Any other id changes nothing.
     */
    public final void updateSelectedMode() {
        final View selectedButton = this.selectedButton;
        switch (selectedButton.getId()) {
            case R.id.camera_btn_audio:
                this.switchFragment(3);
                break;
            case R.id.camera_btn_gallery:
                this.switchFragment(1);
                break;
            case R.id.camera_btn_picture:
            case R.id.camera_btn_video: {
                this.switchFragment(2);
                final VideoCaptureFragment cameraFragment = this.cameraFragment;
                // Video mode comes from the video button's selection rather than from
                // selectedButton, so the picture button gives a still camera with the timer
                // hidden. INVISIBLE, unlike GONE, keeps the timer's space in the layout.
                final boolean videoMode = cameraFragment.isVideoMode = ((CustomImageButton)this.findCachedView(ViewIds.camera_btn_video)).isSelected();
                if (videoMode) {
                    final CustomTextView timer = (CustomTextView)cameraFragment.findCachedView(ViewIds.camera_tv_timer);
                    if (timer != null) {
                        timer.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    final CustomTextView timer = (CustomTextView)cameraFragment.findCachedView(ViewIds.camera_tv_timer);
                    if (timer != null) {
                        timer.setVisibility(View.INVISIBLE);
                    }
                }
                // With no camera, a long toast (duration 1 is Toast.LENGTH_LONG) reports the
                // error, yet the release and preview restart below still run.
                final int numberOfCameras = Camera.getNumberOfCameras();
                if (numberOfCameras <= 0) {
                    Toast.makeText(cameraFragment.getActivityOrThrow(), cameraFragment.u1(R.string.err_can_not_open_camera), 1).show();
                }
                else {
                    if (numberOfCameras == 1) {
                        ((ImageButton)cameraFragment.findCachedView(ViewIds.camera_btn_switch)).setVisibility(View.GONE);
                    }
                    else {
                        ((ImageButton)cameraFragment.findCachedView(ViewIds.camera_btn_switch)).setVisibility(View.VISIBLE);
                    }
                    // -1 means no camera has been chosen yet, so an id set earlier is kept.
                    if (cameraFragment.getCameraId() == -1) {
                        // Use the first back-facing camera, otherwise the last one checked.
                        final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        // Facing 0 is CAMERA_FACING_BACK. For example, with cameras 0 front, 1
                        // back and 2 front, ids 0 and then 1 are set and the loop stops at 1. If
                        // every camera faces front, the id ends at the last index.
                        for (int i = 0; i < numberOfCameras; i++) {
                            Camera.getCameraInfo(i, cameraInfo);
                            final int facing = cameraInfo.facing;
                            cameraFragment.setCameraId(i);
                            if (facing == 0) {
                                break;
                            }
                        }
                    }
                    ((SurfaceView)cameraFragment.findCachedView(ViewIds.camera_surface_view)).getViewTreeObserver().addOnGlobalLayoutListener(new SurfaceSizeListener(cameraFragment));
                    ((SurfaceView)cameraFragment.findCachedView(ViewIds.camera_surface_view)).getHolder().setType(3);
                }
                // Runs on every entry to picture or video mode, whatever the camera count.
                cameraFragment.releaseCamera();
                cameraFragment.startPreviewDelayed();
                break;
            }
            default:
                break;
        }
    }
}
