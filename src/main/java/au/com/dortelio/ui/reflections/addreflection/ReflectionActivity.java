/*
 * Keeps the whole form state in fields: media and tag ids come back from other screens through
 * onActivityResult, team members come from the staff picker, and showCounts recounts the rows
 * after each change. Editing fills these fields from the passed reflection, but team member ids
 * wait in pendingMemberIds until the presenter delivers staff to onStaffLoaded. onStaffLoaded also
 * opens the picker when it was the picker that asked for staff. Saving starts in
 * onRightButtonClick, which uploads any media first and passes the returned URLs to save. save
 * sends an add or update request, and onReflectionSaved ends the loading state and closes the
 * screen on success.
 */
package au.com.dortelio.ui.reflections.addreflection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attendance.ActionClickListener;
import app.checklist.DialogClickListener2;
import app.config.MediaUtils;
import app.config.UiUtils;
import app.network.DataApiClient;
import app.reflection.AddReflectionCallback;
import app.reflection.CheckedChangeListener;
import app.reflection.ReflectionMembersAdapter;
import app.reflection.ReflectionPresenter;
import app.reflection.ReflectionTouchListener;
import app.reflection.ReflectionView;
import app.reflection.StaffSelectListener;
import app.reflection.UpdateReflectionCallback;
import app.reflection3.StaffAdapter;
import app.resources2.ViewIds;
import app.upload.UploadResultReceiver;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.ReflectionEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.OnItemClickListener;

/**
 * Writes a new staff reflection or edits the one given in "intent_program_detail": title, type,
 * reflection and notes, attached media (DialogClickListener2 kind 5 opens the media editor),
 * learning-outcome tags (ActionClickListener kind 7 opens the picker), the team members taking
 * part, and the draft flag. The toolbar's right button saves it; a saved reflection closes the
 * screen with RESULT_OK (an edited one is handed back under "intent_program_detail").
 */
