/*
 * Lets the user review picked media, choose a collage layout and optionally tag users, then
 * returns the result to its caller. Media arrive in the intent or, when none are given, come back
 * from CameraActivity under request code 108. onItemClick reopens the camera with part of the
 * list, and onActivityResult merges what returns. Each refill appends a blank entry below the
 * gallery limit, and updateCollagesVisibility then sets the collage choices from the list size.
 * When tagging applies, the focus group and users are loaded through the presenter callbacks, and
 * onRightButtonClick stores the checked users in SelectionCache.taggedUsers beside the returned
 * media and grid type.
 */
package au.com.dortelio.ui.editmedia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import utils.SelectionCache;
import app.editmedia.CollageAdapter;
import app.editmedia.EditMediaAdapter;
import app.editmedia.EditMediaTask;
import app.resources2.ViewIds;
import app.privitix.PeopleAdapter;
import app.privitix.PriviTixPresenter;
import app.privitix.PriviTixView;
import app.ui.RecyclerDivider;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.camera.CameraActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.GridLayoutManagerWrapper;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import text.KotlinStringReplacer;

import touch.MediaTouchCallback;
import drag.DragStartListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

import listener.OnItemClickListener;

public final class EditMediaActivity extends BaseViewModelActivity<PriviTixView, PriviTixPresenter> implements PriviTixView, OnItemClickListener, DragStartListener {
    public final LinkedHashMap viewCache43 = new LinkedHashMap<>();

    /**
     * Camera options read from the intent in initData and passed on unchanged to every
     * CameraActivity launch.
     */
    public boolean showVideo;
    public boolean showPdf;
    public boolean showMp3;

    /**
     * Working media list; after each refill it may end with the blank entry added below the limit.
     */
    public ArrayList<MediaEntity> selectedMedia;

    public EditMediaAdapter mediaAdapter;

    public PeopleAdapter tagAdapter;

    public CollageAdapter collagesAdapter;

    /**
     * Built over a MediaTouchCallback for mediaAdapter and attached to the media grid; onStartDrag
     * hands view holders to it.
     */
    public ItemTouchHelper itemTouchHelper;

    public List<UserEntity> taggedUsers;

