/*
 * Shows one checklist chosen by the type, id and date in the fragment arguments, and lets the user
 * answer it, attach media and sign it off. initViews attaches the fragment as the presenter's
 * view, wires the click handlers and calls loadData. loadData requests the checklist from the API,
 * using ids and a token from AppPrefs, and hands the reply to a ChecklistCallback built on the
 * presenter. openChecklist sets the sign-off state and toolbar and binds the items to a
 * ChecklistAdapter. submitChecklist checks the signature rows, then uploads media through
 * MediaUtils with an UploadCallback, and onReportSubmitted handles the result.
 */
package app.checklist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiService;
import app.base.BasePresenterFragment;
import app.ui.handlers.ClickDispatcher;
import app.ui.handlers.SwitchedClickListener;
import app.loading.ProgressDialog;
import app.config.MediaUtils;
import app.mvp.BaseView;
import app.network.DataApiClient;
import app.resources2.ViewIds;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ChecklistEntity;
import au.com.dortelio.entity.MediaEntity;
import au.com.dortelio.ui.view.CustomClickTextView;
import au.com.dortelio.ui.view.CustomEditText;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;
import au.com.dortelio.ui.view.MediaView;

import text.StringUtils;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;

import prefs.AppPrefs;

public final class ChecklistFragment extends BasePresenterFragment<ChecklistView, ChecklistPresenter>
        implements ChecklistView, ChecklistAdapter.ValueChangedListener {

    /**
     * Holds the id of the entity last passed to openChecklist; it stays empty until a checklist
     * has been opened.
     */
    public String checkListEntityId = "";
    /**
     * Filled from the arguments in setupToolbar and sent as the date in loadData, so a request
     * made before setupToolbar has run sends an empty date.
     */
    public String date = "";
    public ProgressDialog mediaDialog;
    public List<MediaEntity> mediaList;
    /**
     * Once true, onValidityChanged stops touching the sign-off button, so a signed-off checklist
     * cannot be enabled again by edits.
     */
    public boolean isSignedOff;
    public boolean isSaving;
    public int filterMode;
    /**
     * Starting row position for the signature scan in submitChecklist.
     */
    public static final int DEFAULT_INDEX = 0;
    public ChecklistAdapter adapter;
    /**
     * Maps a view id to the view found for it in the current layout. findCachedView fills it, and
     * it is emptied in onDestroyView so views from a destroyed layout are not handed out again.
     */
    @SuppressLint("UseSparseArrays")
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @NonNull
    @Override
    public final Class<ChecklistPresenter> getModelClass() {
        return ChecklistPresenter.class;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_checklist;
    }

    /**
     * With true, shows the right toolbar button plus one extra control, chosen by whether
     * inflating layout_tablet yields a view with the layout_tablet id. With false, the right
     * button becomes invisible but keeps its space, while the other two controls are removed from
     * layout (GONE). The probe inflates a fresh layout on every call.
     */
    public final void updateToolbarButtons(final boolean flag) {
        if (flag) {
            ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.VISIBLE);
            // tablet layouts get a text button, other layouts a close icon
            if (LayoutInflater.from(getActivityOrThrow()).inflate(R.layout.layout_tablet, null)
                    .findViewById(R.id.layout_tablet) != null) {
                ((CustomTextView) findCachedView(ViewIds.toolbar_tv_portfolio)).setVisibility(View.VISIBLE);
                ((CustomTextView) findCachedView(ViewIds.toolbar_tv_portfolio)).setText(R.string.cannot_complete);
            } else {
                ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_filter)).setVisibility(View.VISIBLE);
                ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_filter)).setImageResource(R.drawable.ic_action_close);
            }
        } else {
            ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
            ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_filter)).setVisibility(View.GONE);
            ((CustomTextView) findCachedView(ViewIds.toolbar_tv_portfolio)).setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReportSubmitted(final boolean flag) {
        // True marks the checklist as signed off and locks the screen. False keeps it editable and
        // reloads it from the server, so the list shows the saved answers.
        if (flag) {
            ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).setEnabled(false);
            ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).invalidate();
            showMessageRes(R.string.checklist_signed_off);
            // Set after disabling the button so that later validity changes cannot re-enable it.
            isSignedOff = true;
            updateToolbarButtons(false);
            setRefreshing2(false);
        }
        else {
            loadData();
            showMessageRes(R.string.checklist_updated);
        }
    }

    @Override
    public final void onValidityChanged(final boolean flag) {
        // A signed-off checklist keeps its sign-off button disabled whatever the adapter reports.
        if (isSignedOff) return;
        ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).setEnabled(flag);
        ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).invalidate();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.INVISIBLE);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_check);
        // Stored in the field before the title is built, because loadData also reads it.
        date = requireArguments().getString("BUNDLE_CHECK_LIST_DATE", "");
        // The title has the form "<type> - <date>"; when both arguments are missing it becomes " -
        // ".
        String checkTitle = String.format("%s - %s", requireArguments().getString("BUNDLE_CHECK_LIST_TYPE", ""), date);
        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(checkTitle);
    }

    @Override
    public final void initViews() {
        // Must come before loadData, which reads presenter.view to show the loading state.
        attachView(this);
        mediaDialog = new ProgressDialog();
        // The progress dialog is created once here and reused by submitChecklist and showNoData.
        mediaDialog.dismissListener = new DismissListener(this);
        ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).setOnClickListener(new ClickDispatcher(2, this));
        ((RelativeLayout) findCachedView(ViewIds.checklist_rl_media)).setOnClickListener(new SwitchedClickListener(2, this));
        ((CustomTextView) findCachedView(ViewIds.toolbar_tv_portfolio)).setOnClickListener(new DispatchClickListener(0, this));
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_filter)).setOnClickListener(new DispatchClickListener(0, this));
        getActivityOrThrow();
        final RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.checklist_recycler_view);
        final var layoutManager = new LinearLayoutManagerWrapper(1, false);
        // findCachedView returns null when there is no root view or the id is not in the layout,
        // so the recycler view is configured only when it was found.
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(layoutManager);
        }
        // Runs last, after the views and listeners are ready for the reply.
        loadData();
    }

    /**
     * Builds the by-date request from the checklist id argument, the stored date and the
     * preference values, then queues it asynchronously.
     */
    public final void loadData() {
        final var checkListId = requireArguments().getString("BUNDLE_CHECK_LIST_ID", "");
        final ChecklistPresenter presenter = getPresenter();
        final BaseView view = (ChecklistView) presenter.view;
        // The loading indicator appears only when a view is attached to the presenter.
        if (view != null) {
            view.showLoading();
        }
        final ApiService service = new DataApiClient().dataApi;
        final SharedPreferences centrePreferences = AppPrefs.preferences;
        // When AppPrefs.preferences is null, the value falls back to null and then to "", so the
        // request never gets a null id.
        String centreId = centrePreferences != null ? centrePreferences.getString("pref_centre_id", "") : null;
        if (centreId == null) {
            centreId = "";
        }
        final SharedPreferences userPreferences = AppPrefs.preferences;
        String userId = userPreferences != null ? userPreferences.getString("pref_user_id", "") : null;
        if (userId == null) {
            userId = "";
        }
        final SharedPreferences tokenPreferences = AppPrefs.preferences;
        String token = null;
        // The token follows the same rule: no preferences or a missing key both end up as "".
        if (tokenPreferences != null) {
            token = tokenPreferences.getString("pref_user_tkn", "");
        }
        service.getChecklistByDate(centreId, userId, token == null ? "" : token, checkListId, date)
                .enqueue(new ChecklistCallback(presenter));
    }

    @Override
    public final void showChecklists(final List<ChecklistEntity> list) {
    }

    @Override
    public final void openChecklist(final ChecklistEntity checklistEntity) {
        // A null entity is ignored, leaving the previous adapter and toolbar in place.
        if (checklistEntity == null) return;
        checkListEntityId = checklistEntity.getId();
        // Only a "SignedOff" status that has at least one sign-off entry locks the screen; the
        // same status with a null or empty list is treated like any other status and keeps the
        // toolbar actions.
        if ("SignedOff".equals(checklistEntity.getStatus())) {
            final var signOff = checklistEntity.getSignOff();
            if (signOff == null || signOff.isEmpty()) {
                updateToolbarButtons(true);
            } else {
                isSignedOff = true;
                ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).setEnabled(false);
                // Only the first sign-off entry is shown, as "Sign Off: <staff> (<date in
                // yyyy-MM-dd hh:mma>)"; a missing date is printed by String.format as "null".
                final BaseEntity.DateEntity dateAdded = signOff.get(0).getDateAdded();
                ((CustomClickTextView) findCachedView(ViewIds.checklist_btn_sign_off)).setText(
                        String.format("Sign Off: %s (%s)", signOff.get(0).getStaffName(),
                                dateAdded != null ? dateAdded.getDateString("yyyy-MM-dd hh:mma") : null
                        ));
            }
        } else {
            updateToolbarButtons(true);
        }
        // The media view is shown only for a non-empty URL; otherwise its visibility is left as it
        // was.
        if (!TextUtils.isEmpty(checklistEntity.getMediaUrl())) {
            ((MediaView) findCachedView(ViewIds.checklist_media_view)).setVisibility(View.VISIBLE);
            ((MediaView) findCachedView(ViewIds.checklist_media_view))
                    .setMedia(getActivityOrThrow(), checklistEntity.getMediaUrl());
        }
        // Despite its name, this is the full list of checklist items that the adapter binds.
        final var signature = checklistEntity.getChecklist();
        if (signature != null) {
            // stored signature answers have the form "<signature url>|<text>"
            for (var child : signature) {
                if ("signaturetext".equals(child.getAnswerType())) {
                    if (TextUtils.isEmpty(child.getValue())) continue;
                    final var splitSign = StringUtils.split(child.getValue(), new String[]{"|"});
                    // Only values that split into exactly two parts are rewritten. For "u|t", the
                    // URL becomes "u" and the value becomes "t"; for "|t", the URL is left
                    // unchanged and the value becomes "t". Anything else is left as it was.
                    if (splitSign != null && !splitSign.isEmpty() && splitSign.size() == 2) {
                        if (!TextUtils.isEmpty(splitSign.get(0))) {
                            child.setUploadSignUrl(splitSign.get(0));
                        }
                        child.setValue(splitSign.get(1));
                    }
                }
            }
        }
        // A new adapter is built on every open, even when the item list is null, and it reports
        // changes back through this fragment.
        adapter = new ChecklistAdapter(signature, this);
        ((RecyclerView) findCachedView(ViewIds.checklist_recycler_view)).setAdapter(adapter);
    }

    /**
     * Opens a cancelable dialog that reuses the child-note layout with the "cannot complete" title
     * and hint. Its OK button is handled by a DialogClickListener, which receives both the
     * inflated view and the AlertDialog.
     */
    public final void showNoteDialog() {
        final var builder = new AlertDialog.Builder(getActivityOrThrow());
        @SuppressLint("InflateParams") final var dialog = LayoutInflater.from(getActivityOrThrow())
                .inflate(R.layout.dialog_edit_child_note, null);
        builder.setCancelable(true);
        builder.setView(dialog);
        ((CustomTextView) dialog.findViewById(ViewIds.dialog_child_note_lb_title))
                .setText(R.string.cannot_complete);
        ((CustomEditText) dialog.findViewById(ViewIds.dialog_child_note_edt))
                .setHint(R.string.cannot_complete_hint);
        // The AlertDialog must exist before the OK listener is attached, because the listener is
        // given it.
        final var alertDlg = builder.create();
        ((CustomClickTextView) dialog.findViewById(ViewIds.dialog_child_note_btn_ok))
                .setOnClickListener(new DialogClickListener(dialog, alertDlg, this));
        alertDlg.show();
    }

    /**
     * Refuses to submit while any signature row is half-filled, scrolling to the first such row
     * and showing a message. Otherwise it uploads mediaList, and UploadCallback carries isSignOff
     * and successfulMsg on to the next step.
     */
    public final void submitChecklist(final String successfulMsg, final boolean isSignOff) {
        if (adapter.filteredList != null) {
            // i counts rows alongside the loop, so getChildAt(i) picks the recycler child at the
            // same position as the item being checked.
            var i = DEFAULT_INDEX;
            // signature answers need both a signature and a text
            for (var checklistEntity : adapter.filteredList) {
                if ("signaturetext".equals(checklistEntity.getAnswerType())) {
                    // A drawn signature with no text is rejected; the mirror case below, text with
                    // no signature, is rejected with its own message.
                    if (checklistEntity.getInputBitmap() != null &&
                            TextUtils.isEmpty(checklistEntity.getValue())) {
                        final NestedScrollView scrollView = (NestedScrollView) findCachedView(ViewIds.checklist_scroll_view);
                        final int itemY = (int) ((RecyclerView) findCachedView(ViewIds.checklist_recycler_view))
                                .getChildAt(i).getY();
                        // smoothScrollBy takes offsets, so the current scroll is subtracted. For
                        // example, with scrollY 300 and a row at y 800, it scrolls 500 down, and
                        // the x part cancels any horizontal scroll.
                        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), itemY - scrollView.getScrollY());
                        showMessageRes(R.string.must_signature_text);
                        return;
                    }
                    if (checklistEntity.getInputBitmap() == null &&
                            !TextUtils.isEmpty(checklistEntity.getValue())) {
                        final NestedScrollView scrollView = (NestedScrollView) findCachedView(ViewIds.checklist_scroll_view);
                        final int itemY = (int) ((RecyclerView) findCachedView(ViewIds.checklist_recycler_view))
                                .getChildAt(i).getY();
                        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), itemY - scrollView.getScrollY());
                        showMessageRes(R.string.must_sign_signature);
                        return;
                    }
                }
                i++;
            }

        }
        if (!mediaDialog.I1()) mediaDialog.k4(p(), "");
        // Cleared before the upload starts.
        isSaving = false;
        final var uploadCallback = new UploadCallback(this, isSignOff, successfulMsg);
        new DecimalFormat("#.##");
        MediaUtils.uploadMedia(getActivityOrThrow(), mediaList, uploadCallback, "", "", true);
    }

    @Override
    public final void hideKeyboard() {
        // With no rows there is nothing to save, so no submission is made.
        if (adapter.filteredList == null || adapter.filteredList.isEmpty()) return;
        // Submits as a plain save, with no success message and isSignOff false.
        submitChecklist(null, false);
    }

    @Override
    public final void navigateBack() {
        super.navigateBack();
        // Any refresh indicator is stopped after the base navigation runs.
        setRefreshing2(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 108 is handled; the returned media list replaces
        // mediaList and its size is shown, or the zero string when the list is null.
        if (resultCode == Activity.RESULT_OK && requestCode == 108) {
            mediaList = (List<MediaEntity>) data.getSerializableExtra("intent_injury_media");
            if (mediaList != null) {
                ((CustomClickTextView) findCachedView(ViewIds.checklist_tv_media)).setText(String.valueOf(mediaList.size()));
            } else {
                ((CustomClickTextView) findCachedView(ViewIds.checklist_tv_media)).setText(R.string.zero);
            }
        }
    }

    @Override
    public final void showNoData() {
        // Any exception from the dialog call is swallowed, so showNoData never throws.
        try {
            mediaDialog.f4(false, false);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final View findCachedView(final int id) {
        // Both hits and misses go through the map first; only found views are stored, so a missing
        // id is searched again on every call.
        View cachedView = viewCache.get(id);
        if (cachedView == null) {
            final View rootView = i0;
            // When i0 is null, the method returns null and caches nothing.
            if (rootView == null) return null;
            final var targetView = rootView.findViewById(id);
            if (targetView != null) {
                cachedView = targetView;
                viewCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown, so a new layout starts with fresh lookups.
        clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        viewCache.clear();
    }
}
