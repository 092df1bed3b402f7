/*
 * Runs the screen that writes a new post, edits an existing one or extends one into a new linked
 * post. setupToolbar reads the extras into isEditMode, isExtending and editMedia, and initData
 * depends on those being set first: it shows rows by user kind and config flags, fills the form
 * from the post or from the saved draft, and only then attaches the draft watchers. Each picker
 * answers in onActivityResult, which stores its choice in a field and refreshes the row labels,
 * while tagged children travel through the static SelectionCache.taggedUsers. Posting goes
 * startUpload, then uploadPost, which builds PostUploadTask from postValues and hands it to
 * MediaUtils.uploadMedia; the outcome returns through showPostResult.
 */
package au.com.dortelio.ui.upload;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.base.ButtonClickHandler;
import app.base.SwitchClickListener;
import app.base.ViewClickHandler;
import app.camera.DialogActionClickListener;
import app.camera.ParentActionClickListener;
import app.clicks.ClickRouter;
import app.config.MediaUtils;
import app.config.UiUtils;
import app.events.ClickActionListener;
import app.listener.MenuClickListener;
import app.loading.ProgressDialog;
import app.reflection.CheckedChangeListener;
import app.resources2.ViewIds;
import app.attendance.ActionClickListener2;
import app.attendance.ActionClickListener3;
import app.attendance.FormClickListener;
import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.DiaryEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.entity.OutcomeEntity;
import au.com.dortelio.entity.ProgramEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import prefs.AppPrefs;
import upload.CancelClickListener;
import upload.DateSetListener;
import upload.DismissListener;
import upload.ExitClickListener;
import upload.PortfolioMenuListener;
import upload.PostUploadTask;
import upload.TimeSetListener;
import upload.UploadTouchListener;
import upload.UploadView;
import upload.UploadViewModel;
import utils.SelectionCache;

/**
 * Creates a post, or edits or extends one. The post has a text and a title, media, tagged
 * children and staff, learning tags (outcomes, KBC, pillars, hashtags, child goals, curriculum
 * programs), a portfolio type (Observation and Follow Up add the observation fields), a linked
 * earlier post, a backdate, and the staff-only / announcement / no-comment / draft flags.
 * Media go up through FileUploadService; PostUploadTask then sends the post.
 *
 * Extras: intent_upload (the post, when editing or extending), intent_media_edit,
 * intent_media_extend (a new post linked to intent_upload, with its tags).
 */
public final class UploadActivity extends BaseViewModelActivity<UploadView, UploadViewModel> implements UploadView {

    public static final int DEFAULT_ZERO = 0;

    /** Portfolio types sent as the post's Portfolio; the last two carry the observation fields. */
    public static final String[] PORTFOLIO_TYPES = {"Portfolio", "Observation", "Follow Up"};

    /**
     * From intent_media_edit. Only when it is true and isExtending is false does this screen
     * update an existing post: that case sends the post's id, skips draft saving and exits without
     * asking.
     */
    public boolean isEditMode;
    public boolean isExtending;
    /** The post edited or extended, or null for a new post. */
    public MediaEntity editMedia;

    /**
     * Replaced whole, never merged: by the server addresses in fillFromPost or by the media
     * editor's list on request 108.
     */
    public ArrayList<MediaEntity> mediaList = new ArrayList<>();
    /** The collage layout picked in the media editor, "" for none. */
    public String gridType = "";

    // Learning tags: comma-separated ids, as the outcome picker hands them back.
    public String learningIds = "";
    public String nqsIds = "";
    public String theoristsIds = "";
    public String principlesIds = "";
    public String milestonesIds = "";
    public String mtopOutcomeIds = "";
    public String kindyOutcomeIds = "";
    /**
     * These learning tags, unlike the id strings above, are kept as OutcomeEntity lists and
     * counted by size in showTagCounts.
     */
    public ArrayList<OutcomeEntity> aboriginalWays = new ArrayList<>();
    public ArrayList<OutcomeEntity> phoenixCups = new ArrayList<>();

    /**
     * The KBC row's choice, returned on request 105.
     */
    public ArrayList<OutcomeEntity> koolKidz = new ArrayList<>();
    /** The seven pillars picked (outcome picker type 5). */
    public ArrayList<OutcomeEntity> taggedPeople = new ArrayList<>();
    /** Custom hashtags (outcome picker type 6). */
    public ArrayList<OutcomeEntity> hashTags = new ArrayList<>();
    /**
     * Child goals from request 113, programs from 106 and tagged staff from 112.
     */
    public ArrayList<OutcomeEntity> childrenGoals = new ArrayList<>();
    public ArrayList<DiaryEntity> programs = new ArrayList<>();
    public ArrayList<UserEntity> selectedStaff = new ArrayList<>();

    /** The post an extension links to, offered on the related-posts screen. */
    public MediaEntity linkedMedia;
    /** Id of the earlier post this one links to, "" for none. */
    public String relatedId = "";

