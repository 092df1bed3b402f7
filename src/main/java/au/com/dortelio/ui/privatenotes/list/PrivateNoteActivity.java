/*
 * Lists the private notes of one child and reloads them when a note is added. initData requires a
 * UserEntity in the "intent_injury_child" extra, finishing otherwise, then prepares the
 * RecyclerView and swipe-refresh listener and calls loadNotes. loadNotes reads session values from
 * AppPrefs and requests the notes on a background scheduler, handing results on the main thread to
 * presenter-bound handlers, while showNotes binds a fresh PrivateNotesAdapter to the list. The add
 * button starts AddPrivateNoteActivity for result with request code 1, and a RESULT_OK reply
 * triggers another loadNotes.
 */
package au.com.dortelio.ui.privatenotes.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.dortelio.eikoh.R;
import au.com.dortelio.entity.BaseEntity;
import au.com.dortelio.entity.ReportEntity;
import au.com.dortelio.entity.UserEntity;
import au.com.dortelio.mvvm.base.BaseViewModelActivity;
import au.com.dortelio.ui.privatenotes.add.AddPrivateNoteActivity;
import au.com.dortelio.ui.view.CustomTextView;
import au.com.dortelio.ui.view.LinearLayoutManagerWrapper;

import app.ui.RecyclerDivider;
import app.dispatch.EventDispatcher;
import app.ui.handlers.SwitchedCallback;
import mainthread.MainThreadSchedulers;
import app.mvp.BasePresenter;
import app.mvp.BaseView;
import app.network.DataApiClient;
import observers.ConsumerObserver;
import prefs.AppPrefs;
import app.privatenote2.PrivateNotesAdapter;
import app.privatenote2.PrivateNotesPresenter;
import app.privatenote2.PrivateNotesRefreshListener;
import app.privatenote2.PrivateNotesView;
import io.reactivex.Observable;
import app.resources2.ViewIds;
import schedulers.BackgroundSchedulers;
import ui.KotlinIntrinsics;

import java.util.LinkedHashMap;
import java.util.List;

public final class PrivateNoteActivity extends BaseViewModelActivity<PrivateNotesView, PrivateNotesPresenter> implements PrivateNotesView {

    /**
     * Set in initData before the first load; loadNotes and onRightButtonClick throw if it is still
     * null.
     */
    public UserEntity mChild;
    public static final int DEFAULT_INT;

    /**
     * View id to View memo filled by findCachedView.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_INT = 0;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_private_notes;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setVisibility(View.VISIBLE);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setVisibility(View.VISIBLE);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_right)).setImageResource(R.drawable.ic_action_add);
        ((AppCompatImageButton) findCachedView(ViewIds.toolbar_btn_left)).setImageResource(R.drawable.ic_action_back);

        ((CustomTextView) findCachedView(ViewIds.toolbar_txt_title)).setText(R.string.manage_staff_private_notes);
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Must run before loadNotes, which reads presenter.view to show the loading indicator.
        attachView(this);

        UserEntity serializableExtra = (UserEntity) getIntent().getSerializableExtra("intent_injury_child");
        if (serializableExtra == null) {
            finish();
            return;
        }
        mChild = serializableExtra;

        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.private_note_recycler_view);
        LinearLayoutManagerWrapper wrapper = new LinearLayoutManagerWrapper(1, false);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(wrapper);
            recyclerView.addItemDecoration(new RecyclerDivider(this, R.drawable.divider_line_primary));
        }

        ((SwipeRefreshLayout) findCachedView(ViewIds.private_note_refresh)).setOnRefreshListener(new PrivateNotesRefreshListener(this));
        // First load happens here; later loads come from swipe refresh or from onActivityResult.
        loadNotes();
    }

    @Override
    public final Class<PrivateNotesPresenter> getPresenterClass() {
        return PrivateNotesPresenter.class;
    }

    @Override
    public final void onRightButtonClick() {
        Intent intent = new Intent(this, AddPrivateNoteActivity.class);
        UserEntity mChild = this.mChild;
        if (mChild == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mChild");
            throw null;
        }
        // The same extra key is passed on so the add screen receives the child this list was
        // opened for.
        intent.putExtra("intent_injury_child", mChild);
        startActivityForResult(intent, 1);
    }

    public final void loadNotes() {
        BasePresenter presenter = this.getPresenter();
        BaseEntity mChild = this.mChild;
        if (mChild == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("mChild");
            throw null;
        }
        String id = mChild.getId();
        // Fails fast if the entity has no id rather than sending a request without a child id.
        KotlinIntrinsics.checkNotNullParameter(id, "childId");
        BaseView privateNotesView = (PrivateNotesView) presenter.view;
        if (privateNotesView != null) {
            privateNotesView.showLoading();
        }
        DataApiClient apiClient = new DataApiClient();
        // Session values are read from preferences, falling back to empty strings
        SharedPreferences preferences = AppPrefs.preferences;
        String fallback = "";
        String centreId;
        // When preferences exist but a key is absent, getString returns the "" default; when
        // preferences itself is null the value is null and the check below turns it into "", so
        // the request always gets non-null strings.
        if (preferences != null) {
            centreId = preferences.getString("pref_centre_id", "");
        } else {
            centreId = null;
        }
        if (centreId == null) {
            centreId = "";
        }
        SharedPreferences preferences1 = AppPrefs.preferences;
        String userId;
        if (preferences1 != null) {
            userId = preferences1.getString("pref_user_id", "");
        } else {
            userId = null;
        }
        if (userId == null) {
            userId = "";
        }
        SharedPreferences preferences2 = AppPrefs.preferences;
        String token = null;
        if (preferences2 != null) {
            token = preferences2.getString("pref_user_tkn", "");
        }
        String userToken = token != null ? token : fallback;
        // The request runs on the I/O scheduler and its result is observed on the main thread, so
        // the handlers may touch views.
        Observable source = apiClient.rxDataApi.getPrivateNotes(centreId, userId, userToken, id)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(MainThreadSchedulers.mainThread());
        // Both the success and error handlers are built around the presenter, which receives the
        // outcome of this subscription.
        EventDispatcher onSuccess = new EventDispatcher(4, presenter);
        SwitchedCallback onError = new SwitchedCallback(2, presenter);
        source.subscribe(new ConsumerObserver<>(onSuccess, onError));
    }

    @Override
    public final void showNotes(List<ReportEntity> notes) {
        KotlinIntrinsics.checkNotNullParameter(notes, "notes");
        // Each load replaces the whole adapter, so the list shows only the latest response rather
        // than appending.
        PrivateNotesAdapter it = new PrivateNotesAdapter(this, notes);
        ((RecyclerView) findCachedView(ViewIds.private_note_recycler_view)).setAdapter(it);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; requestCode is not checked, and a cancelled add screen leaves
        // the current list unchanged.
        if (resultCode == -1) {
            loadNotes();
        }
    }

    @Override
    public final View findCachedView(final int n) {
        // Returns a cached view or finds it with findViewById, caching it only when non-null, so
        // missing ids return null and are retried on each call.
        LinkedHashMap map = this.viewCache;
        View viewById = (View) map.get(n);
        if (viewById == null) {
            viewById = this.findViewById(n);
            if (viewById != null) {
                map.put(n, viewById);
            } else {
                viewById = null;
            }
        }
        return viewById;
    }
}