    public List<UserEntity> users;
    public static final int DEFAULT_VALUE6 = 0;

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        attachView(this);
        // Tagging views are configured and made visible only when shouldShowTagging is true;
        // otherwise they keep their layout visibility.
        if (shouldShowTagging()) {
            RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_people);
            LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(1, false);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(linearLayoutManagerWrapper);
                recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
            }
            ((CustomTextView) findCachedView(ViewIds.edit_media_lb_tagging)).setVisibility(View.VISIBLE);
            ((Spinner) findCachedView(ViewIds.edit_media_spn_room)).setVisibility(View.VISIBLE);
            ((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_people)).setVisibility(View.VISIBLE);
        }
        // The tag adapter is created and attached even when tagging is hidden, because
        // onRightButtonClick always reads its checked entities.
        this.tagAdapter = new PeopleAdapter(this, false);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_people);
        PeopleAdapter peopleAdapter2 = this.tagAdapter;
        recyclerView2.setAdapter(peopleAdapter2);
        ((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view)).setLayoutManager(new GridLayoutManagerWrapper(4));
        // Media already picked by the caller; the cast is unchecked, and the value is null when
        // the extra is missing.
        this.selectedMedia = (ArrayList) getIntent().getSerializableExtra("intent_camera_media_selected");
        this.showVideo = getIntent().getBooleanExtra("intent_camera_show_video", false);
        this.showPdf = getIntent().getBooleanExtra("intent_camera_show_pdf", false);
        this.showMp3 = getIntent().getBooleanExtra("intent_camera_show_mp3", false);
        this.mediaAdapter = new EditMediaAdapter(this);
        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.edit_media_recycler_view);
        EditMediaAdapter editMediaAdapter = this.mediaAdapter;
        recyclerView3.setAdapter(editMediaAdapter);
        this.collagesAdapter = new CollageAdapter(this, this);
        ((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_collages)).setAdapter(this.collagesAdapter);
        EditMediaAdapter editMediaAdapter2 = this.mediaAdapter;
        // Touch handling for the media grid comes from MediaTouchCallback over mediaAdapter;
        // attaching the helper here is what lets onStartDrag start drags.
        MediaTouchCallback mediaTouchCallback = new MediaTouchCallback(editMediaAdapter2);
        this.itemTouchHelper = new ItemTouchHelper(mediaTouchCallback);
        ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
        itemTouchHelper.attachToRecyclerView((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view));
        ArrayList<MediaEntity> arrayList = this.selectedMedia;
        // With nothing picked, the camera opens at once with a fresh empty list and setup stops,
        // so the grid is filled later by onActivityResult and the grid-type preselection below
        // never runs.
        if (arrayList == null || arrayList.isEmpty()) {
            ArrayList<MediaEntity> arrayList2 = this.selectedMedia = new ArrayList<>();
            boolean z = this.showVideo;
            boolean z2 = this.showPdf;
            boolean z3 = this.showMp3;
            Intent cameraIntent = new Intent(this, CameraActivity.class);
            cameraIntent.putExtra("intent_camera_show_video", z);
            cameraIntent.putExtra("intent_camera_show_pdf", z2);
            cameraIntent.putExtra("intent_camera_show_mp3", z3);
            cameraIntent.putExtra("intent_camera_return_result", true);
            cameraIntent.putExtra("intent_is_from_injury", false);
            cameraIntent.putExtra("intent_camera_media_selected", arrayList2);
            startActivityForResult(cameraIntent, 108);
            return;
        }
        ArrayList<MediaEntity> arrayList4 = this.selectedMedia;
        int size = arrayList4.size();
        SharedPreferences preferences = AppPrefs.preferences;
        // The limit is 20 when PREF_CONFIG_FEATURE_GALLERY_20 is set, and 10 otherwise, including
        // when preferences are null; e.g. 7 picked items under a limit of 10 become 8 entries.
        boolean pref_featured_20_apply = preferences != null ? preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false) : false;
        int i = 20;
        if (!pref_featured_20_apply) {
            i = 10;
        }
        // an empty entry acts as the "add more" slot while below the limit
        if (size < i) {
            ArrayList<MediaEntity> arrayList5 = this.selectedMedia;
            arrayList5.add(new MediaEntity());
        }
        EditMediaAdapter mAdapter = this.mediaAdapter;
        mAdapter.setItems(this.selectedMedia);
        mAdapter.notifyDataSetChanged();
        // The size check runs after the blank entry is appended, so 2 picked items plus the blank
        // give size 3, and the collages show.
        updateCollagesVisibility();
        Intent intent = getIntent();
        String collageGrid = intent != null ? intent.getStringExtra("intent_camera_grid_type") : null;
        // Grid names map to collage indexes 1 to 6; an unknown name maps to 0. onRightButtonClick
        // maps the same indexes back, so the two tables must stay in step.
        if (!(collageGrid == null || collageGrid.length() == 0)) {
            int collageIndex;
            switch (collageGrid) {
                case "grid2a":
                    collageIndex = 1;
                    break;
                case "grid2b":
                    collageIndex = 2;
                    break;
                case "grid3a":
                    collageIndex = 3;
                    break;
                case "grid3b":
                    collageIndex = 4;
                    break;
                case "grid4a":
                    collageIndex = 5;
                    break;
                case "grid4b":
                    collageIndex = 6;
                    break;
                default:
                    collageIndex = 0;
                    break;
            }
            CollageAdapter collageAdapter = this.collagesAdapter;
            // Both the old and the new positions are notified, so the old highlight clears and the
            // new one draws; an equal index changes nothing.
            int oldIndex = collageAdapter.selectedIndex;
            if (oldIndex != collageIndex) {
                collageAdapter.selectedIndex = collageIndex;
                collageAdapter.notifyItemChanged(collageIndex);
                collageAdapter.notifyItemChanged(oldIndex);
            }
            ((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_collages)).scrollToPosition(collageIndex);
        }
        // Runs only after the grid is filled; onActivityResult repeats this load on every
        // RESULT_OK return.
        if (shouldShowTagging()) {
            showLoading();
            getPresenter().loadFocusGroup();
        }
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final View findCachedView(int i) {
        LinkedHashMap viewCache43 = this.viewCache43;
        View view = (View) viewCache43.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache43.put(i, view);
            }
        }
        return view;
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final int getLayoutResId() {
        return R.layout.activity_edit_media;
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.title_gallery);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final Class<PriviTixPresenter> getPresenterClass() {
        return PriviTixPresenter.class;
    }

    // Tagging is offered only to non-parent users who opened the screen from a push.
    public final boolean shouldShowTagging() {
        boolean openFromPush = getIntent().getBooleanExtra("intent_open_from_push", false);
        SharedPreferences preferences = AppPrefs.preferences;
        // A missing preference or null preferences gives an empty type, which turns tagging off.
        String pref_user_type = preferences != null ? preferences.getString("pref_user_type", "") : null;
        if (pref_user_type == null) {
            pref_user_type = "";
        }
        return pref_user_type.length() != 0 && !KotlinStringReplacer.equals(pref_user_type, "parent", true) && openFromPush;
    }

    @Override // app.privitix.PriviTixView
    public final void showFocusGroupUsers(List<UserEntity> list) {
        this.taggedUsers = list;
        // The focus-group list is kept in taggedUsers, and users are then requested with the tags
        // a previous confirm left in SelectionCache.taggedUsers.
        getPresenter().loadUsers(SelectionCache.taggedUsers);
    }

    @Override // app.privitix.PriviTixView
    public final void showUsers(List<UserEntity> list) {
        // The user list is handed to EditMediaTask on a new plain thread, so this callback returns
        // at once.
        new Thread(new EditMediaTask(0, list, this)).start();
    }

    /**
     * Reports from the presenter are ignored on this screen.
     */
    @Override // app.privitix.PriviTixView
    public final void showTags(List<ReportEntity> list) {
    }

    @Override // listeners.OnItemClickListener
    public final void onItemClick(int i, View view, Object obj) {
        // A click on a collage card only changes the selected layout, with the same update as in
        // initData; any other click reopens the camera.
        if (view.getId() == R.id.item_edit_media_collage_card) {
            CollageAdapter collageAdapter = this.collagesAdapter;
            int oldIndex = collageAdapter.selectedIndex;
            if (oldIndex != i) {
                collageAdapter.selectedIndex = i;
                collageAdapter.notifyItemChanged(i);
                collageAdapter.notifyItemChanged(oldIndex);
                return;
            }
            return;
        }
        EditMediaAdapter mAdapter = this.mediaAdapter;
        this.selectedMedia = mAdapter.getUploadedMedia();
        ArrayList<MediaEntity> mediaToUpload = new ArrayList<>();
        ArrayList cameraSelection = new ArrayList<>();
        ArrayList<MediaEntity> arrayList = this.selectedMedia;
        Iterator<MediaEntity> it = arrayList.iterator();
        while (it.hasNext()) {
            MediaEntity media = it.next();
            String thumbnail = media.getThumbnail();
            // Entries without a thumbnail are dropped and go to neither list.
            if (thumbnail == null || thumbnail.length() == 0) {
                continue;
            }
            // Non-gallery items with an uploaded URL stay in selectedMedia; gallery items and
            // items without a URL are sent to the camera as its preselection. E.g. one uploaded
            // camera shot and two gallery picks leave 1 here and pass 2 on.
            if (!media.isFromGallery()) {
                String uploadedUrl = media.getUploadedUrl();
                if (uploadedUrl != null && uploadedUrl.length() != 0) {
                    mediaToUpload.add(media);
                    continue;
                }
            }
            cameraSelection.add(media);
        }
        // selectedMedia now holds only the kept items; onActivityResult appends the camera's
        // returned list to it.
        this.selectedMedia = mediaToUpload;
        boolean z = this.showVideo;
        boolean z2 = this.showPdf;
        boolean z3 = this.showMp3;
        Intent cameraIntent = new Intent(this, CameraActivity.class);
        cameraIntent.putExtra("intent_camera_show_video", z);
        cameraIntent.putExtra("intent_camera_show_pdf", z2);
        cameraIntent.putExtra("intent_camera_show_mp3", z3);
        cameraIntent.putExtra("intent_camera_return_result", true);
        cameraIntent.putExtra("intent_is_from_injury", false);
        cameraIntent.putExtra("intent_camera_media_selected", cameraSelection);
        startActivityForResult(cameraIntent, 108);
    }

    @Override // touch.OnStartDragListener
    public final void onStartDrag(EditMediaAdapter.EditMediaViewHolder viewHolder) {
        // Starts a drag for the given holder through the helper attached in initData.
        ItemTouchHelper itemTouchHelper = this.itemTouchHelper;
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override // au.com.dortelio.mvvm.base.BaseViewModelActivity
    public final void onRightButtonClick() {
        Intent intent = new Intent();
        EditMediaAdapter editMediaAdapter = this.mediaAdapter;
        // The returned media come straight from the adapter's getUploadedMedia, not from
        // selectedMedia.
        intent.putExtra("intent_injury_media", editMediaAdapter.getUploadedMedia());
        CollageAdapter collageAdapter = this.collagesAdapter;
        String stringExtra = "intent_injury_grid_type";
        // Index 0, or any index outside 1 to 6, returns an empty grid type.
        int i = collageAdapter.selectedIndex;
        String gridType = "";
        if (i == 1) {
            gridType = "grid2a";
        } else if (i == 2) {
            gridType = "grid2b";
        } else if (i == 3) {
            gridType = "grid3a";
        } else if (i == 4) {
            gridType = "grid3b";
        } else if (i == 5) {
            gridType = "grid4a";
        } else if (i == 6) {
            gridType = "grid4b";
        }
        intent.putExtra(stringExtra, gridType);
        ArrayList<UserEntity> arrayList = SelectionCache.taggedUsers;
        PeopleAdapter peopleAdapter = this.tagAdapter;
        // The checked users go to the static SelectionCache instead of the intent, replacing any
        // earlier list; the next showFocusGroupUsers passes them to loadUsers.
        SelectionCache.taggedUsers = (ArrayList) peopleAdapter.getCheckedEntities();
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK; any other result code, including a cancel, goes to the branch at the
        // end.
        if (i2 == -1) {
            if (shouldShowTagging()) {
                showLoading();
                getPresenter().loadFocusGroup();
            }
            if (i == 108) {
                ArrayList arrayList = intent != null ? (ArrayList) intent.getSerializableExtra("intent_injury_media") : null;
                ArrayList<MediaEntity> arrayList2 = this.selectedMedia;
                // The current list is discarded when it is null or holds exactly one video, so the
                // returned items replace it instead of being appended; e.g. [video] plus 2
                // returned gives 2, while [photo] plus 2 gives 3.
                if (arrayList2 == null || (arrayList2.size() == 1 && arrayList2.get(0).isVideo())) {
                    this.selectedMedia = new ArrayList<>();
                }
                if (arrayList != null) {
                    ArrayList<MediaEntity> arrayList3 = this.selectedMedia;
                    arrayList3.addAll(arrayList);
                }
                ArrayList<MediaEntity> arrayList5 = this.selectedMedia;
                int size = arrayList5.size();
                SharedPreferences preferences = AppPrefs.preferences;
                boolean pref_featured_20_apply = preferences != null ? preferences.getBoolean("PREF_CONFIG_FEATURE_GALLERY_20", false) : false;
                int i3 = 20;
                if (!pref_featured_20_apply) {
                    i3 = 10;
                }
                // The same limit and blank-entry rule as in initData, applied to the merged list.
                if (size < i3) {
                    ArrayList<MediaEntity> arrayList6 = this.selectedMedia;
                    arrayList6.add(new MediaEntity());
                }
                EditMediaAdapter mAdapter = this.mediaAdapter;
                mAdapter.setItems(this.selectedMedia);
                mAdapter.notifyDataSetChanged();
                updateCollagesVisibility();
            }
            return;
        }
        // On a non-OK result, the list is read again from the adapter; if it reports no media, the
        // screen closes.
        EditMediaAdapter editMediaAdapter = this.mediaAdapter;
        this.selectedMedia = editMediaAdapter.getUploadedMedia();
        updateCollagesVisibility();
        ArrayList<MediaEntity> arrayList7 = this.selectedMedia;
        if (arrayList7 == null || arrayList7.isEmpty()) {
            finish();
        }
    }

    public final void updateCollagesVisibility() {
        ArrayList<MediaEntity> arrayList = this.selectedMedia;
        // Fewer than 3 entries, counting any blank entry, hide both the collage label and the
        // collage list.
        if (arrayList == null || arrayList.size() < 3) {
            ((CustomClickTextView) findCachedView(ViewIds.edit_media_lb_collages)).setVisibility(View.GONE);
            ((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_collages)).setVisibility(View.GONE);
            return;
        }
        ((CustomClickTextView) findCachedView(ViewIds.edit_media_lb_collages)).setVisibility(View.VISIBLE);
        ((RecyclerView) findCachedView(ViewIds.edit_media_recycler_view_collages)).setVisibility(View.VISIBLE);
        ArrayList<MediaEntity> arrayList2 = this.selectedMedia;
        // 3 entries offer 2 collages, 4 offer 4, and 5 or more offer 6; e.g. 4 photos plus the
        // blank entry give 5 and offer 6.
        if (arrayList2.size() == 3) {
            CollageAdapter collageAdapter = this.collagesAdapter;
            collageAdapter.setCollageCount(2);
            return;
        }
        ArrayList<MediaEntity> arrayList3 = this.selectedMedia;
        if (arrayList3.size() == 4) {
            CollageAdapter collageAdapter2 = this.collagesAdapter;
            collageAdapter2.setCollageCount(4);
            return;
        }
        CollageAdapter collageAdapter3 = this.collagesAdapter;
        collageAdapter3.setCollageCount(6);
    }
}