public final class ReflectionActivity extends BaseViewModelActivity<ReflectionView, ReflectionPresenter>
        implements ReflectionView, OnItemClickListener {

    /**
     * Request codes matched in onActivityResult: REQUEST_MEDIA for the media editor's list,
     * REQUEST_TAGS for the outcome tags.
     */
    public static final int REQUEST_MEDIA = 108;
    public static final int REQUEST_TAGS = 102;

    /** Taps on the members list open the staff picker. */
    public GestureDetector mGesDetector;
    /** The staff taking part in the reflection. */
    public ArrayList<UserEntity> teamMembers = new ArrayList<>();
    /**
     * Attached media; those from an edited reflection carry only their uploaded URL, and the media
     * editor's result replaces the whole list.
     */
    public ArrayList<MediaEntity> mediaEntities = new ArrayList<>();
    /**
     * Tag ids are held as comma-separated strings, sent as they are by save and counted by
     * showCounts; "" means none.
     */
    public String outcomeIds = "";
    public String nqsIds = "";
    public String theoristsIds = "";
    public String mtopOutcomeIds = "";
    public String kindyOutcomeIds = "";
    /**
     * Counted by list size, not by ids.
     */
    public ArrayList<OutcomeEntity> aboriginalWays = new ArrayList<>();

    /** The reflection being edited; null for a new one. */
    public ReflectionEntity reflection;
    /** The centre's staff, loaded on the first opening of the picker. */
    public List<UserEntity> staffList;
    /** Team member ids of the edited reflection, resolved to staff once the staff list is loaded. */
    private List<String> pendingMemberIds;

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_add_reflection;
    }

    @Override
    public final Class<ReflectionPresenter> getPresenterClass() {
        return ReflectionPresenter.class;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.reflection);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        AppCompatImageButton save = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right);
        save.setImageResource(R.drawable.ic_action_send);
        // Made visible for saving, which onRightButtonClick carries out.
        save.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Attached before showReflection, which may ask the presenter to load staff.
        attachView(this);
        // The spinner is filled before showReflection runs, because showReflection selects the
        // saved type among these items.
        UiUtils.setupSpinnerAdapter(this, (Spinner) findCachedView(ViewIds.reflectionSpnType),
                R.layout.item_spn_reflection, R.layout.item_spn_reflection,
                Arrays.asList(getResources().getStringArray(R.array.reflectionType)));
        findCachedView(ViewIds.reflectionRlMedia).setOnClickListener(new DialogClickListener2(5, this));
        findCachedView(ViewIds.reflection_rl_tagging).setOnClickListener(new ActionClickListener(7, this));
        ((CheckBox) findCachedView(ViewIds.reflection_cb_draft)).setOnCheckedChangeListener(new CheckedChangeListener(this, 0));

        mGesDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                openStaffPicker();
                return true;
            }
        });
        RecyclerView members = (RecyclerView) findCachedView(ViewIds.reflectionRvMembers);
        // Members are drawn in one horizontal row.
        members.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        members.setOnTouchListener(new ReflectionTouchListener(this));

        // Only a ReflectionEntity extra switches to editing; an absent or other extra leaves
        // reflection null, so save adds a new one.
        Serializable extra = getIntent().getSerializableExtra("intent_program_detail");
        if (extra instanceof ReflectionEntity) {
            showReflection((ReflectionEntity) extra);
        }
        // For an edited reflection this first draws an empty row; onStaffLoaded redraws it once
        // the member ids are resolved.
        refreshCheckedMembers();
        updateDraftIcon();
        showCounts();
    }

    /** Fills the form from the reflection being edited. */
    private void showReflection(ReflectionEntity entity) {
        this.reflection = entity;
        ((CustomEditText) findCachedView(ViewIds.reflectionEdtTitle)).setText(entity.getTitle());
        ((CustomEditText) findCachedView(ViewIds.reflectionEdtReflection)).setText(entity.getReflection());
        ((CustomEditText) findCachedView(ViewIds.reflectionEdtNote)).setText(entity.getNotes());
        ((CheckBox) findCachedView(ViewIds.reflection_cb_draft)).setChecked(entity.getDraft());
        String type = entity.getReflectionType();
        Spinner spinner = (Spinner) findCachedView(ViewIds.reflectionSpnType);
        // A null type skips the loop. The match ignores case and does not stop at the first hit,
        // so the last matching item wins; with no match the spinner keeps its first item.
        for (int i = 0; type != null && i < spinner.getCount(); i++) {
            if (type.equalsIgnoreCase(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
            }
        }
        String media = entity.getMediaUrls();
        if (media != null && media.length() > 0) {
            // Empty pieces are skipped, so "a,,b" gives two media items.
            for (String url : media.split(",")) {
                if (url.length() > 0) {
                    MediaEntity mediaEntity = new MediaEntity();
                    mediaEntity.setUploadedUrl(url);
                    mediaEntities.add(mediaEntity);
                }
            }
        }
        // Null lists become "", which count treats as no tags.
        outcomeIds = join(entity.getOutcomeIds());
        nqsIds = join(entity.getNqsId());
        theoristsIds = join(entity.getTheoristsId());
        mtopOutcomeIds = join(entity.getMtopOutcomesId());
        kindyOutcomeIds = join(entity.getKindyOutcomes());
        pendingMemberIds = entity.getTeamMembers();
        // The staff load is started only when there are ids to resolve.
        if (pendingMemberIds != null && !pendingMemberIds.isEmpty()) {
            getPresenter().loadStaff();
        }
    }

    private static String join(List<String> values) {
        return values == null ? "" : String.join(",", values);
    }

    /** Redraws the team members row from teamMembers. */
    public final void refreshCheckedMembers() {
        // A new adapter over teamMembers is set each time, so call this after teamMembers is
        // replaced or changed.
        RecyclerView members = (RecyclerView) findCachedView(ViewIds.reflectionRvMembers);
        members.setAdapter(new ReflectionMembersAdapter(this, teamMembers, true));
    }

    /** Shows the draft icon while the reflection is marked as a draft. */
    public final void updateDraftIcon() {
        boolean draft = ((CheckBox) findCachedView(ViewIds.reflection_cb_draft)).isChecked();
        ((ImageView) findCachedView(ViewIds.reflection_imv_draft)).setVisibility(draft ? View.VISIBLE : View.GONE);
    }

    private void showCounts() {
        ((CustomTextView) findCachedView(ViewIds.reflectionTvMedia)).setText(String.valueOf(mediaEntities.size()));
        // Example: outcomeIds "4,9", nqsIds "12", the other strings "" and one aboriginal way give
        // 2 + 1 + 1 = 4.
        int tags = count(outcomeIds) + count(nqsIds) + count(theoristsIds) + count(mtopOutcomeIds)
                + count(kindyOutcomeIds) + aboriginalWays.size();
        ((CustomTextView) findCachedView(ViewIds.reflectionTvTagging)).setText(String.valueOf(tags));
    }

    private static int count(String ids) {
        // The empty check is needed because "".split(",") returns one empty element and would
        // count 1; trailing empty pieces are dropped by split, so "4,9," still counts 2.
        return ids == null || ids.length() == 0 ? 0 : ids.split(",").length;
    }

    /** The add button of the members row opens the staff picker. */
    @Override
    public final void onItemClick(int position, View view, Object item) {
        // The tapped position and item are ignored; every tap opens the same picker.
        openStaffPicker();
    }

    private void openStaffPicker() {
        // With no staff yet, only the load is started; the picker then opens from onStaffLoaded.
        if (staffList == null || staffList.isEmpty()) {
            getPresenter().loadStaff();
            return;
        }
        ArrayList<UserEntity> choices = new ArrayList<>();
        for (UserEntity staff : staffList) {
            // Members are matched to staff by id, and a member with a null id never matches. The
            // checked flag is set on the staffList objects themselves, so every opening resets it
            // from teamMembers.
            boolean picked = false;
            for (UserEntity member : teamMembers) {
                if (member.getId() != null && member.getId().equals(staff.getId())) {
                    picked = true;
                    break;
                }
            }
            staff.setChecked(picked);
            choices.add(staff);
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_reflection_staffs, null);
        StaffAdapter adapter = new StaffAdapter(this, choices, true);
        RecyclerView list = view.findViewById(ViewIds.dialog_rv_reflection_staffs);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The dialog is created before the buttons' listeners, since both lambdas use it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(ViewIds.dialog_reflection_staffs_btn_cancel).setOnClickListener(v -> dialog.dismiss());
        // The selection is copied when OK is pressed, so later changes in the adapter do not reach
        // StaffSelectListener.
        view.findViewById(ViewIds.dialog_reflection_staffs_btn_ok).setOnClickListener(v ->
                new StaffSelectListener(this, new ArrayList<>(adapter.getSelectedEntities()), dialog).onClick(v));
        dialog.show();
    }

    /** The centre's staff arrived: members of an edited reflection are resolved, else the picker opens. */
    @Override
    public final void onStaffLoaded(List<UserEntity> staff) {
        // A null list is ignored and keeps any earlier staffList.
        if (staff == null) {
            return;
        }
        this.staffList = staff;
        if (pendingMemberIds != null) {
            // Members come out in staff order, and ids missing from staff are dropped: pending ids
            // ["12","40"] with staff ids 40, 7, 12 give members 40 then 12.
            teamMembers = new ArrayList<>();
            for (UserEntity user : staff) {
                if (pendingMemberIds.contains(user.getId())) {
                    teamMembers.add(user);
                }
            }
            // Cleared so that later loads, started by the picker, open the picker instead of
            // resolving members again.
            pendingMemberIds = null;
            refreshCheckedMembers();
        } else if (!staff.isEmpty()) {
            // An empty list opens nothing, and because staffList is then empty, the next tap loads
            // again.
            openStaffPicker();
        }
    }

    /** The toolbar's right button: uploads new media, then saves the reflection. */
    @Override
    public final void onRightButtonClick() {
        CustomEditText title = (CustomEditText) findCachedView(ViewIds.reflectionEdtTitle);
        // The title is the only required field, and a title of blanks alone fails after trim.
        if (String.valueOf(title.getText()).trim().length() == 0) {
            title.setError(getString(R.string.please_fill_all_required_field));
            title.requestFocus();
            return;
        }
        // From here on, loading stays shown until onReflectionSaved or the media failure branch
        // hides it.
        showLoading();
        if (mediaEntities.isEmpty()) {
            // Without media the save goes straight out with no URLs.
            save("");
            return;
        }
        MediaUtils.uploadMedia(this, mediaEntities, new UploadResultReceiver.ResultCallback() {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                // Results with any other code are ignored here.
                if (resultCode != 201) {
                    return;
                }
                // A missing bundle counts as a failure.
                if (resultData != null && resultData.getBoolean("intent_upload_service_success")) {
                    String urls = resultData.getString("intent_upload_service_media_url");
                    // The URL string returned by the upload replaces whatever media URLs the
                    // reflection had.
                    save(urls == null ? "" : urls);
                } else {
                    hideLoading();
                    showMessageRes(R.string.injury_report_media_fails);
                }
            }
        }, "", "reflection", false);
    }

    private void save(String mediaUrls) {
        boolean draft = ((CheckBox) findCachedView(ViewIds.reflection_cb_draft)).isChecked();
        // buildReflectionJson reads these by position: title, type, reflection, notes, media URLs,
        // then the outcome, NQS, theorists, MTOP and kindy ids. Keep the order.
        String[] values = new String[]{
                String.valueOf(((CustomEditText) findCachedView(ViewIds.reflectionEdtTitle)).getText()).trim(),
                String.valueOf(((Spinner) findCachedView(ViewIds.reflectionSpnType)).getSelectedItem()),
                String.valueOf(((CustomEditText) findCachedView(ViewIds.reflectionEdtReflection)).getText()).trim(),
                String.valueOf(((CustomEditText) findCachedView(ViewIds.reflectionEdtNote)).getText()).trim(),
                mediaUrls, outcomeIds, nqsIds, theoristsIds, mtopOutcomeIds, kindyOutcomeIds};
        // Members are sent by id only.
        ArrayList<String> memberIds = new ArrayList<>();
        for (UserEntity member : teamMembers) {
            memberIds.add(member.getId());
        }
        ReflectionPresenter presenter = getPresenter();
        DataApiClient client = new DataApiClient();
        // reflection decides between adding and updating; the update also carries the existing id.
        if (reflection == null) {
            client.dataApi.addStaffReflection(ReflectionPresenter.buildReflectionJson(null, draft, memberIds, aboriginalWays, values))
                    .enqueue(new AddReflectionCallback(presenter));
        } else {
            client.dataApi.updateStaffReflection(ReflectionPresenter.buildReflectionJson(reflection.getId(), draft, memberIds, aboriginalWays, values))
                    .enqueue(new UpdateReflectionCallback(reflection, values, memberIds, draft, presenter));
        }
    }

    @Override
    public final void onReflectionSaved(boolean isSaved, ReflectionEntity saved) {
        hideLoading();
        // On failure the screen stays open with the form as it was, so the user can retry.
        if (!isSaved) {
            showMessageRes(R.string.error_try_again);
            return;
        }
        showMessageRes(R.string.success);
        Intent data = new Intent();
        // A saved reflection may come back without an entity; the result is then RESULT_OK with no
        // extra.
        if (saved != null) {
            data.putExtra("intent_program_detail", saved);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_MEDIA) {
            Serializable picked = data.getSerializableExtra("intent_injury_media");
            // The editor's list replaces the old one; a missing or non-list extra clears all
            // media.
            mediaEntities = picked instanceof List ? new ArrayList<>((List<MediaEntity>) picked) : new ArrayList<>();
        } else if (requestCode == REQUEST_TAGS) {
            // Every tag field is replaced, so a key missing from the result clears that tag.
            outcomeIds = stringExtra(data, "intent_upload_tagging_learning");
            nqsIds = stringExtra(data, "intent_upload_tagging_nqs");
            theoristsIds = stringExtra(data, "intent_upload_tagging_theorists");
            mtopOutcomeIds = stringExtra(data, "intent_upload_tagging_mtop");
            kindyOutcomeIds = stringExtra(data, "intent_upload_tagging_qld");
            Serializable ways = data.getSerializableExtra("intent_upload_tagging_aboriginal");
            aboriginalWays = ways instanceof List ? new ArrayList<>((List<OutcomeEntity>) ways) : new ArrayList<>();
        }
        showCounts();
    }

    private static String stringExtra(Intent data, String key) {
        String value = data.getStringExtra(key);
        return value == null ? "" : value;
    }
}