    /**
     * Change it only through setPortfolio, which also updates the label and the observation
     * section.
     */
    public String portfolio = "";
    /**
     * Starts from config for a new post or from the post when editing, flips on toggleDraft, and
     * is passed to PostUploadTask.
     */
    public boolean isDraft;

    /** Reads taps and long presses on the post button when drafts are enabled. */
    public GestureDetector gestureDetector;

    /**
     * Created in initData, so showLoading and hideLoading depend on initData having run.
     */
    private ProgressDialog loadingView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_upload;
    }

    @Override
    public Class<UploadViewModel> getPresenterClass() {
        return UploadViewModel.class;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // These extras are read here rather than in initData, and initData relies on them.
        Intent intent = getIntent();
        isEditMode = intent.getBooleanExtra("intent_media_edit", false);
        isExtending = intent.getBooleanExtra("intent_media_extend", false);
        // Null when the extra is absent, which initData takes as a new post.
        editMedia = (MediaEntity) intent.getSerializableExtra("intent_upload");
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title))
                .setText(isEditMode && !isExtending ? R.string.title_upload : R.string.create_post);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        AppCompatImageButton post = (AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right);
        post.setImageResource(R.drawable.ic_action_send);
        post.setOnClickListener(new MenuClickListener(8, this));
        post.setOnTouchListener(new UploadTouchListener(this));
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // Attached before any picker or upload can reach the presenter.
        attachView(this);
        loadingView = new ProgressDialog();
        loadingView.dismissListener = new DismissListener(this);
        gestureDetector = new GestureDetector(this, new DraftGestureListener(this));

        // Parent users see only the media, tag and staff rows, and those two only when their
        // config flags allow.
        boolean staff = !UiUtils.isParentUser();
        // The list is static and shared with the pickers, so it is reset here to drop children
        // left from an earlier screen; fillFromPost may replace it again.
        SelectionCache.taggedUsers = new ArrayList<>();

        // With PREF_CONFIG_PARENT_CAN_TAG_CHILD set, a parent sees the tag row as staff do;
        // otherwise parents do not.
        setRowVisible(ViewIds.upload_rl_tag, staff || config("PREF_CONFIG_PARENT_CAN_TAG_CHILD", false));
        setRowVisible(ViewIds.upload_rl_staff, staff || config("PREF_CONFIG_PARENT_TAG_STAFFS", false));
        // Staff see one learning row when any of these eleven flags is on; the row's picker
        // returns all the types together on request 102.
        setRowVisible(ViewIds.upload_rl_tagging, staff && (config("PREF_CONFIG_UPLOAD_TAG_LEARNING_OUTCOME", false)
                || config("PREF_CONFIG_UPLOAD_TAG_NQS", false) || config("PREF_CONFIG_FEATURE_THEORISTS", false)
                || config("PREF_CONFIG_FEATURE_PRINCIPLES_PRACTICE", false) || config("PREF_CONFIG_FEATURE_DEV_MILESTONES", false)
                || config("PREF_CONFIG_FEATURE_MTOP", false) || config("PREF_CONFIG_MTOP_OUTCOME", false)
                || config("PREF_CONFIG_FEATURE_KINDY_OUTCOMES", false) || config("PREF_CONFIG_QLD_KINDERGARTEN_OUTCOME", false)
                || config("PREF_CONFIG_UPLOAD_TAG_ABORIGINAL_WAY", false) || config("PREF_CONFIG_PHOENIX_CUP", false)));
        setRowVisible(ViewIds.upload_rl_kbc, staff && config("PREF_CONFIG_UPLOAD_OPTIONS_KBC", false));
        setRowVisible(ViewIds.upload_rl_7_pillars, staff && config("PREF_CONFIG_SEVEN_PILLARS", false));
        setRowVisible(ViewIds.upload_rl_hash_tag, staff && config("PREF_CONFIG_FEATURE_HASH_TAG", false));
        // Inverted flag: the row shows for staff unless hiding is configured.
        setRowVisible(ViewIds.upload_rl_child_goal, staff && !config("PREF_CONFIG_HIDE_CHILD_GOALS", false));
        setRowVisible(ViewIds.upload_rl_program, staff && config("PREF_CONFIG_CURRICULUM_PROGRAM_FEATURE", false));
        setRowVisible(ViewIds.upload_rl_related, staff);
        setRowVisible(ViewIds.upload_rl_portfolio, staff && config("PREF_CONFIG_UPLOAD_TAG_PORTFOLIO", false));
        setRowVisible(ViewIds.upload_imv_calendar, staff);
        setRowVisible(ViewIds.upload_edt_calendar, staff);
        setRowVisible(ViewIds.upload_cb_private, staff);
        // Defaults to true, so commenting can be switched off unless the config turns the feature
        // off.
        setRowVisible(ViewIds.upload_cb_comment_off, staff && config("PREF_CONFIG_COMMENTING", true));

        findCachedView(ViewIds.upload_ll_media).setOnClickListener(new FormClickListener(this, 9));
        findCachedView(ViewIds.upload_rl_tag).setOnClickListener(new ActionClickListener2(6, this));
        findCachedView(ViewIds.upload_rl_staff).setOnClickListener(new app.base.ActionClickListener(8, this));
        findCachedView(ViewIds.upload_rl_tagging).setOnClickListener(new ClickRouter(6, this));
        findCachedView(ViewIds.upload_rl_kbc).setOnClickListener(new app.camera.ActionClickListener(6, this));
        findCachedView(ViewIds.upload_rl_7_pillars).setOnClickListener(new app.belviren.ViewClickListener(7, this));
        findCachedView(ViewIds.upload_rl_hash_tag).setOnClickListener(new ParentActionClickListener(2, this));
        findCachedView(ViewIds.upload_rl_child_goal).setOnClickListener(new SwitchClickListener(12, this));
        findCachedView(ViewIds.upload_rl_program).setOnClickListener(new DialogActionClickListener(this, 8));
        findCachedView(ViewIds.upload_rl_related).setOnClickListener(new ClickActionListener(this, 6));
        findCachedView(ViewIds.upload_rl_portfolio).setOnClickListener(new app.childdocument2.ViewClickListener(6, this));
        // Both calendar views get the same kind of listener, so tapping either does the same
        // thing; the two date fields below share kind 8 in the same way.
        findCachedView(ViewIds.upload_imv_calendar).setOnClickListener(new app.attendance.ActionClickListener(9, this));
        findCachedView(ViewIds.upload_edt_calendar).setOnClickListener(new app.attendance.ActionClickListener(9, this));
        findCachedView(ViewIds.upload_edt_date).setOnClickListener(new ActionClickListener3(8, this));
        findCachedView(ViewIds.upload_edt_follow_up_date).setOnClickListener(new ActionClickListener3(8, this));
        findCachedView(ViewIds.upload_edt_start).setOnClickListener(new ViewClickHandler(ViewClickHandler.KIND_UPLOAD_TIME_PICKER, this));
        findCachedView(ViewIds.upload_edt_end).setOnClickListener(new ButtonClickHandler(ButtonClickHandler.KIND_UPLOAD_TIME_PICKER, this));
        findCachedView(ViewIds.upload_cb_private).setOnClickListener(new app.camera.ConfirmClickListener(this, 6));

        // An edit or extension takes its values from the post; a new post takes config defaults
        // and the saved draft.
        if (editMedia != null) {
            fillFromPost(editMedia);
        } else {
            ((CheckBox) findCachedView(ViewIds.upload_cb_private))
                    .setChecked(staff && config("PREF_CONFIG_POST_PRIVATE_AS_DEFAULT", false));
            // Draft is the default only when the user is staff, drafts are enabled and
            // draft-by-default is set.
            isDraft = staff && config("PREF_CONFIG_FEATURE_DRAFT_POST", false)
                    && config("PREF_CONFIG_DRAFT_POST_DEFAULT", false);
            // Not reached for an extension, which starts from the linked post instead, although
            // its typing is still saved as a draft below.
            restoreDraft();
        }
        // Set after filling, so restoring a post does not count as the user's change.
        ((CheckBox) findCachedView(ViewIds.upload_cb_comment_off))
                .setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
        // Attached after filling and restoring, because setText fires afterTextChanged and would
        // otherwise copy an edited post's text into the draft.
        if (!isEditMode || isExtending) {
            watchDraft(ViewIds.upload_edt_text, "pref_post_draft_text");
            watchDraft(ViewIds.upload_edt_post_title, "pref_post_draft_title");
            watchDraft(ViewIds.upload_edt_start, "pref_post_draft_start");
            watchDraft(ViewIds.upload_edt_end, "pref_post_draft_end");
            watchDraft(ViewIds.upload_edt_evaluation, "pref_post_draft_evaluation");
            watchDraft(ViewIds.upload_edt_where_to_next, "pref_post_draft_where_to_next");
            watchDraft(ViewIds.upload_edt_follow_up_date, "pref_post_draft_follow_up");
            watchDraft(ViewIds.upload_edt_date, "pref_post_draft_observation_date");
        }
        // Runs once all state is filled, so the labels and the announcement box match the restored
        // post or draft.
        updateAnnouncementVisibility();
        updateDraftIcon();
        showMediaCount();
        showTaggedChildren();
        showTagCounts();
    }

    /** Fills the form from the post being edited, or takes its tags and link for an extension. */
    private void fillFromPost(MediaEntity media) {
        ArrayList<UserEntity> children = new ArrayList<>();
        // Null children gives an empty array, so every id still gets a child, with an empty name.
        String[] names = media.getChildren() == null ? new String[0] : media.getChildren().split(",");
        List<String> childIds = media.getChildrenIds();
        if (childIds != null) {
            // Names and ids are matched by position: ids 4 and 7 with names "Ann, Bo" give Ann as
            // 4 and Bo as 7, trimmed.
            for (int i = 0; i < childIds.size(); i++) {
                UserEntity child = new UserEntity();
                child.setId(childIds.get(i));
                child.setName(i < names.length ? names[i].trim() : "");
                children.add(child);
            }
        }
        SelectionCache.taggedUsers = children;

        // join turns a null list into "", so an untagged type counts as zero in showTagCounts.
        learningIds = join(media.getOutcomes());
        nqsIds = join(media.getNqs());
        theoristsIds = join(media.getTheorists());
        principlesIds = join(media.getPrinciples());
        milestonesIds = join(media.getDevMilestones());
        mtopOutcomeIds = join(media.getMtopOutcomesId());
        kindyOutcomeIds = join(media.getKindyOutcomes());
        // Only hashtags pass true, which also copies each value into the outcome's tag.
        aboriginalWays = outcomes(media.getAboriginalWay(), false);
        phoenixCups = outcomes(media.getPhoenixCups(), false);
        koolKidz = outcomes(media.getKoolkidz(), false);
        taggedPeople = outcomes(media.getSevenPillars(), false);
        hashTags = outcomes(media.getCustomTags(), true);
        // Only ids come back from the post; each goal is marked selected so the picker can show it
        // chosen.
        childrenGoals = new ArrayList<>();
        if (media.getChildrenGoals() != null) {
            for (String id : media.getChildrenGoals()) {
                OutcomeEntity goal = new OutcomeEntity();
                goal.setId(id);
                goal.setSelected(true);
                childrenGoals.add(goal);
            }
        }
        programs = new ArrayList<>();
        if (media.getProgram() != null) {
            for (ProgramEntity program : media.getProgram()) {
                DiaryEntity diary = new DiaryEntity();
                diary.setId(program.getId());
                diary.setTitle(program.getTitle());
                programs.add(diary);
            }
        }
        // Called before the extension branch, so an extension also shows its observation section
        // when the portfolio type needs it.
        setPortfolio(media.getPortfolio() == null ? "" : media.getPortfolio());

        // The return skips the text, observation fields, staff, media, grid and flags, so an
        // extension starts empty apart from the tags and the link.
        if (isExtending) {
            // An extension is a new post linked to this one, with its tags.
            linkedMedia = media;
            relatedId = media.getId();
            return;
        }

        ((CustomEditText) findCachedView(ViewIds.upload_edt_text)).setText(media.getPost());
        ((CustomEditText) findCachedView(ViewIds.upload_edt_post_title)).setText(media.getTitle());
        // An Observation or Follow Up post sends these in place of the post title, so they are
        // filled as well, or saving would send them empty.
        ((TextView) findCachedView(ViewIds.upload_edt_title)).setText(media.getTitle());
        ((TextView) findCachedView(ViewIds.upload_edt_date)).setText(media.getObDate());
        ((TextView) findCachedView(ViewIds.upload_edt_start)).setText(media.getObStart());
        ((TextView) findCachedView(ViewIds.upload_edt_end)).setText(media.getObEnd());
        ((TextView) findCachedView(ViewIds.upload_edt_observation)).setText(media.getObservation());
        ((TextView) findCachedView(ViewIds.upload_edt_evaluation)).setText(media.getEvaluation());
        ((TextView) findCachedView(ViewIds.upload_edt_where_to_next)).setText(media.getWhereToNext());
        ((TextView) findCachedView(ViewIds.upload_edt_follow_up_date)).setText(media.getFollowUpDate());
        // Staff come back as ids only, with no names.
        selectedStaff = new ArrayList<>();
        if (media.getStaffId() != null) {
            for (String id : media.getStaffId()) {
                UserEntity staff = new UserEntity();
                staff.setId(id);
                selectedStaff.add(staff);
            }
        }
        mediaList = new ArrayList<>();
        if (!TextUtils.isEmpty(media.getMediaUrl())) {
            // Media already on the server keep their address, so they are not uploaded again.
            for (String url : media.getMediaUrl().split(",")) {
                // Skips the blanks and "null" texts that a comma-joined list can hold.
                if (url.isEmpty() || url.equals("null")) continue;
                MediaEntity item = new MediaEntity();
                item.setThumbnail(url);
                item.setUploadedUrl(url);
                item.setMediaType(UiUtils.getMediaType(url));
                mediaList.add(item);
            }
        }
        gridType = media.getGrid() == null ? "" : media.getGrid();
        relatedId = media.getLinkTo() == null ? "" : media.getLinkTo();
        // The post's own draft flag replaces the config default that a new post would get.
        isDraft = media.isDraft();
        ((CheckBox) findCachedView(ViewIds.upload_cb_private)).setChecked(media.isPrivate());
        ((CheckBox) findCachedView(ViewIds.upload_cb_announcement)).setChecked(media.isAnnouncement());
        ((CheckBox) findCachedView(ViewIds.upload_cb_comment_off)).setChecked(media.isNoCommenting());
    }

    private void restoreDraft() {
        // Each stored value is applied only when not empty, so a missing key leaves the field as
        // laid out.
        setDraftText(ViewIds.upload_edt_text, "pref_post_draft_text");
        setDraftText(ViewIds.upload_edt_post_title, "pref_post_draft_title");
        setDraftText(ViewIds.upload_edt_start, "pref_post_draft_start");
        setDraftText(ViewIds.upload_edt_end, "pref_post_draft_end");
        setDraftText(ViewIds.upload_edt_evaluation, "pref_post_draft_evaluation");
        setDraftText(ViewIds.upload_edt_where_to_next, "pref_post_draft_where_to_next");
        setDraftText(ViewIds.upload_edt_follow_up_date, "pref_post_draft_follow_up");
        setDraftText(ViewIds.upload_edt_date, "pref_post_draft_observation_date");
        // An empty stored type keeps setPortfolio from blanking the label.
        String type = AppPrefs.getString("pref_post_draft_portfolio", "");
        if (!type.isEmpty()) setPortfolio(type);
    }

    private void setDraftText(int id, String key) {
        String text = AppPrefs.getString(key, "");
        if (!text.isEmpty()) ((TextView) findCachedView(id)).setText(text);
    }

    /**
     * Each watcher writes its field under its own key on every change.
     */
    private void watchDraft(int id, String key) {
        ((TextView) findCachedView(id)).addTextChangedListener(new DraftWatcher(key));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that works through SelectionCache may have changed it even when cancelled, so
        // these two refresh the children's label anyway.
        if (resultCode != RESULT_OK || data == null) {
            if (requestCode == 108 || requestCode == 101) showTaggedChildren();
            return;
        }
        switch (requestCode) {
            case 101:
                // The people picker hands the children back through SelectionCache.
                showTaggedChildren();
                break;
            case 102:
                // The learning picker returns all types at once; each missing extra becomes "" or
                // an empty list, clearing that type.
                learningIds = stringExtra(data, "intent_upload_tagging_learning");
                nqsIds = stringExtra(data, "intent_upload_tagging_nqs");
                theoristsIds = stringExtra(data, "intent_upload_tagging_theorists");
                principlesIds = stringExtra(data, "intent_upload_tagging_principles");
                milestonesIds = stringExtra(data, "intent_upload_tagging_milestones");
                mtopOutcomeIds = stringExtra(data, "intent_upload_tagging_mtop");
                kindyOutcomeIds = stringExtra(data, "intent_upload_tagging_qld");
                aboriginalWays = outcomeExtra(data, "intent_upload_tagging_aboriginal");
                phoenixCups = outcomeExtra(data, "intent_upload_phoenix_cups");
                break;
            case 105:
                koolKidz = outcomeExtra(data, "intent_tag_people");
                break;
            case 106: {
                Serializable picked = data.getSerializableExtra("intent_program_for_upload");
                // Copied into a new list; any other extra type gives an empty list and clears the
                // choice.
                programs = picked instanceof List ? new ArrayList<>((List<DiaryEntity>) picked) : new ArrayList<>();
                break;
            }
            case 108: {
                Serializable picked = data.getSerializableExtra("intent_injury_media");
                mediaList = picked instanceof List ? new ArrayList<>((List<MediaEntity>) picked) : new ArrayList<>();
                String grid = data.getStringExtra("intent_injury_grid_type");
                gridType = grid == null ? "" : grid;
                showMediaCount();
                // The media editor can tag children too, through SelectionCache.
                showTaggedChildren();
                break;
            }
            case 109:
                taggedPeople = outcomeExtra(data, "intent_tag_people");
                break;
            case 110:
                hashTags = outcomeExtra(data, "intent_tag_people");
                break;
            case 111:
                // Request 111 returns the related post's id in the intent_tag_people extra.
                relatedId = stringExtra(data, "intent_tag_people");
                break;
            case 112: {
                Serializable picked = data.getSerializableExtra("intent_tag_people");
                selectedStaff = picked instanceof List ? new ArrayList<>((List<UserEntity>) picked) : new ArrayList<>();
                // Posts with tagged staff are kept to staff.
                if (!selectedStaff.isEmpty()) {
                    ((CheckBox) findCachedView(ViewIds.upload_cb_private)).setChecked(true);
                }
                updateAnnouncementVisibility();
                break;
            }
            case 113:
                childrenGoals = outcomeExtra(data, "intent_tag_people");
                break;
            default:
                // Unknown request codes leave without refreshing the counts.
                return;
        }
        showTagCounts();
    }

    // ---- Actions started by the screen's listeners ------------------------------------------

    /** Checks the post and its media, asking first when the media are large; then uploads. */
    public void startUpload() {
        // The text is required only when there is no media: a post with one photo and no text
        // passes.
        CustomEditText text = (CustomEditText) findCachedView(ViewIds.upload_edt_text);
        // A post needs a text or some media.
        if (mediaList.isEmpty() && !UiUtils.validateRequired(text)) {
            return;
        }
        UiUtils.hideKeyboard(this);
        // A positive messageRes means a message must be shown first; isSuccess decides whether the
        // dialog offers a cancel button, with "" giving none.
        MediaUtils.checkMediaSize(mediaList, (messageRes, isSuccess) -> {
            if (messageRes > 0) {
                UiUtils.showAlertDialog(this, getString(R.string.title_upload), getString(messageRes),
                        getString(R.string.ok), isSuccess ? getString(R.string.cancel) : "",
                        new upload.ConfirmClickListener(isSuccess, this), new CancelClickListener(), false);
            } else {
                uploadPost(this);
            }
        });
    }

    /** Uploads the media, then PostUploadTask sends the post made from the form. */
    public static void uploadPost(UploadActivity activity) {
        // Static and taking the activity, so listeners can call it; cancelled is reset so an
        // earlier dismissal does not stop this upload.
        UploadViewModel presenter = activity.getPresenter();
        presenter.cancelled = false;
        activity.showLoading();
        String[] values = activity.postValues();
        // Only a plain edit sends the existing id; a new post or an extension sends "".
        String postId = activity.isEditMode && !activity.isExtending && activity.editMedia != null
                ? activity.editMedia.getId() : "";
        // The backdate text as shown; empty when no date was picked.
        String changeDate = ((TextView) activity.findCachedView(ViewIds.upload_edt_calendar)).getText().toString();
        boolean staffOnly = ((CheckBox) activity.findCachedView(ViewIds.upload_cb_private)).isChecked();
        CheckBox announcement = (CheckBox) activity.findCachedView(ViewIds.upload_cb_announcement);
        boolean noCommenting = ((CheckBox) activity.findCachedView(ViewIds.upload_cb_comment_off)).isChecked();
        PostUploadTask task = new PostUploadTask(presenter, postId, changeDate, staffOnly,
                announcement.getVisibility() == View.VISIBLE && announcement.isChecked(), activity.isDraft,
                noCommenting, activity.phoenixCups, activity.aboriginalWays, activity.hashTags,
                activity.taggedPeople, activity.koolKidz, activity.selectedStaff, activity.programs,
                activity.childrenGoals, activity.gridType, values);
        // Passes values[2], the tagged children's ids, to the media upload along with the task to
        // run.
        MediaUtils.uploadMedia(activity, activity.mediaList, task, values[2], "", true);
    }

    /** The form's fields in the order PostUploadTask reads them. */
    public String[] postValues() {
        // Names and ids are built in one loop so their positions match: Ann (4) and Bo (7) give
        // "Ann,Bo" and "4,7"; a null name adds "" and keeps the order.
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        String separator = "";
        for (UserEntity child : SelectionCache.taggedUsers) {
            names.append(separator).append(child.getName() != null ? child.getName() : "");
            ids.append(separator).append(child.getId());
            separator = ",";
        }
        // Every index is fixed by PostUploadTask, so a new field goes in a new slot rather than
        // moving these.
        String[] values = new String[21];
        values[0] = text(ViewIds.upload_edt_text);
        values[1] = names.toString();
        values[2] = ids.toString();
        values[3] = learningIds;
        values[4] = portfolio;
        values[5] = nqsIds;
        // The observation title at 6 and the post title at 19 are separate fields; both are sent.
        values[6] = text(ViewIds.upload_edt_title);
        values[7] = text(ViewIds.upload_edt_date);
        values[8] = text(ViewIds.upload_edt_start);
        values[9] = text(ViewIds.upload_edt_end);
        values[10] = text(ViewIds.upload_edt_observation);
        values[11] = text(ViewIds.upload_edt_evaluation);
        values[12] = text(ViewIds.upload_edt_where_to_next);
        values[13] = text(ViewIds.upload_edt_follow_up_date);
        values[14] = theoristsIds;
        values[15] = milestonesIds;
        values[16] = principlesIds;
        values[17] = mtopOutcomeIds;
        values[18] = kindyOutcomeIds;
        values[19] = text(ViewIds.upload_edt_post_title);
        // Null becomes "" here, though every assignment in this class already gives a string.
        values[20] = relatedId == null ? "" : relatedId;
        return values;
    }

    public void showPortfolioMenu() {
        // Anchored on the portfolio label so the menu opens beside it.
        PopupMenu popup = new PopupMenu(this, findCachedView(ViewIds.upload_tv_portfolio));
        for (String type : PORTFOLIO_TYPES) {
            popup.getMenu().add(type);
        }
        popup.setOnMenuItemClickListener(new PortfolioMenuListener(this));
        popup.show();
    }

    /** Shows the chosen portfolio type; Observation and Follow Up open the observation fields. */
    public void setPortfolio(String type) {
        portfolio = type;
        ((CustomClickTextView) findCachedView(ViewIds.upload_tv_portfolio))
                .setText(type.isEmpty() ? getString(R.string.filter_portfolio) : type);
        // Matches exactly, with case, so only the two listed types open the observation section.
        boolean observation = "Observation".equals(type) || "Follow Up".equals(type);
        findCachedView(ViewIds.upload_view_obs).setVisibility(observation ? View.VISIBLE : View.GONE);
    }

    /** An announcement goes to everyone, so it is offered only for posts that are not staff-only. */
    public void updateAnnouncementVisibility() {
        CheckBox announcement = (CheckBox) findCachedView(ViewIds.upload_cb_announcement);
        boolean staffOnly = ((CheckBox) findCachedView(ViewIds.upload_cb_private)).isChecked();
        // Unchecking as well as hiding keeps a hidden announcement from staying set.
        if (UiUtils.isParentUser() || staffOnly) {
            announcement.setChecked(false);
            announcement.setVisibility(View.GONE);
        } else {
            announcement.setVisibility(View.VISIBLE);
        }
    }

    public void showDatePicker(TextView view) {
        // Both pickers start at the current date or time; the time picker uses a 24-hour clock.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DateSetListener(view), calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void showTimePicker(TextView view) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(this, new TimeSetListener(view), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), true).show();
    }

    /** A long press on the post button switches between posting and saving as a draft. */
    public void toggleDraft() {
        // Changes only the flag and the icon; nothing is sent until the next upload.
        isDraft = !isDraft;
        updateDraftIcon();
        showMessageRes(isDraft ? R.string.upload_draft_on : R.string.upload_draft_off);
    }

    private void updateDraftIcon() {
        ((ImageView) findCachedView(ViewIds.upload_imv_draft)).setVisibility(isDraft ? View.VISIBLE : View.GONE);
    }

    // ---- Leaving ------------------------------------------------------------------------------

    @Override
    public void hideKeyboardAndFinish() {
        // Routed through confirmExit so the toolbar's back button behaves like the system back
        // key.
        confirmExit();
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /** A new post with something written asks whether to keep its draft or discard it. */
    private void confirmExit() {
        UiUtils.hideKeyboard(this);
        // text trims, so a field holding only spaces counts as unwritten and leaves at once.
        boolean written = !text(ViewIds.upload_edt_text).isEmpty() || !text(ViewIds.upload_edt_post_title).isEmpty();
        // A plain edit keeps no draft, so it exits without asking, as does a form with no text or
        // title.
        if ((isEditMode && !isExtending) || !written) {
            finish();
            return;
        }
        // The typed fields are already in the draft prefs through DraftWatcher, so the
        // save-as-draft button only closes the dialog and finishes.
        UiUtils.showAlertDialog(this, "", getString(R.string.upload_discard_post), getString(R.string.yes),
                getString(R.string.save_as_draft), new ExitClickListener(this), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }, true);
    }

    // ---- UploadView -----------------------------------------------------------------------------

    @Override
    public void showLoading() {
        if (!loadingView.I1()) {
            loadingView.k4(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void hideLoading() {
        // Closing the dialog also marks the upload as dismissed; the next upload clears that.
        try {
            loadingView.f4(true, false);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void updateProgress(int progress) {
        // Called with the upload's progress while the dialog is open.
        loadingView.updateProgress(progress);
    }

    @Override
    public void showPostResult(String mess, boolean outSideMeetTo) {
        // outSideMeetTo is the success flag: on success the loading dialog closes and the screen
        // finishes with RESULT_OK.
        hideLoading();
        if (outSideMeetTo) {
            // Drafts are cleared only where they were saved, that is for a new post or an
            // extension.
            if (!isEditMode || isExtending) UploadViewModel.clearDrafts();
            SelectionCache.taggedUsers = new ArrayList<>();
            showMessageRes(R.string.msg_post_success);
            setResult(RESULT_OK, new Intent());
            finish();
        } else if (mess != null && !mess.isEmpty()) {
            showMessage(mess);
        } else {
            showMessageRes(R.string.upload_fails);
        }
    }

    // ---- Display helpers ------------------------------------------------------------------------

    private void showMediaCount() {
        showCount(ViewIds.upload_tv_pic, R.string.add_media, mediaList.size());
    }

    private void showTaggedChildren() {
        // Same comma-joined id format as values[2] in postValues.
        StringBuilder ids = new StringBuilder();
        String separator = "";
        for (UserEntity child : SelectionCache.taggedUsers) {
            ids.append(separator).append(child.getId());
            separator = ",";
        }
        CustomClickTextView tag = (CustomClickTextView) findCachedView(ViewIds.upload_tv_tag);
        // The related-posts and child-goal pickers read the tagged children's ids from this tag.
        tag.setTag(ids.toString());
        showCount(ViewIds.upload_tv_tag, R.string.tag_people, SelectionCache.taggedUsers.size());
    }

    private void showTagCounts() {
        // learningIds "3,5", nqsIds "" and one aboriginal way give 2 + 0 + 1 = 3 on the learning
        // row.
        int learning = count(learningIds) + count(nqsIds) + count(theoristsIds) + count(principlesIds)
                + count(milestonesIds) + count(mtopOutcomeIds) + count(kindyOutcomeIds)
                + aboriginalWays.size() + phoenixCups.size();
        showCount(ViewIds.upload_tv_tagging, R.string.tag_learning, learning);
        showCount(ViewIds.upload_tv_kbc, R.string.kbc_title, koolKidz.size());
        showCount(ViewIds.upload_tv_7_pillars, R.string.pillars_title, taggedPeople.size());
        showCount(ViewIds.upload_tv_hash_tag, R.string.hash_tagged_with, hashTags.size());
        showCount(ViewIds.upload_tv_child_goal, R.string.child_goal, childrenGoals.size());
        showCount(ViewIds.upload_tv_program, R.string.curriculum_program, programs.size());
        showCount(ViewIds.upload_tv_staff, R.string.tag_staff, selectedStaff.size());
        // A single linked post, so the count is 0 or 1.
        showCount(ViewIds.upload_tv_related, R.string.previous_posts, TextUtils.isEmpty(relatedId) ? 0 : 1);
    }

    /** The row's name, with the number chosen after it when there are any: "Tag staff (2)". */
    private void showCount(int id, int labelRes, int count) {
        // A zero count shows the bare label.
        String label = getString(labelRes);
        ((TextView) findCachedView(id)).setText(count > 0 ? label + " (" + count + ")" : label);
    }

    private void setRowVisible(int id, boolean visible) {
        findCachedView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private String text(int id) {
        return ((TextView) findCachedView(id)).getText().toString().trim();
    }

    private static boolean config(String key, boolean defaultValue) {
        // Without loaded preferences each flag takes its default, so optional rows stay hidden and
        // commenting stays available.
        return AppPrefs.preferences != null ? AppPrefs.preferences.getBoolean(key, defaultValue) : defaultValue;
    }

    private static int count(String ids) {
        int count = 0;
        // Null counts as zero; empty pieces are skipped, so "1, ,2;3" counts three.
        if (ids == null) return 0;
        // Splits on commas and semicolons, so either separator from a picker counts the same.
        for (String id : ids.split("[,;]")) {
            if (!id.trim().isEmpty()) count++;
        }
        return count;
    }

    private static String join(List<String> items) {
        // Null gives "", matching the form's default for untagged types.
        return items == null ? "" : TextUtils.join(",", items);
    }

    /**
     * Every item is marked selected, so a picker opened later shows it chosen.
     */
    private static ArrayList<OutcomeEntity> outcomes(List<String> items, boolean asTags) {
        ArrayList<OutcomeEntity> list = new ArrayList<>();
        if (items == null) return list;
        for (String item : items) {
            OutcomeEntity outcome = new OutcomeEntity(item);
            if (asTags) outcome.setTag(item);
            outcome.setSelected(true);
            list.add(outcome);
        }
        return list;
    }

    /**
     * Null becomes "", so a missing extra clears the field rather than leaving null.
     */
    private static String stringExtra(Intent data, String key) {
        String value = data.getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * Anything other than a List, including null, gives an empty list; the cast is unchecked.
     */
    private static ArrayList<OutcomeEntity> outcomeExtra(Intent data, String key) {
        Serializable picked = data.getSerializableExtra(key);
        return picked instanceof List ? new ArrayList<>((List<OutcomeEntity>) picked) : new ArrayList<>();
    }

    /** Keeps a field of a new post in the saved draft as it is typed. */
    private static final class DraftWatcher implements TextWatcher {
        private final String key;

        DraftWatcher(String key) {
            this.key = key;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, so the draft always matches the field, empty text included.
            AppPrefs.putString(key, s.toString());
        }
    }

    /** On the post button: a tap posts, a long press switches draft saving on or off. */
    private static final class DraftGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final UploadActivity activity;

        DraftGestureListener(UploadActivity activity) {
            this.activity = activity;
        }

        /**
         * Returning true takes the gesture from its first touch, so the tap and long-press
         * callbacks can follow.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap takes the same path as any other post request, through startUpload's checks.
            activity.startUpload();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            activity.toggleDraft();
        }
    }
}
